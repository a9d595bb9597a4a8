// Stand-in for the ads SDK's app event listener (play-services-ads), not served here: told of an app
// event's name and data, which z9 hands on.
package com.google.android.gms.ads.admanager;

public interface OooO0O0_2 {
    void OooO00o(String name, String data);
}
