// Stand-in for the measurement SDK's initialization parameters parcel (play-services-measurement),
// not served here: holds what the client hands the service when it starts it.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class zzcl {
    public final long zza;
    public final long zzb;
    public final boolean zzc;
    public final String zzd;
    public final String zze;
    public final String zzf;
    public final Bundle zzg;
    public final String zzh;

    public zzcl(long clientVersion, long dynamiteVersion, boolean dataCollectionDefault, String origin, String packageName, String appId, Bundle params, String resourcePackage) {
        this.zza = clientVersion;
        this.zzb = dynamiteVersion;
        this.zzc = dataCollectionDefault;
        this.zzd = origin;
        this.zze = packageName;
        this.zzf = appId;
        this.zzg = params;
        this.zzh = resourcePackage;
    }
}
