// Stand-in for the Play services GoogleApiClient (play-services-base), not served here: only its
// callback interfaces are used.
package com.google.android.gms.common.api;

public abstract class OooOO0_2 {
    public interface OooO00o_2 extends com.google.android.gms.common.api.internal.OooO0o_2 {
    }

    public interface OooO0O0_2 extends com.google.android.gms.common.api.internal.OooOOOO {
    }
}
