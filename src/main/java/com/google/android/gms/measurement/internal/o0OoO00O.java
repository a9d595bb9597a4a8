/*
 * Component base that forwards OooO0o to the same method on the object returned by OooOo0o() of
 * the shared component context it was built with.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.common.internal.Preconditions;

class o0OoO00O extends oO0O0OoO implements MeasurementDependencies {
    o0OoO00O(ooo0Oo0 componentContext) {
        super(componentContext);
        Preconditions.checkNotNull(componentContext);
    }

    @Override
    public final void OooO0o() {
        this.OooO00o.OooOo0o().OooO0o();
    }
}
