// Stand-in for the Play services app set id API (play-services-appset), not served here: the features
// the app set service offers.
package com.google.android.gms.appset;

import com.google.android.gms.common.Feature;

public final class OooOO0_2 {
    public static final Feature OooO00o = new Feature("app_set_id", 1L);
    public static final Feature[] OooO0O0 = {OooO00o};

    private OooOO0_2() {
    }
}
