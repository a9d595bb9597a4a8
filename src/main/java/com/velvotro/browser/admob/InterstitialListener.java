/*
 * Optional callbacks for interstitial events; subclasses override only those they need.
 */
package com.velvotro.browser.admob;

public abstract class InterstitialListener {
    public void onAdLoadFailed() {
    }
    public void onAdLoaded() {
    }
    public void onAdDismissed() {
    }
    public void onAdShown() {
    }
}
