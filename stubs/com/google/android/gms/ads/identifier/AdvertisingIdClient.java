// Stand-in for the ads SDK's advertising-id client (play-services-ads-identifier), not served here: no
// advertising-id service runs here, so the id is never a debug-logging fake.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.OooOO0_2;
import com.google.android.gms.common.OooO_2;

import java.io.IOException;

public final class AdvertisingIdClient {
    public static boolean getIsAdIdFakeForDebugLogging(Context context) throws IOException, OooO_2, OooOO0_2 {
        return false;
    }
}
