// Stand-in for the ads SDK's mediation banner adapter type (play-services-ads), not served here: the
// tree's deprecated mediation listeners name the reporting adapter by it; the adapter's life cycle is
// the tree's OooOO0_2 (onDestroy/onPause/onResume).
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdapter extends OooOO0_2 {
}
