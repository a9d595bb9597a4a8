// Stand-in for the measurement SDK's enum map of a filter message's field (play-services-measurement),
// not served here: it gives the enum value for a number, 0 for none. The enum's values are not in
// the tree, so no number names one here.
package com.google.android.gms.internal.measurement;

final class oOo00OO0 {
    private oOo00OO0() {
    }

    static int OooO00o(int number) {
        return 0;
    }
}
