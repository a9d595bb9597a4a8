// Stand-in for the Play services "not-available" exception (play-services-basement), not served here: one of the
// failures the tree's ads code catches around Play services calls.
package com.google.android.gms.common;

public class OooO_2 extends Exception {
}
