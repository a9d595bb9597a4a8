// Stand-in for the ads SDK's builder of the offline-notification bundle zo1 (play-services-ads), not
// served here: keeps what it is given and builds the bundle.
package com.google.android.gms.internal.ads;

import android.app.Activity;

public final class yo1 {
    private Activity activity;
    private Object callbacks;
    private String first;
    private String second;

    public yo1 OooO00o(Activity activity) {
        this.activity = activity;
        return this;
    }

    public yo1 OooO0O0(Object callbacks) {
        this.callbacks = callbacks;
        return this;
    }

    public yo1 OooO0OO(String value) {
        this.first = value;
        return this;
    }

    public yo1 OooO0Oo(String value) {
        this.second = value;
        return this;
    }

    public zo1 OooO0o0() {
        return new zo1(activity, callbacks, first, second);
    }
}
