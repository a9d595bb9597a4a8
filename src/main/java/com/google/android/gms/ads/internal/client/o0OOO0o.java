/*
 * Relays ad lifecycle callbacks to a replaceable AdListener delegate that is set through OooOOoo.
 * Every callback and the setter take the same lock, so a delegate swap never interleaves with a
 * forward. Because the delegate is called while the lock is held, a setter on another thread waits
 * until that callback returns. Events that arrive while no delegate is set are dropped, not
 * queued.
 */
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** Forwards every listener callback to the current delegate, if one is set. */
public class o0OOO0o extends AdListener {
    /**
     * Private lock guarding the delegate field; outside code cannot synchronize on it.
     */
    private final Object OooO00o = new Object();
    private AdListener OooO0O0;

    @Override
    public void onAdLoaded() {
        synchronized (this.OooO00o) {
            if (this.OooO0O0 != null) {
                this.OooO0O0.onAdLoaded();
            }
        }
    }

    @Override
    public final void onAdClosed() {
        synchronized (this.OooO00o) {
            if (this.OooO0O0 != null) {
                this.OooO0O0.onAdClosed();
            }
        }
    }

    @Override
    public final void onAdImpression() {
        synchronized (this.OooO00o) {
            if (this.OooO0O0 != null) {
                this.OooO0O0.onAdImpression();
            }
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        synchronized (this.OooO00o) {
            if (this.OooO0O0 != null) {
                this.OooO0O0.onAdFailedToLoad(error);
            }
        }
    }

    @Override
    public final void onAdOpened() {
        synchronized (this.OooO00o) {
            if (this.OooO0O0 != null) {
                this.OooO0O0.onAdOpened();
            }
        }
    }

    /**
     * Passing null stops forwarding; later events are discarded until a new delegate is set.
     */
    public final void OooOOoo(AdListener delegate) {
        synchronized (this.OooO00o) {
            this.OooO0O0 = delegate;
        }
    }

    @Override
    public final void onAdClicked() {
        synchronized (this.OooO00o) {
            if (this.OooO0O0 != null) {
                this.OooO0O0.onAdClicked();
            }
        }
    }
}
