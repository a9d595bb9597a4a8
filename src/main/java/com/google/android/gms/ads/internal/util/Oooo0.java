package com.google.android.gms.ads.internal.util;

import android.content.DialogInterface;

/**
 * Dialog cancel listener that calls OooOOo on the wrapped oo000o listener when the dialog is
 * cancelled. It makes the same call that OooOo makes on a click.
 */
public final class Oooo0
implements DialogInterface.OnCancelListener {
    public final oo000o OooOOOO;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.OooOOOO.OooOOo();
    }

    public Oooo0(oo000o listener) {
        this.OooOOOO = listener;
    }
}
