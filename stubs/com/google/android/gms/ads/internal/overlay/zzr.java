// Stand-in for the ads SDK's overlay close-button view (play-services-ads), not served here: a frame
// holding its button, which the tree's animator listener overlay/o00oO0o enables and disables.
package com.google.android.gms.ads.internal.overlay;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public class zzr extends FrameLayout {
    private final ImageButton button;

    public zzr(Context context) {
        super(context);
        this.button = new ImageButton(context);
        addView(button);
    }

    static ImageButton OooO00o(zzr view) {
        return view.button;
    }
}
