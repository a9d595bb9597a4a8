// Stand-in for the ads SDK's provider of the signal request builder jq0 (play-services-ads), not
// served here.
package com.google.android.gms.internal.ads;

public interface kq0 extends nt3 {
    @Override
    jq0 OooO0O0();
}
