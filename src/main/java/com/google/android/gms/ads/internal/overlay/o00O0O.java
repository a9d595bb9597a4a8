/*
 * Runs an ad overlay inside a host Activity. o00Ooo0o reads an AdOverlayInfoParcel from the
 * launching Intent and picks a path by the parcel's type code. o0O0Oo0O then either builds a new
 * web view or moves the parcel's existing one into the OooOo container, and adds a close control
 * through o0O0OoO0. Activity callbacks pass on to the parcel's listener and pause or resume the
 * web view; flag ch.o00o0 decides whether OooOOO/OooOOoo or OooOoO/OooOoOO do that work. Once the
 * Activity is finishing, OooOooO runs the teardown OooO0Oo at once or posts it with a delay,
 * Oooo0o can run a posted teardown early, and Oooo0 holds the close code reported to the listener.
 */
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.wrapper.ObjectWrapper;
import com.google.android.gms.ads.internal.client.o0OO00O;
import com.google.android.gms.ads.internal.o00Ooo;
import com.google.android.gms.ads.internal.util.oo0O;
import com.google.android.gms.ads.internal.zzj;
import com.google.android.gms.internal.ads.am2;
import com.google.android.gms.internal.ads.ca0;
import com.google.android.gms.internal.ads.ch;
import com.google.android.gms.internal.ads.cz0;
import com.google.android.gms.internal.ads.db0;
import com.google.android.gms.internal.ads.fb0;
import com.google.android.gms.internal.ads.fw;
import com.google.android.gms.internal.ads.i40;
import com.google.android.gms.internal.ads.lc;
import com.google.android.gms.internal.ads.q90;
import com.google.android.gms.internal.ads.tr0;
import com.google.android.gms.internal.ads.ug;
import com.google.android.gms.internal.ads.uw;
import com.google.android.gms.internal.ads.yo1;
import com.google.android.gms.internal.ads.zo1;
import com.google.android.gms.internal.ads.zzcag;

import java.util.Collections;

public class o00O0O extends uw implements OooO_2 {
    /**
     * Fully transparent colour, used as the container background when OooOoO0 marks the overlay as
     * transparent.
     */
    static final int OooOOOO = Color.argb(0, 0, 0, 0);
    protected final Activity OooOOOo;
    /**
     * Web view shown in the overlay, either newly created or taken from the parcel; OooO0Oo sets
     * it back to null.
     */
    q90 OooOOo;
    /**
     * Set only for type-2 overlays, from the parcel's web view; OooO0Oo uses its saved parent,
     * layout values and context to put the borrowed view back.
     */
    Oooo000 OooOOoo;
    OooOo OooOoO;
    /**
     * Frame and callback for a custom view shown by o0O0Oo0; both stay null until then and OooO
     * clears them again.
     */
    FrameLayout OooOo0O;
    WebChromeClient.CustomViewCallback OooOo0o;
    AdOverlayInfoParcel OooOOo0;
    /**
     * Teardown runnable posted by OooOooO; Oooo0o removes it and posts it again so it runs without
     * waiting for the delay.
     */
    private Runnable OooOoo;
    /**
     * Set by Oooo0o under OooOoo0; once true, OooOooO no longer defers teardown.
     */
    private boolean OooOooO;
    /**
     * True once a content view has been set, so later calls skip requestWindowFeature, which must
     * come before setContentView.
     */
    private boolean OooOooo;
    boolean OooOo0 = false;
    /**
     * Restored from the "hasResumed" entry of the saved bundle and written back by o000000o.
     */
    boolean OooOo = false;
    /**
     * Transparent-overlay flag: it picks the container background, allows a non-fullscreen window
     * and makes the web view run o00000OO.
     */
    boolean OooOoO0 = false;
    /**
     * When set, OooO0OO is held back until OooOOO0 is called.
     */
    boolean OooOoOO = false;
    /**
     * Close code sent to the web view (minus one) and to the listener: 1 for back press or
     * OooO0oO, 2 for OooOO0O, 3 for OooO0O0, 4 for a failed setup or a large parcel version.
     */
    int Oooo0 = 1;
    /**
     * Lock shared by OooOooO and Oooo0o around OooOooO and OooOoo.
     */
    private final Object OooOoo0 = new Object();
    /**
     * Makes OooOooO act only once.
     */
    private boolean Oooo000 = false;
    /**
     * Makes OooO0Oo act only once, whether it is called directly or from the posted runnable.
     */
    private boolean Oooo00O = false;
    /**
     * Taken from the Intent extra "shouldCallOnOverlayOpened", default true; when false, the
     * opened callbacks in o00Ooo0o are skipped.
     */
    private boolean Oooo00o = true;
    /**
     * Close control built by o0O0OoO0; each rebuild replaces this reference.
     */
    zzr OooOo00;
    public o00O0O(Activity activity) {
        this.OooOOOo = activity;
    }

