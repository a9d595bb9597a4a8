// Stand-in for the ads SDK's async function (play-services-ads), not served here: turns an input into
// a future of the result (ads.OooOo reads the signal response, o0ooOOo.OooO00o.Oooo000 fetches it).
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

public interface f13 {
    ListenableFuture OooO00o(Object input) throws Exception;
}
