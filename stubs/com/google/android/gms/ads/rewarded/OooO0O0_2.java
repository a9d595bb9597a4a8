// Stand-in for the ads SDK's reward item type (play-services-ads), not served here: the reward that
// the tree's earned-reward listener ads/o000oOoO is handed; nothing in the tree reads it.
package com.google.android.gms.ads.rewarded;

public interface OooO0O0_2 {
}
