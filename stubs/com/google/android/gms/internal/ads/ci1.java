// Stand-in for the ads SDK's provider of the signal fetcher bi1 (play-services-ads), not served here.
package com.google.android.gms.internal.ads;

public interface ci1 extends nt3 {
    @Override
    bi1 OooO0O0();
}
