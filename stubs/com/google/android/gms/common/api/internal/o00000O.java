// Stand-in for the Play services update listener (play-services-base), not served here: hears when the
// host package is updated.
package com.google.android.gms.common.api.internal;

public abstract class o00000O {
    public abstract void OooO00o();
}
