// Stand-in for the measurement SDK's value supplier (play-services-measurement), not served here; it
// is the tree's Supplier under its obfuscated name.
package com.google.android.gms.internal.measurement;

public interface oO0o0000 extends Supplier {
    Object OooO00o();

    @Override
    default Object get() {
        return OooO00o();
    }
}
