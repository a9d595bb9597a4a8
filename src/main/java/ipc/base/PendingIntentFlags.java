/*
 * Gives FLAG_IMMUTABLE on API 23 and later and 0 below that, so it can always be ORed into the
 * flags.
 */
package ipc.base;

import android.app.PendingIntent;
import android.os.Build;

public final class PendingIntentFlags {

    public static final int IMMUTABLE_FLAG = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
}