    /**
     * Calls o00Ooo.OooO00o().OooO0o0 only when both arguments are non-null; callers pass the
     * parcel web view's OoooO0O result.
     */
    private static final void o0O0Oo(am2 adWebView, View view) {
        if (adWebView != null && view != null) {
            o00Ooo.OooO00o()
                    .OooO0o0(adWebView, view);
        }
    }

    /**
     * The window goes full screen unless the overlay is transparent without the config's OooOOOo
     * bit, or OooO0o0 reports multi-window for this configuration. Example: OooOoO0 true and
     * OooOOOo false give non-fullscreen, so the decor path sets 256 and the other path adds 2048
     * and clears 1024.
     */
    private final void o0O0Oo0o(Configuration configuration) {
        boolean isFullscreen = false;
        boolean hideNavigation = false;
        AdOverlayInfoParcel adOverlayInfo1 = OooOOo0;
        boolean isOverlayInfoFullscreen = false;
        if (adOverlayInfo1 != null) {
            zzj adOverlayConfig = adOverlayInfo1.OooOoo;
            if (adOverlayConfig != null && adOverlayConfig.OooOOOo) {
                isOverlayInfoFullscreen = true;
            }
        }
        boolean isMultiWindow = o00Ooo.OooOOoo()
                .OooO0o0(OooOOOo, configuration);
        if ((!OooOoO0 || isOverlayInfoFullscreen) && !isMultiWindow) {
            isFullscreen = true;
            if (OooOOo0 != null) {
                zzj config = OooOOo0.OooOoo;
                if (config != null && config.OooOo0) {
                    hideNavigation = true;
                }
            }
        }
        Window window = OooOOOo.getWindow();
        final ug booleanFlag = ch.o0000Oo;
        // The flag picks between setting system UI visibility on the decor view and adding or
        // clearing window flags.
        boolean useDecorView = (Boolean) o0OO00O.OooO0OO().OooO0O0(booleanFlag);
        if (useDecorView) {
            View decorView = window.getDecorView();
            // hideNavigation can be true only when isFullscreen is, so this gives three states:
            // fullscreen with hidden navigation, fullscreen only, or normal.
            int systemUiVisibility = isFullscreen ? hideNavigation ? 5894 : 5380 : 256;
            decorView.setSystemUiVisibility(systemUiVisibility);
        } else if (isFullscreen) {
            // One flag is added and the other cleared, so the two opposing window flags are never
            // both set by this method.
            window.addFlags(1024);
            window.clearFlags(2048);
            if (hideNavigation) {
                window.getDecorView().setSystemUiVisibility(4098);
            }
        } else {
            window.addFlags(2048);
            window.clearFlags(1024);
        }
    }

    /**
     * Restores the parcel's orientation only if a custom view was showing, puts the main container
     * back as content, empties and drops the custom frame, then tells the WebChromeClient callback
     * once; a second call only clears OooOo0 again.
     */
    public final void OooO() {
        if (OooOOo0 != null && this.OooOo0) {
            o0O0OOoo(OooOOo0.OooOo);
        }

        if (OooOo0O != null) {
            this.OooOOOo.setContentView(OooOoO);
            OooOooo = true;
            OooOo0O.removeAllViews();
            OooOo0O = null;
        }

        if (OooOo0o != null) {
            OooOo0o.onCustomViewHidden();
            OooOo0o = null;
        }

        this.OooOo0 = false;
    }
    /**
     * Finishes with close code 3; type-5 overlays also turn off the exit animation by passing zero
     * for both transitions.
     */
    public final void OooO0O0() {
        this.Oooo0 = 3;
        this.OooOOOo.finish();
        AdOverlayInfoParcel adOverlayInfo1 = this.OooOOo0;
        if (adOverlayInfo1 != null && adOverlayInfo1.OooOoO0 == 5) {
            this.OooOOOo.overridePendingTransition(0, 0);
        }
    }

    protected final void OooO0OO() {
        this.OooOOo.o00Ooo();
    }

