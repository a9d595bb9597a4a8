/*
 * Background task that asks AdvertisingIdClient whether the ad ID is fake for debug logging,
 * stores the answer through f40.OooOO0 and logs it.
 */
package com.google.android.gms.ads.internal.util;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.OooO_2;
import com.google.android.gms.internal.ads.f40;
import com.google.android.gms.internal.ads.i40;

import java.io.IOException;

final class o000O extends o0O0O00 {
    private final Context OooO0OO;

    o000O(Context context) {
        this.OooO0OO = context;
    }

    @Override
    public final void OooO00o() {
        boolean bl;
        try {
            bl = AdvertisingIdClient.getIsAdIdFakeForDebugLogging(this.OooO0OO);
        }
        catch (IOException | IllegalStateException | OooO_2 | com.google.android.gms.common.OooOO0_2 throwable) {
            // Any of the four listed failures is logged and treated as false, so the task still
            // stores a value and finishes normally.
            i40.OooO0o0("Fail to get isAdIdFakeForDebugLogging", throwable);
            bl = false;
        }
        f40.OooOO0(bl);
        // A capacity of 58 fits the 38-character message prefix plus "false".
        StringBuilder stringBuilder = new StringBuilder(58);
        stringBuilder.append("Update ad debug logging enablement as ");
        stringBuilder.append(bl);
        i40.OooO0oO(stringBuilder.toString());
    }
}
