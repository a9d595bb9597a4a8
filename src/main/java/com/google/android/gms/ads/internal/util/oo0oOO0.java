/*
 * Configures a WebView's settings when run as a Callable, so it can be handed to an executor, and
 * returns Boolean.TRUE once it finishes. Web storage uses a named app database, zoom works by
 * gesture only, and content access is turned off.
 */
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.webkit.WebSettings;

import com.google.android.gms.internal.ads.ch;
import com.google.android.gms.internal.ads.ir2;
import com.google.android.gms.internal.ads.ug;

import java.util.concurrent.Callable;

public final class oo0oOO0 implements Callable {
    public final WebSettings OooOOOO;
    public final Context OooOOOo;

    public oo0oOO0(WebSettings settings, Context context) {
        this.OooOOOO = settings;
        this.OooOOOo = context;
    }

    @Override
    public final Object call() {
        WebSettings webSettings = this.OooOOOO;
        Context context = this.OooOOOo;
        ir2 ir = oo0O.OooO00o;
        // Resolves the name inside the app's private database directory, so the WebView keeps its
        // database files with the app's other databases.
        webSettings.setDatabasePath(context.getDatabasePath("com.google.android.gms.ads.db").getAbsolutePath());
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        // Built-in zoom stays on while the line above hides its on-screen buttons, so pinch zoom
        // is the only zoom control.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // Text zoom is pinned to 100% only while this flag is on.
        ug textZoomFlag = ch.o00000O;
        if ((Boolean) com.google.android.gms.ads.internal.client.o0OO00O.OooO0OO().OooO0O0(textZoomFlag)) {
            webSettings.setTextZoom(100);
        }
        webSettings.setAllowContentAccess(false);
        return Boolean.TRUE;
    }
}