    /**
     * Teardown. It detaches the web view from the container; a borrowed type-2 view gets its saved
     * context back, is passed o0000oo(false) and is re-added to its original parent with its saved
     * index and layout params. Any other view is pointed at the application context. The listener
     * then receives Oooo0 as the close code.
     */
    final void OooO0Oo() {
        if (this.Oooo00O) {
            return;
        }
        this.Oooo00O = true;

        if (this.OooOOo != null) {
            this.OooOoO.removeView(OooOOo.OooOooO());
            if (this.OooOOoo != null) {
                this.OooOOo.o00oO0o(this.OooOOoo.OooO0Oo);
                this.OooOOo.o0000oo(false);
                ViewGroup parent = this.OooOOoo.OooO0OO;
                View webViewInterface = this.OooOOo.OooOooO();
                Oooo000 webViewDetacher = this.OooOOoo;
                parent.addView(webViewInterface, webViewDetacher.OooO00o,
                        webViewDetacher.OooO0O0);
                // Dropping OooOOoo and then OooOOo releases the borrowed view once it has been
                // handed back.
                this.OooOOoo = null;
            } else if (this.OooOOOo.getApplicationContext() != null) {
                this.OooOOo.o00oO0o(this.OooOOOo.getApplicationContext());
            }

            this.OooOOo = null;
        }

        if (this.OooOOo0 != null) {
            oo000o listener =
                    this.OooOOo0.OooOOo0;
            if (listener != null) {
                listener.o000000O(
                        this.Oooo0);
            }

            AdOverlayInfoParcel parcel = this.OooOOo0;

            q90 adWebView = parcel.OooOOo;
            if (adWebView != null) {
                // Runs the same o0O0Oo call as setup, this time with the parcel web view's own
                // view instead of the container.
                o0O0Oo(adWebView.OoooO0O(), OooOOo0.OooOOo.OooOooO());
            }
        }
    }

    @Override
    public final void OooOO0O() {
        // Finishes with close code 2; the Activity's finishing state later lets OooOooO run.
        this.Oooo0 = 2;
        this.OooOOOo.finish();
    }

    /**
     * Hides any custom view and notifies the listener. It pauses the web view here only when
     * ch.o00o0 is off (OooOoO covers the on case). While finishing with a borrowed view present,
     * the pause is skipped. Last it checks whether teardown is due.
     */
    @Override
    public final void OooOOO() {
        OooO();

        if (this.OooOOo0 != null) {
            oo000o listener =
                    this.OooOOo0.OooOOo0;
            if (listener != null) {
                listener.o00Oo0o();
            }
        }

        final ug booleanFlag = ch.o00o0;

        boolean flagEnabled = (Boolean) o0OO00O.OooO0OO().OooO0O0(booleanFlag);

        if (!flagEnabled && this.OooOOo != null) {
            if (!OooOOOo.isFinishing() || this.OooOOoo == null) {
                this.OooOOo.onPause();
            }
        }

        OooOooO();
    }

    /**
     * Runs the OooO0OO that o0O0Oo0O held back, at most once per setting of OooOoOO.
     */
    public final void OooOOO0() {
        if (this.OooOoOO) {
            this.OooOoOO = false;
            OooO0OO();
        }
    }

    @Override
    public final void OooOOOO() {
        q90 webView = this.OooOOo;

        if (webView != null) {
            try {
                // The NullPointerException is swallowed because OooOoO stays null when o00Ooo0o
                // failed before creating it.
                this.OooOoO.removeView(webView.OooOooO());
            } catch (NullPointerException e) {
                // ignored
            }
        }

        OooOooO();
    }

    @Override
    public final void OooOOo() {
        if (OooOOo0 != null) {
            oo000o listener = OooOOo0.OooOOo0;
            if (listener != null) {
                listener.o00oOOOo();
            }
        }
    }

    /**
     * Notifies the listener and applies the fullscreen state for the current configuration each
     * time. Only when ch.o00o0 is off does it resume the web view; a missing web view or one whose
     * OooOo0o returns true is logged and left alone.
     */
    @Override
    public final void OooOOoo() {
        if (this.OooOOo0 != null) {
            oo000o listener = this.OooOOo0.OooOOo0;
            if (listener != null) {
                listener.o0O0000o();
            }
        }

        o0O0Oo0o(this.OooOOOo.getResources().getConfiguration());

        final ug booleanFlag = ch.o00o0;

        boolean enabled =
                (Boolean) o0OO00O.OooO0OO().OooO0O0(booleanFlag);

        if (!enabled) {
            if (this.OooOOo == null || this.OooOOo.OooOo0o()) {
                i40.OooO0oO(
                        "The webview does not exist. Ignoring action.");
                return;
            }

            this.OooOOo.onResume();
        }
    }

    /**
     * Counterpart of OooOOO for when ch.o00o0 is on: the same pause condition, then the teardown
     * check, without notifying the listener.
     */
    @Override
    public final void OooOoO() {
        final ug booleanFlag = ch.o00o0;

        boolean enabled = (Boolean) o0OO00O.OooO0OO().OooO0O0(booleanFlag);

        if (enabled && this.OooOOo != null) {
            if (!this.OooOOOo.isFinishing() || this.OooOOoo == null) {
                this.OooOOo.onPause();
            }
        }

        OooOooO();
    }

