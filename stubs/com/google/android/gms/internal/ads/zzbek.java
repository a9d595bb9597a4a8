// Stand-in for the ads SDK's native ad options parcel (play-services-ads), not served here: the options
// a native mediation request carries.
package com.google.android.gms.internal.ads;

public final class zzbek {
}
