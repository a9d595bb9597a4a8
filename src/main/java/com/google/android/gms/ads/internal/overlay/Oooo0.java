/*
 * A Runnable that, when run, sets the captured drawable as the window background of the object
 * reached through owner.OooO0OO.OooOOOo.
 */
package com.google.android.gms.ads.internal.overlay;

import android.graphics.drawable.Drawable;

public final class Oooo0 implements Runnable {
    public final o0OoOo0 OooOOOO;
    public final Drawable OooOOOo;

    public Oooo0(o0OoOo0 owner, Drawable drawable) {
        this.OooOOOO = owner;
        this.OooOOOo = drawable;
    }

    @Override
    public final void run() {
        // The window is looked up when this runs, not when it is built, so the owner's state at
        // run time decides which window changes.
        this.OooOOOO.OooO0OO.OooOOOo.getWindow().setBackgroundDrawable(this.OooOOOo);
    }
}
