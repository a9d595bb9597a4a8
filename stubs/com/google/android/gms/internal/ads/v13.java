// Stand-in for the ads SDK's future callback interface (play-services-ads), not served here: told of
// a future's result or failure.
package com.google.android.gms.internal.ads;

public interface v13 {
    void OooO00o(Throwable t);

    void OooO0O0(Object result);
}
