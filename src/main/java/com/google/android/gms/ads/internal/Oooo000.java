/*
 * Touch listener that forwards each MotionEvent to the owner's o00Oo0.o0O0Oo0 target when that
 * target is non-null. It always returns false, so the event is not consumed and the view keeps
 * handling it.
 */
package com.google.android.gms.ads.internal;

import android.view.MotionEvent;
import android.view.View;

final class Oooo000 implements View.OnTouchListener {
    final o00Oo0 OooOOOO;

    Oooo000(o00Oo0 owner) {
        this.OooOOOO = owner;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (o00Oo0.o0O0Oo0(this.OooOOOO) != null) {
            o00Oo0.o0O0Oo0(this.OooOOOO).OooO0Oo(motionEvent);
            return false;
        }
        return false;
    }
}
