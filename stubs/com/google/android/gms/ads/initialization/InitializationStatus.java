package com.google.android.gms.ads.initialization;

/* Stand-in for the ads SDK (play-services-ads): the status handed over when start-up completes. */
public interface InitializationStatus {
}
