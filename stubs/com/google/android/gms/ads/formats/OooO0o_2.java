// Stand-in for the ads SDK's custom-template native ad type (play-services-ads), not served here:
// the ad that the tree's mediation native listener mediation/o00Oo0 is handed; nothing in the tree
// reads it.
package com.google.android.gms.ads.formats;

public interface OooO0o_2 {
}
