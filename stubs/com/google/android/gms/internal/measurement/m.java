// Stand-in for the measurement SDK's list of longs (its copy of protobuf lite's LongList), not served
// here. OooO0o0 reads one value.
package com.google.android.gms.internal.measurement;

public interface m extends n {
    long OooO0o0(int index);
}
