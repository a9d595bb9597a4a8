// Stand-in for the measurement SDK's provider check (play-services-measurement), not served here.
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.net.Uri;

final class oOo000o0 {
    /** Whether a content provider answers for the uri's authority on this device. */
    static boolean OooO00o(Context context, Uri uri) {
        return context.getPackageManager().resolveContentProvider(uri.getAuthority(), 0) != null;
    }
}
