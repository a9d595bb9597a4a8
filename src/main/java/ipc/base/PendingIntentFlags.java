package ipc.base;

import android.os.Build;

public final class PendingIntentFlags {

    /**
     * This is zero below API 23, so callers can always OR it in.
     */
    public static final int MUTABLE_FLAG = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 67_108_864 : 0;
}
