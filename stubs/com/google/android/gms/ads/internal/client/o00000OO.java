// Stand-in for the ads SDK's IAdLoadCallback receiver (play-services-ads), not served here: the two
// outcomes of an ad load, as the tree's client/oo0ooO hands them to the app's load callback.
package com.google.android.gms.ads.internal.client;

public abstract class o00000OO {
    public abstract void OooO0Oo();

    public abstract void o0O0O00(zze error);
}