    /**
     * Counterpart of OooOOoo for when ch.o00o0 is on; it resumes the web view with the same
     * missing-view check but does not reapply fullscreen.
     */
    @Override
    public final void OooOoOO() {
        final ug booleanFlag = ch.o00o0;

        boolean enabled =
                (Boolean) o0OO00O.OooO0OO().OooO0O0(booleanFlag);

        if (enabled) {
            if (this.OooOOo == null || this.OooOOo.OooOo0o()) {
                i40.OooO0oO(
                        "The webview does not exist. Ignoring action.");
                return;
            }

            this.OooOOo.onResume();
        }
    }

    /**
     * Acts only while the Activity is finishing, and only once. The web view gets Oooo0 - 1, so
     * code 2 from OooOO0O becomes 1. If Oooo0o has not fired and the web view's OooOoO0 returns
     * true, OooO0Oo is posted on oo0O.OooO00o after the delay from ch.o000OO and the method
     * returns; otherwise OooO0Oo runs at once.
     */
    protected final void OooOooO() {
        if (this.OooOOOo.isFinishing() && !this.Oooo000) {
            this.Oooo000 = true;

            if (this.OooOOo != null) {
                this.OooOOo.o0000Oo(Oooo0 - 1);

                // Holding the lock here means Oooo0o cannot slip in between the check of OooOooO
                // and the storing of OooOoo.
                synchronized (this.OooOoo0) {
                    if (!this.OooOooO && this.OooOOo.OooOoO0()) {
                        final ug booleanFlag = ch.o00o00oO;

                        boolean enabled = (Boolean) o0OO00O.OooO0OO().OooO0O0(booleanFlag);
                        // The early listener call happens only if teardown has not already run.
                        if (enabled && !this.Oooo00O) {
                            AdOverlayInfoParcel parcel = this.OooOOo0;
                            if (parcel != null) {
                                oo000o listener = parcel.OooOOo0;
                                if (listener != null) {
                                    listener.o00ooOoO();
                                }
                            }
                        }

                        this.OooOoo = this::OooO0Oo;

                        final ug booleanFlag2 = ch.o000OO;
                        Handler handler = oo0O.OooO00o;
                        handler.postDelayed(this.OooOoo,
                                ((Long) o0OO00O.OooO0OO().OooO0O0(booleanFlag2)).longValue());
                        return;
                    }
                }
            }

            OooO0Oo();
        }
    }

    /**
     * Back press; returning true lets the overlay close. It sets code 1 and allows closing when
     * there is no web view. When ch.o0OO0o is on and the web view has history, it goes back and
     * returns false. Otherwise Oooooo decides, and a refusal sends an "onbackblocked" event with
     * an empty map.
     */
    @Override
    public final boolean Oooo0O0() {
        this.Oooo0 = 1;

        if (this.OooOOo == null) {
            return true;
        }

        final ug booleanFlag = ch.o0OO0o;

        boolean useBackButton = (Boolean) o0OO00O.OooO0OO().OooO0O0(booleanFlag);
        if (useBackButton && this.OooOOo.canGoBack()) {
            this.OooOOo.goBack();
            return false;
        }

        boolean canNavigateBack = this.OooOOo.Oooooo();
        if (!canNavigateBack) {
            this.OooOOo.o00oO0O("onbackblocked", Collections.emptyMap());
        }

        return canNavigateBack;
    }

    /**
     * Stops OooOooO from deferring. If a teardown is already posted, it is removed and posted
     * again to run on the next handler turn; the guard in OooO0Oo stops a second run.
     */
    public final void Oooo0o() {
        synchronized (this.OooOoo0) {
            this.OooOooO = true;

            if (this.OooOoo != null) {
                Handler handler = oo0O.OooO00o;
                handler.removeCallbacks(this.OooOoo);
                handler.post(this.OooOoo);
            }
        }
    }

    /**
     * Removes the current close control and builds a new one with closeEnabled true.
     */
    public final void OoooOo0() {
        this.OooOoO.removeView(this.OooOo00);
        o0O0OoO0(true);
    }

    /**
     * Saved so that o00Ooo0o can restore OooOo after the Activity is recreated.
     */
    @Override
    public final void o000000o(Bundle bundle) {
        bundle.putBoolean("com.google.android.gms.ads.internal.overlay.hasResumed", this.OooOo);
    }

    @Override
    public final void o000OOo(ObjectWrapper wrapper) {
        Configuration configuration = (Configuration) com.google.android.gms.dynamic.ObjectWrapper.unwrap(wrapper);
        o0O0Oo0o(configuration);
    }

