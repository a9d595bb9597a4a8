// Stand-in for the Play services DialogRedirect (play-services-base), not served here: a dialog button
// listener that starts the redirect, then closes the dialog.
package com.google.android.gms.common.internal;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.util.Log;

public abstract class o0O0O00 implements DialogInterface.OnClickListener {
    protected abstract void OooO00o();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            OooO00o();
        } catch (ActivityNotFoundException e) {
            Log.e("DialogRedirect", "Failed to start resolution intent.", e);
        } finally {
            dialog.dismiss();
        }
    }
}
