// Stand-in for the ads SDK's debug-gesture handler (play-services-ads), not served here: keeps the
// context, label and values the tree's overlay/OooOo hands it and the last touch it passes on; the
// tree's dialog listeners util/OooOo and util/Oooo0 reset it.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.view.MotionEvent;

public class oo000o {
    private final Context context;
    private final String label;
    private String firstValue;
    private String secondValue;
    private MotionEvent lastTouch;

    public oo000o(Context context, String label) {
        this.context = context;
        this.label = label;
    }

    public final void OooOOOO(String value) {
        this.firstValue = value;
    }

    public final void OooOOO(String value) {
        this.secondValue = value;
    }

    public final void OooOOO0(MotionEvent event) {
        this.lastTouch = event;
    }

    public final void OooOOo() {
        this.lastTouch = null;
    }
}
