// Stand-in for the ads SDK's utilities of API levels 21 to 23 (play-services-ads), not served here: the
// step between the base OooO0O0_2 and the tree's util/o00OOO00 (API 24).
package com.google.android.gms.ads.internal.util;

public class o00OO extends OooO0O0_2 {
}
