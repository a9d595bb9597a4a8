/*
 * Runs one rewarded ad load as a Runnable: run builds the request from adRequest and passes it
 * with callback to the load method of a new RewardedAdLoader made for the given context and ad
 * unit.
 */
package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.AdErrorReporter;
import com.google.android.gms.internal.ads.RewardedAdLoader;

/**
 * Task for loading a Rewarded Ad.
 */
public final class RewardedAdLoadTask implements Runnable {

  public final Context context;
  public final String adUnitId;
  public final AdRequest adRequest;
  public final RewardedAdLoadCallback callback;

  public RewardedAdLoadTask(
      Context context,
      String adUnitId,
      AdRequest adRequest,
      RewardedAdLoadCallback callback) {
    this.context = context;
    this.adUnitId = adUnitId;
    this.adRequest = adRequest;
    this.callback = callback;
  }

  @Override
  public final void run() {
    try {
        new RewardedAdLoader(context, adUnitId).load( adRequest.buildRequest(), callback);
    } catch (IllegalStateException e) {
      AdErrorReporter.getInstance(context).report(e, "RewardedAd.load");
    }

  }
}
