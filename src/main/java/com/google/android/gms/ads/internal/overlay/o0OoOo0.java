/*
 * Runs as a background task that fetches a bitmap from o00Ooo.OooOo0o() using a key taken from the
 * owner's OooOOo0.OooOoo config. When that config turns blurring on with a usable radius, it blurs
 * a copy of the bitmap with RenderScript's ScriptIntrinsicBlur; otherwise it uses the bitmap
 * unchanged. It wraps the result in a BitmapDrawable and posts an Oooo0 built from this task and
 * the drawable through oo0O.OooO00o. The owner supplies both the Context and the config.
 */
package com.google.android.gms.ads.internal.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.google.android.gms.ads.internal.o00Ooo;
import com.google.android.gms.ads.internal.util.oo0O;
import com.google.android.gms.ads.internal.zzj;

final class o0OoOo0 extends com.google.android.gms.ads.internal.util.o0O0O00 {
    /**
     * Owner whose context and OooOOo0.OooOoo config are read when the task runs; the constants
     * argument is not stored.
     */
    final o00O0O OooO0OO;

    o0OoOo0(o00O0O owner, o000oOoO constants) {
        super();
        this.OooO0OO = owner;
    }

    @Override
    public final void OooO00o() {
        BitmapDrawable drawable;
        // If no bitmap is found for the key, the method ends here and posts nothing.
        Bitmap bitmap = o00Ooo.OooOo0o().OooO00o(this.OooO0OO.OooOOo0.OooOoo.OooOo00);
        if (bitmap != null) {
            o00Ooo.OooOOo();
            o00O0O owner = this.OooO0OO;
            Context context = owner.OooOOOo;
            zzj overlayConfig = owner.OooOOo0.OooOoo;
            // bl switches blurring on, and f is the blur radius handed to setRadius.
            boolean bl = overlayConfig.OooOOo;
            float f = overlayConfig.OooOOoo;
            // Blur only when enabled and the radius lies in RenderScript's (0, 25] range.
            if (bl && !(f <= 0.0f) && !(f > 25.0f)) {
                try {
                    // bitmap2 is the blur input and bitmap3 the output; the blurred pixels are
                    // copied back into bitmap3 before it is wrapped.
                    Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                    Bitmap bitmap3 = Bitmap.createBitmap(bitmap2);
                    RenderScript renderScript = RenderScript.create(context);
                    // The U8_4 element gives four 8-bit channels per pixel, matching a 32-bit ARGB
                    // bitmap.
                    ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                    Allocation allocation = Allocation.createFromBitmap(renderScript, bitmap2);
                    Allocation allocation2 = Allocation.createFromBitmap(renderScript, bitmap3);
                    scriptIntrinsicBlur.setRadius(f);
                    scriptIntrinsicBlur.setInput(allocation);
                    // forEach writes the blurred input into allocation2, which copyTo then moves
                    // into bitmap3.
                    scriptIntrinsicBlur.forEach(allocation2);
                    allocation2.copyTo(bitmap3);
                    drawable = new BitmapDrawable(context.getResources(), bitmap3);
                }
                catch (RuntimeException runtimeException) {
                    // A RuntimeException anywhere in the RenderScript steps falls back to the
                    // original bitmap, so a drawable is still posted.
                    drawable = new BitmapDrawable(context.getResources(), bitmap);
                }
            } else {
                drawable = new BitmapDrawable(context.getResources(), bitmap);
            }
            // The Oooo0 is posted, not run here, so it runs later on whatever oo0O.OooO00o
            // delivers to.
            oo0O.OooO00o.post(new Oooo0(this, drawable));
        }
    }
}
