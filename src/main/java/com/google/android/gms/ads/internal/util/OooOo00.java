package com.google.android.gms.ads.internal.util;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Dialog click listener that stores the index of the clicked button or item in a shared
 * AtomicInteger. Any code holding the same AtomicInteger can then read the last choice.
 */
public final class OooOo00
implements DialogInterface.OnClickListener {
    public final AtomicInteger OooOOOO;

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        this.OooOOOO.set(n);
    }

    public OooOo00(AtomicInteger atomicInteger) {
        this.OooOOOO = atomicInteger;
    }
}
