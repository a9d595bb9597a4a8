// Stand-in for the ads SDK's URL request (play-services-ads), not served here: the headers and body of a
// request, and the delivery of its response, or of its error to the error listener.
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.Map;

public abstract class n0 {
    private final s0 errorListener;

    public n0(int method, String url, s0 errorListener) {
        this.errorListener = errorListener;
    }

    public Map OooOOOo() throws u {
        return Collections.emptyMap();
    }

    public byte[] OooOoo0() throws u {
        return null;
    }

    protected abstract void OooOOoo(Object response);

    public void OooOOo0(x0 error) {
        if (errorListener != null) {
            errorListener.OooO00o(error);
        }
    }
}
