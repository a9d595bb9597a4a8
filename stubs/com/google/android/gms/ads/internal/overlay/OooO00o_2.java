// Stand-in for the ads SDK's overlay launcher (play-services-ads), not served here: one of the
// process-wide helpers of ads.internal.o00Ooo; OooO0O0 opens the launch info's address from the
// activity and says whether it could.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class OooO00o_2 {
    public static boolean OooO0O0(Activity activity, zzc launchInfo, Object launchListener, boolean newTask) {
        if (launchInfo == null || launchInfo.url == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(launchInfo.url));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
