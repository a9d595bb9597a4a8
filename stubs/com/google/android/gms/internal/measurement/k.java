// Stand-in for the measurement SDK's enum check (its copy of protobuf lite's EnumVerifier), not served
// here: OooO0o0 says whether a number names a value of the enum.
package com.google.android.gms.internal.measurement;

public interface k {
    boolean OooO0o0(int number);
}
