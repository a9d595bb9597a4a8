// Stand-in for the ads SDK's ad web view client (play-services-ads), not served here: the calls that the
// tree's ad overlay makes on the client of its web view.
package com.google.android.gms.internal.ads;

public interface db0 {
    boolean OooOo0O();

    Object OooO0oo();

    void o000000o(bb0 listener);

    void ooOO(Object a1, Object a2, Object a3, Object a4, Object a5, boolean a6, Object a7, Object a8, Object a9,
              Object a10, Object a11, Object a12, Object a13, Object a14, Object a15, Object a16, Object a17,
              Object a18, Object a19);
}
