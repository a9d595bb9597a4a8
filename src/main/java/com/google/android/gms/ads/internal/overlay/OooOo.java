/*
 * A RelativeLayout that builds its own oo000o handler from the context and label and passes it the
 * two values. It then feeds the handler each intercepted touch until OooOOOo is set.
 */
package com.google.android.gms.ads.internal.overlay;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.internal.util.oo000o;

final class OooOo extends RelativeLayout {
    final oo000o OooOOOO;
    /**
     * Package-visible switch, false by default; once it is true, intercepted touches no longer
     * reach the handler.
     */
    boolean OooOOOo;

    public OooOo(Context context, String label, String firstValue, String secondValue) {
        super(context);
        oo000o handler = new oo000o(context, label);
        this.OooOOOO = handler;
        handler.OooOOOO(firstValue);
        handler.OooOOO(secondValue);
    }

    // Passes touches on to the handler without consuming them.
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.OooOOOo) {
            return false;
        }
        this.OooOOOO.OooOOO0(event);
        // Returning false on both paths means the layout never takes the gesture from its
        // children.
        return false;
    }
}