    /**
     * Handles only request code 12345. The results go to the parcel's Oooo0O0 with a wrapped zo1
     * that carries the Activity, plus this object as callbacks only for type-5 overlays; a
     * RemoteException is dropped.
     */
    @Override
    public final void o00O0o(int requestCode, String[] permissionGroups, int[] grantResults) {
        if (requestCode == 12345) {
            yo1 builder = zo1.OooO0o0();
            builder.OooO00o(OooOOOo);
            OooO_2 callbacks =
                    (this.OooOOo0.OooOoO0 == 5) ? this : null;
            builder.OooO0O0(callbacks);
            zo1 bundle = builder.OooO0o0();

            try {
                this.OooOOo0.Oooo0O0.o00O0O0(permissionGroups, grantResults, com.google.android.gms.dynamic.ObjectWrapper.wrap(bundle));
            } catch (RemoteException e) {
                // ignored
            }
        }
    }

    /**
     * Setup, which must run before the other callbacks because it fills OooOOo0 and OooOoO. Every
     * failure throws OooOo00, which the final catch logs before setting code 4 and finishing the
     * Activity.
     */
    @Override
    public void o00Ooo0o(Bundle bundle) {
        boolean retainEnabled = false;
        if (!OooOooo) {
            OooOOOo.requestWindowFeature(1);
        }

        if (bundle != null) {
            retainEnabled = bundle.getBoolean("com.google.android.gms.ads.internal.overlay.hasResumed", false);
        }

        // With no saved bundle this stays false.
        this.OooOo = retainEnabled;

        try {
            OooOOo0 = AdOverlayInfoParcel.Ooooo00(OooOOOo.getIntent());

            if (OooOOo0 == null) {
                throw new OooOo00("Could not get info for ad overlay.");
            }

            // When the parcel's OooOoOO.OooOOo0 is above 7500000, the close code starts at 4
            // instead of 1.
            if (OooOOo0.OooOoOO.OooOOo0 > 7500000) {
                Oooo0 = 4;
            }

            if (OooOOOo.getIntent() != null) {
                Oooo00o = OooOOOo.getIntent().getBooleanExtra("shouldCallOnOverlayOpened", true);
            }

            // Transparency comes from the config when there is one; without a config only type 5
            // counts as transparent.
            zzj config = OooOOo0.OooOoo;
            if (config != null) {
                OooOoO0 = config.OooOOOO;
            } else if (OooOOo0.OooOoO0 == 5) {
                OooOoO0 = true;
            } else {
                OooOoO0 = false;
            }

            config = OooOOo0.OooOoo;
            int value = OooOOo0.OooOoO0;
            boolean shouldBlur = value != 5;
            // config can be null here only when OooOoO0 came from type 5, and then shouldBlur is
            // false, so config.OooOo00 is never read on a null config.
            if (OooOoO0 && shouldBlur && config.OooOo00 != -1) {
                new o0OoOo0(this, null).OooO0O0();
            }

            // Opened callbacks fire only on a fresh start, never when restoring from a saved
            // bundle.
            if (bundle == null) {
                if (Oooo00o) {
                    tr0 tracker =
                            OooOOo0.Oooo00o;
                    if (tracker != null) {
                        tracker.OooO0OO();
                    }

                    oo000o listener = OooOOo0.OooOOo0;
                    if (listener != null) {
                        listener.o0oO0O0o();
                    }
                }

                int value2 = OooOOo0.OooOoO0;
                // Client and analytics callbacks are skipped for type 1.
                if (value2 != 1) {
                    com.google.android.gms.ads.internal.client.OooO00o_2 clientListener =
                            OooOOo0.OooOOOo;
                    if (clientListener != null) {
                        clientListener.o0ooOO0();
                    }

                    cz0 analyticsRegistry =
                            OooOOo0.Oooo0;

                    if (analyticsRegistry != null) {
                        analyticsRegistry.o00000O();
                    }
                }
            }

            OooOoO = new OooOo(OooOOOo, OooOOo0.OooOoo0,
                    OooOOo0.OooOoOO.OooOOOO, OooOOo0.Oooo00O);
            // Fixed view id 1000 for the container.
            OooOoO.setId(1000);

            o00Ooo
                    .OooOOoo()
                    .OooOO0O(OooOOOo);

            int value3 = OooOOo0.OooOoO0;
            // Type 2 also records where the parcel's web view came from, so OooO0Oo can return it.
            // Type 3 builds a new web view, types 1 and 5 reuse the parcel's, and type 4 or any
            // unknown value fails.
            switch (value3) {
                case 1:
                    o0O0Oo0O(false);
                    return;

                case 2:
                    this.OooOOoo = new Oooo000(this.OooOOo0.OooOOo);
                    o0O0Oo0O(false);
                    return;

                case 3:
                    o0O0Oo0O(true);
                    return;

                case 4:
                default:
                    throw new OooOo00("Could not determine ad overlay type.");

                case 5:
                    o0O0Oo0O(false);
                    return;
            }
        } catch (OooOo00 overlayException1) {
            i40.OooO0oO(overlayException1.getMessage());
            Oooo0 = 4;
            OooOOOo.finish();
        }
    }

