package com.google.android.gms.ads;

/* Stand-in for the ads SDK (play-services-ads): AdRequest and its Builder. */
public class AdRequest {

    protected AdRequest(Builder builder) {
    }

    /** The request as the load tasks hand it to the ad service. */
    public AdRequest buildRequest() {
        return this;
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
