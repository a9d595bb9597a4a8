// Stand-in for a measurement SDK type (play-services-measurement), not served here: the tree's
// components name it as a dependency's type, and its check of whether a delayed task must be
// handed back to the measurement's worker: the stand-in keeps no worker, so never.
package com.google.android.gms.measurement.internal;

final class OooO0OO_2 {
    static boolean OooO00o() {
        return false;
    }
}