    /**
     * Drops the request when both the app's targetSdkVersion and the device SDK_INT fall in the
     * inclusive ranges from four flags. Example: with both ranges 26..26, a target-26 app on an
     * SDK-26 device keeps its orientation. Any Throwable from setRequestedOrientation is reported
     * to o00Ooo.OooOOo0() and not rethrown.
     */
    public final void o0O0OOoo(int requestedOrientation) {
        int targetSdkVersion = this.OooOOOo.getApplicationInfo().targetSdkVersion;
        final ug booleanFlag = ch.o00ooO0;

        boolean lowerCheck = targetSdkVersion >= (Integer) o0OO00O.OooO0OO().OooO0O0(booleanFlag);

        int targetLower = this.OooOOOo.getApplicationInfo().targetSdkVersion;
        final ug booleanFlag2 = ch.o00ooO0O;
        boolean upperCheck = targetLower <= (Integer) o0OO00O.OooO0OO().OooO0O0(booleanFlag2);

        int sdkLower = Build.VERSION.SDK_INT;
        final ug booleanFlag3 = ch.o00ooO0o;
        boolean versionLowerCheck = sdkLower >= (Integer) o0OO00O.OooO0OO().OooO0O0(booleanFlag3);

        int sdkUpper = Build.VERSION.SDK_INT;
        final ug booleanFlag4 = ch.o00ooO;
        boolean versionHigherCheck = sdkUpper <= (Integer) o0OO00O.OooO0OO().OooO0O0(booleanFlag4);

        if (lowerCheck && upperCheck && versionLowerCheck && versionHigherCheck) {
            // Skip orientation change
            return;
        }

        try {
            this.OooOOOo.setRequestedOrientation(requestedOrientation);
        } catch (Throwable throwable) {
            o00Ooo.OooOOo0().OooOo00(throwable, "AdOverlay.setRequestedOrientation");
        }
    }

    /**
     * Puts the view in a full-size frame with an opaque black background and makes that frame the
     * content; OooO reverses this.
     */
    public final void o0O0Oo0(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        this.OooOo0O = new FrameLayout(this.OooOOOo);
        this.OooOo0O.setBackgroundColor(-16777216);
        this.OooOo0O.addView(view, -1, -1);
        this.OooOOOo.setContentView(this.OooOo0O);
        OooOooo = true;
        this.OooOo0o = customViewCallback;
        this.OooOo0 = true;
    }

