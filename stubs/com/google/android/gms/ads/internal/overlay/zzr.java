// Stand-in for the ads SDK's overlay close-button view (play-services-ads), not served here: a frame
// holding its button, padded as the overlay's state says; a click closes the overlay, and with a
// custom close the button stays clickable but is not drawn. The tree's animator listener
// overlay/o00oO0o enables and disables it.
package com.google.android.gms.ads.internal.overlay;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public class zzr extends FrameLayout {
    private final ImageButton button;

    public zzr(Context context, o0ooOOo state, o00O0O overlay) {
        super(context);
        this.button = new ImageButton(context);
        button.setImageResource(android.R.drawable.btn_dialog);
        button.setBackgroundColor(0);
        button.setPadding(state.OooO00o, 0, state.OooO0O0, 0);
        button.setOnClickListener(view -> overlay.OooO0O0());
        addView(button);
    }

    public final void OooO0O0(boolean customClose) {
        button.setImageAlpha(customClose ? 0 : 255);
    }

    static ImageButton OooO00o(zzr view) {
        return view.button;
    }
}
