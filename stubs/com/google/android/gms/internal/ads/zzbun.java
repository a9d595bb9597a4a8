// Stand-in for the ads SDK's signal request parcel (play-services-ads), not served here: it keeps the
// extras Bundle (OooOOOO) that ads.OooOo writes into the signal response as JSON.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public final class zzbun {
    public final Bundle OooOOOO;

    public zzbun(Bundle extras) {
        this.OooOOOO = extras;
    }
}