    /**
     * Builds the overlay UI; newWebView picks between creating a web view and reusing the
     * parcel's. Type 5 leaves the web view out of the container and sends a zo1 bundle to the
     * parcel instead of adding a close control.
     */
    protected final void o0O0Oo0O(boolean newWebView) throws OooOo00 {
        if (!OooOooo) {
            this.OooOOOo.requestWindowFeature(1);
        }

        Window window = this.OooOOOo.getWindow();
        if (window == null) {
            throw new OooOo00("Invalid activity, no window available.");
        }

        db0 clientHolder;
        if (this.OooOOo0.OooOOo != null) {
            clientHolder = this.OooOOo0.OooOOo.OooOoo0();
        } else {
            clientHolder = null;
        }

        // The close button counts as enabled only when the parcel's web view has a client and that
        // client's OooOo0O returns true.
        boolean closeButtonEnabled = (clientHolder != null && clientHolder.OooOo0O());
        OooOoOO = false;
        // When the close button is enabled and requested orientation 6 meets configuration
        // orientation 1, or 7 meets 2, OooO0OO waits for OooOOO0, as the log line says, until the
        // next orientation change.
        if (closeButtonEnabled) {
            if (OooOOo0.OooOo == 6) {
                OooOoOO = this.OooOOOo.getResources().getConfiguration().orientation == 1;
            } else if (OooOOo0.OooOo == 7) {
                OooOoOO = this.OooOOOo.getResources().getConfiguration().orientation == 2;
            }
        }
        i40.OooO0O0("Delay onShow to next orientation change: " + OooOoOO);
        o0O0OOoo(this.OooOOo0.OooOo);
        // Sets the window flag the following log line reports as hardware acceleration.
        window.setFlags(16777216, 16777216);
        i40.OooO0O0("Hardware acceleration on the AdActivity window enabled.");

        // Opaque black container unless the overlay is transparent.
        if (!OooOoO0) {
            this.OooOoO.setBackgroundColor(-16777216);
        } else {
            this.OooOoO.setBackgroundColor(OooOOOO);
        }

        this.OooOOOo.setContentView(this.OooOoO);
        OooOooo = true;

        // A new web view copies details from the parcel's web view when there is one; any
        // exception while creating it becomes OooOo00.
        if (newWebView) {
            try {
                o00Ooo.OooOoo0();
                Activity activity1 = this.OooOOOo;
                fb0 adInfo = OooOOo0.OooOOo != null ? OooOOo0.OooOOo.Oooo000() : null;
                String adString = OooOOo0.OooOOo != null ? OooOOo0.OooOOo.Oooo00O() : null;
                zzcag versionInfo = OooOOo0.OooOoOO;
                this.OooOOo = ca0.OooO00o(activity1, adInfo, adString, true, closeButtonEnabled, null, null, versionInfo, null, null,
                        OooOOo0.OooOOo != null ? OooOOo0.OooOOo.OooOO0O() : null, lc.OooO00o(),
                        null, null, null);
            } catch (Exception e) {
                i40.OooO0o0("Error obtaining webview.", e);
                throw new OooOo00(
                        "Could not obtain webview for the overlay.", e);
            }

            clientHolder = this.OooOOo.OooOoo0();

            // Connects the new web view's client to the parcel's handlers, reusing the parcel web
            // view client's OooO0oo when present.
            clientHolder.ooOO(null, this.OooOOo0.OooOooO, null,
                    this.OooOOo0.OooOOoo, this.OooOOo0.OooOo0o, true, null,
                    this.OooOOo0.OooOOo != null ? OooOOo0.OooOOo.OooOoo0().OooO0oo() : null,
                    null, null, null, null, null, null, null, null, null, null, null);
            this.OooOOo.OooOoo0().o000000o(
                    new OooOOO(this));

            // A URL takes priority over HTML; HTML is loaded with OooOo00 as base URL, and having
            // neither throws.
            if (this.OooOOo0.OooOoO != null) {
                this.OooOOo.loadUrl(this.OooOOo0.OooOoO);
            } else if (this.OooOOo0.OooOo0O != null) {
                this.OooOOo.loadDataWithBaseURL(this.OooOOo0.OooOo00,
                        this.OooOOo0.OooOo0O, "text/html", "UTF-8", null);
            } else {
                throw new OooOo00(
                        "No URL or HTML to display in ad overlay.");
            }

            if (this.OooOOo0.OooOOo != null) {
                this.OooOOo0.OooOOo.o00000o0(this);
            }
        } else {
            // Reuse path: the parcel's web view is moved onto this Activity's context.
            this.OooOOo = this.OooOOo0.OooOOo;
            this.OooOOo.o00oO0o(OooOOOo);
        }

        this.OooOOo.OooooOO(this);
        if (this.OooOOo0.OooOOo != null) {
            o0O0Oo(OooOOo0.OooOOo.OoooO0O(), this.OooOoO);
        }

        // A View can have only one parent, so the web view is detached from any ViewGroup before
        // it is added full-size to the container.
        if (this.OooOOo0.OooOoO0 != 5) {
            ViewParent webViewParent = this.OooOOo.getParent();
            if (webViewParent != null && webViewParent instanceof ViewGroup) {
                ((ViewGroup) webViewParent).removeView(this.OooOOo.OooOooO());
            }

            if (this.OooOoO0) {
                this.OooOOo.o00000OO();
            }

            this.OooOoO.addView(this.OooOOo.OooOooO(), -1, -1);
        }

        // OooO0OO runs here only for a reused web view with no rotation pending.
        if (!newWebView && !this.OooOoOO) {
            OooO0OO();
        }

        if (this.OooOOo0.OooOoO0 != 5) {
            o0O0OoO0(closeButtonEnabled);
            // When the web view's OooOooo returns true, the close-control state is applied again
            // with useCustomClose forced true.
            if (this.OooOOo.OooOooo()) {
                oo0OOoo(closeButtonEnabled, true);
                return;
            }

            return;
        }

        // Type 5 builds a zo1 with this Activity, this object and two parcel values, then hands it
        // to o0O0Oooo; any failure is rethrown as OooOo00.
        yo1 builder = zo1.OooO0o0();
        builder.OooO00o(this.OooOOOo);
        builder.OooO0O0(this);
        builder.OooO0OO(this.OooOOo0.OooOooo);
        builder.OooO0Oo(this.OooOOo0.Oooo000);
        zo1 overlayBundle = builder.OooO0o0();

        try {
            o0O0Oooo(overlayBundle);
        } catch (OooOo00 | RemoteException e) {
            throw new OooOo00(e.getMessage(), e);
        }
    }

