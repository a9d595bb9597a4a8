// Stand-in for the measurement SDK's value supplier (play-services-measurement), not served here.
package com.google.android.gms.internal.measurement;

public interface oO0o0000 {
    Object OooO00o();
}
