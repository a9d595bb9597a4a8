// Stand-in for the ads SDK's utilities of API levels 26 and 27 (play-services-ads), not served here:
// the step between the tree's util/o00OOO00 (API 24) and util/o0o0Oo (API 28).
package com.google.android.gms.ads.internal.util;

public class o00OOO0 extends o00OOO00 {
}
