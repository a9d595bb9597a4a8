// Stand-in for the ads SDK's signal fetcher (play-services-ads), not served here: gives the future of
// the signal server's response stream for a signal request.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

public interface bi1 {
    ListenableFuture OooO0O0(zzbun request);
}
