/*
 * Detaches a web view from its parent ViewGroup. Before removing it, the constructor keeps the
 * view's layout params, the context from Oooo0o, the parent and the child index, and afterwards it
 * calls o0000oo(true) on the view. A null or non-ViewGroup parent stops construction with OooOo00.
 */
package com.google.android.gms.ads.internal.overlay;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.internal.ads.q90;

public final class Oooo000 {
    public final ViewGroup.LayoutParams OooO0O0;
    public final Context OooO0Oo;
    public final ViewGroup OooO0OO;
    /**
     * The child's position in OooO0OO as it was before removal.
     */
    public final int OooO00o;

    public Oooo000(q90 webView) throws OooOo00 {
        this.OooO0O0 = webView.getLayoutParams();
        ViewParent viewParent = webView.getParent();
        this.OooO0Oo = webView.Oooo0o();
        if (viewParent == null || !(viewParent instanceof ViewGroup)) {
            throw new OooOo00("Could not get the parent of the WebView for an overlay.");
        }
        this.OooO0OO = (ViewGroup) viewParent;
        // This must run before removeView, because indexOfChild returns -1 for a view that is no
        // longer a child.
        this.OooO00o = OooO0OO.indexOfChild(webView.OooOooO());
        this.OooO0OO.removeView(webView.OooOooO());
        webView.o0000oo(true);
    }
}