    /**
     * Builds the close control with size value 50 and padding from ch.o00o0O0O, at the top right
     * when ch.o0000OO or closeEnabled is true, otherwise at the top left. Example: padding 10 on
     * the right gives OooO00o=10, OooO0O0=0, OooO0OO=10; on the left OooO00o and OooO0O0 are
     * swapped.
     */
    public final void o0O0OoO0(boolean closeEnabled) {
        final ug booleanFlag = ch.o00o0O0O;

        int padding = (Integer) o0OO00O.OooO0OO().OooO0O0(booleanFlag);

        final ug booleanFlag2 = ch.o0000OO;
        boolean alignRight = (Boolean) o0OO00O.OooO0OO().OooO0O0(booleanFlag2);
        int position = (alignRight || closeEnabled) ? 1 : 0;

        o0ooOOo overlayState = new o0ooOOo();
        overlayState.OooO0Oo = 50;
        overlayState.OooO00o = position == 1 ? padding : 0;
        overlayState.OooO0O0 = (position == 1) ? 0 : padding;
        overlayState.OooO0OO = padding;
        OooOo00 = new zzr(OooOOOo, overlayState, this);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(position == 1 ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);

        // The custom-close state is applied before the view is added; OooOo00 already points at
        // the new control, so only that one is updated.
        oo0OOoo(closeEnabled, OooOOo0.OooOo0);
        OooOoO.addView(OooOo00, layoutParams);
    }

    /**
     * Throws when the parcel or its Oooo0O0 is missing; otherwise passes the wrapped bundle to
     * Oooo0O0.
     */
    public final void o0O0Oooo(zo1 overlayBundle) throws OooOo00, RemoteException {
        if (OooOOo0 == null || OooOOo0.Oooo0O0 == null) {
            throw new OooOo00("noioou");
        }

        OooOOo0.Oooo0O0.o0ooOO0(com.google.android.gms.dynamic.ObjectWrapper.wrap(overlayBundle));
    }

    /**
     * 0 makes the container fully transparent and -16777216 makes it opaque black.
     */
    public final void o0OooO0(boolean transparent) {
        if (transparent) {
            OooOoO.setBackgroundColor(0);
        } else {
            OooOoO.setBackgroundColor(-16777216);
        }
    }

    /**
     * Each of two flags is combined with a config bit. The control gets OooO0O0(true) when the
     * only-ad-content case holds, or when custom close is requested outside the interstitial case.
     * Example: interstitial case on, ad-content case off, both arguments true: the web view gets a
     * "useCustomClose" warning and the control gets false.
     */
    public final void oo0OOoo(boolean closeEnabled, boolean useCustomClose) {
        final ug booleanFlag = ch.o0000O;

        final boolean enableCustomClose = (Boolean) o0OO00O.OooO0OO().OooO0O0(booleanFlag);
        int useCustomCloseFlagForInterstitials = (enableCustomClose && OooOOo0 != null && OooOOo0.OooOoo != null && OooOOo0.OooOoo.OooOo0O) ? 1 : 0;

        final ug nextFlag = ch.o0000OO0;
        int useCustomCloseFlagForOnlyAdContent = ((Boolean) o0OO00O.OooO0OO().OooO0O0(nextFlag) && OooOOo0 != null && OooOOo0.OooOoo != null && OooOOo0.OooOoo.OooOo0o) ? 1 : 0;

        if (closeEnabled && useCustomClose && useCustomCloseFlagForInterstitials != 0 && useCustomCloseFlagForOnlyAdContent == 0) {
            (new fw(OooOOo, "useCustomClose")).OooO0OO("Custom close has been disabled for interstitial ads in this ad slot.");
        }

        if (OooOo00 != null) {
            OooOo00.OooO0O0(useCustomCloseFlagForOnlyAdContent != 0 || (useCustomClose && useCustomCloseFlagForInterstitials == 0));
        }
    }

    /**
     * Resets the close code to 1.
     */
    @Override
    public final void OooO0oO() {
        this.Oooo0 = 1;
    }

    /**
     * Sets OooOOOo on the container.
     */
    public final void OooO0oo() {
        OooOoO.OooOOOo = true;
    }
    /**
     * Does nothing.
     */
    @Override
    public final void OooOOo0() {

    }
    /**
     * Marks the content view as set, so later setup skips requestWindowFeature.
     */
    @Override
    public final void OooOoO0() {
        OooOooo = true;
    }

    /**
     * Activity results are ignored.
     */
    @Override
    public final void o00O000o(int requestCode, int resultCode, Intent intent) {

    }
}
