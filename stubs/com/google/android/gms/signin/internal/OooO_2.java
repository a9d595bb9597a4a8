// Stand-in for the Play services sign-in callbacks (play-services-base), not served here.
package com.google.android.gms.signin.internal;

public interface OooO_2 {
    void OooO00o(zak response);
}
