// Stand-in for the Play services safe-parcelable base (play-services-basement), not served here:
// a Parcelable whose contents describe no special objects.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
