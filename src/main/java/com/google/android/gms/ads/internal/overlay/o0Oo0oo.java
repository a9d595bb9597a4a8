/*
 * Subclass of o00O0O whose creation step logs that the overlay parcel is null or invalid, sets
 * Oooo0 to 4 and finishes the activity.
 */
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.internal.util.o00O0;

public final class o0Oo0oo extends o00O0O {
    public o0Oo0oo(Activity activity) {
        super(activity);
    }

    @Override
    public final void o00Ooo0o(Bundle bundle) {
        o00O0.OooOO0O("AdOverlayParcel is null or does not contain valid overlay type.");
        // Set before finish(), so the value is already in place when the lifecycle callbacks that
        // follow run.
        this.Oooo0 = 4;
        this.OooOOOo.finish();
    }
}
