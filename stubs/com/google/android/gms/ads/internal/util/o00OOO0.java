// Stand-in for the ads SDK's utilities of the API levels below 28 (play-services-ads), not served
// here: the step between the base OooO0O0_2 and the tree's util/o0o0Oo.
package com.google.android.gms.ads.internal.util;

public class o00OOO0 extends OooO0O0_2 {
}
