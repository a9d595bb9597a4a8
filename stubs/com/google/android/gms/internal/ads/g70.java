// Stand-in for the ads SDK's media parser error (play-services-ads), not served here: thrown when
// input cannot be parsed.
package com.google.android.gms.internal.ads;

public class g70 extends Exception {
}
