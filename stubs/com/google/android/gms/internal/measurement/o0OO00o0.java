// Stand-in for the measurement SDK's constructor marker (its copy of protobuf lite), not served here.
package com.google.android.gms.internal.measurement;

public final class o0OO00o0 {
    private o0OO00o0() {
    }
}
