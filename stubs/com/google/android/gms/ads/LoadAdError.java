package com.google.android.gms.ads;

/* Stand-in for the ads SDK (play-services-ads): the error a failed ad load ends with. */
public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
