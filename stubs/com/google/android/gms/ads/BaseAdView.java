// Stand-in for the ads SDK's base ad view (play-services-ads), not served here: a view group holding
// its ad view state client/o0OoOoOo (OooOOOO), which the tree's tasks ads/o000000, o000000O,
// o000OOo and o0O0O00 drive.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.internal.client.o0OoOoOo;

public abstract class BaseAdView extends ViewGroup {
    protected final o0OoOoOo OooOOOO;

    protected BaseAdView(Context context, int mode) {
        super(context);
        this.OooOOOO = new o0OoOoOo(this, mode);
    }
}
