// Stand-in for the ads SDK's utility helper (play-services-ads), not served here: one of the process-wide helpers
// that the tree's ads.internal.o00Ooo builds once and hands out.
package com.google.android.gms.ads.internal.util;

public class o000O00O {
}
