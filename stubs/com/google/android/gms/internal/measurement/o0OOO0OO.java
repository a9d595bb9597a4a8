// Stand-in for the builder of the measurement SDK message o0OOOO00 (play-services-measurement), not
// served here: it builds the (field-less) message.
package com.google.android.gms.internal.measurement;

public final class o0OOO0OO extends e {
    o0OOO0OO() {
        super(o0OOOO00.zza);
    }
}
