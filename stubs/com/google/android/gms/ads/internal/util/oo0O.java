// Stand-in for the ads SDK's static UI utilities (play-services-ads), not served here: the main-thread
// handler, dialog builder, link opener and display metrics that the tree's ads code calls.
package com.google.android.gms.ads.internal.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.internal.ads.ir2;

import android.os.Looper;

public final class oo0O {
    public static final ir2 OooO00o = new ir2(Looper.getMainLooper());

    public static AlertDialog.Builder OooO0oo(Context context) {
        return new AlertDialog.Builder(context);
    }

    public static void OooOOo(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static DisplayMetrics Oooo(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /** Debug marking of an ad view: no debug overlay is drawn here. */
    public static void OooO0oO(View view, int kind, Object extra) {
    }
}
