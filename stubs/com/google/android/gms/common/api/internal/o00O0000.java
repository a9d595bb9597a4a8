// Stand-in for a Play services constructor marker (play-services-base), not served here.
package com.google.android.gms.common.api.internal;

final class o00O0000 {
    private o00O0000() {
    }
}
