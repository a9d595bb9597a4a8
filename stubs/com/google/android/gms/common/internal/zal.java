// Stand-in for the Play services GoogleApiAvailabilityCache (play-services-base), not served here:
// remembers the host's availability per minimum version.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.util.SparseIntArray;

public final class zal {
    private final SparseIntArray cache = new SparseIntArray();
    private final com.google.android.gms.common.OooO0o_2 availability;

    public zal(com.google.android.gms.common.OooO0o_2 availability) {
        this.availability = Preconditions.checkNotNull(availability);
    }

    public final int OooO00o(Context context, int minApkVersion) {
        return cache.get(minApkVersion, -1);
    }

    public final int OooO0O0(Context context, com.google.android.gms.common.api.OooO00o_2.OooOO0_2 client) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(client);
        // The library returns 0 at once for a client that does not require Play services. This
        // stub has no such check, so it looks up and caches every client by its minimum version.
        int minApkVersion = client.OooOO0o();
        int result = OooO00o(context, minApkVersion);
        if (result != -1) {
            return result;
        }
        synchronized (cache) {
            for (int i = 0; i < cache.size(); i++) {
                int key = cache.keyAt(i);
                if (key > minApkVersion && cache.get(key) == 0) {
                    result = 0;
                    break;
                }
            }
            if (result == -1) {
                result = availability.OooO0oo(context, minApkVersion);
            }
            cache.put(minApkVersion, result);
        }
        return result;
    }

    public final void OooO0OO() {
        synchronized (cache) {
            cache.clear();
        }
    }
}
