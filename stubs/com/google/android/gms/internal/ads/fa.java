// Stand-in for the ads SDK's helper fa (play-services-ads), not served here: one of the process-wide helpers
// that the tree's ads.internal.o00Ooo builds once and hands out.
package com.google.android.gms.internal.ads;

public class fa {
}
