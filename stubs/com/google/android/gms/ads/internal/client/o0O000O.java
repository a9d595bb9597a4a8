// Stand-in for the ads SDK's ad view listener (play-services-ads), not served here: the forwarding
// listener of an ad view state client/o0OoOoOo; when an ad loads it hands the view's video
// controller the manager's video controller, then forwards the event.
package com.google.android.gms.ads.internal.client;

final class o0O000O extends o0OOO0o {
    private final o0OoOoOo view;

    o0O000O(o0OoOoOo view) {
        this.view = view;
    }

    @Override
    public final void onAdLoaded() {
        o0OoOoOo.OooO0oo(view).OooO0OO(view.OooOO0o());
        super.onAdLoaded();
    }
}
