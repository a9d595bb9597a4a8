// Stand-in for the ads SDK's advertising-id client (play-services-ads-identifier), not served here: no
// advertising-id service runs here, so the id is never a debug-logging fake.
package com.google.android.gms.ads.identifier;

import android.content.Context;

public final class AdvertisingIdClient {
    public static boolean getIsAdIdFakeForDebugLogging(Context context) {
        return false;
    }
}
