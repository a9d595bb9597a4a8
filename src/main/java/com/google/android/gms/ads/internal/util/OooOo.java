package com.google.android.gms.ads.internal.util;

import android.content.DialogInterface;

/**
 * Dialog click listener that calls OooOOo on the wrapped oo000o listener whatever is clicked; it
 * ignores the button or item index.
 */
public final class OooOo
implements DialogInterface.OnClickListener {
    public final oo000o OooOOOO;

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        this.OooOOOO.OooOOo();
    }

    public OooOo(oo000o listener) {
        this.OooOOOO = listener;
    }
}
