// Stand-in for the ads SDK's signal event reporter (play-services-ads), not served here: an event
// code with its elapsed time and failure is written to the log.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.Executor;

public class qo2 {
    public static qo2 OooO00o(Context context, Executor executor, boolean enabled) {
        return new qo2();
    }

    public void OooO0OO(int code, long elapsedMs, Exception error) {
        i40.OooO0oo("Signal event " + code + " after " + elapsedMs + " ms.", error);
    }
}
