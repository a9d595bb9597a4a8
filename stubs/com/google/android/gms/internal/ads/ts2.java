// Stand-in for the ads SDK's overlay error type (play-services-ads), not served here: an exception
// that the us2 listeners are handed.
package com.google.android.gms.internal.ads;

public class ts2 extends Exception {
}
