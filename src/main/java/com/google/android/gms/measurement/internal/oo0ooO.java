/*
 * Checks that the installed com.android.vending package meets a minimum version code, looking it
 * up through a package-manager wrapper built from the host's context.
 */
package com.google.android.gms.measurement.internal;

public final class oo0ooO {
    final ooo0Oo0 OooO00o;

    final boolean OooO00o() {
        try {
            // A null wrapper or any exception during the lookup is logged and yields false instead
            // of propagating, so true means the lookup succeeded.
            com.google.android.gms.common.OooOo0.OooO0O0_2 packageManager = com.google.android.gms.common.OooOo0.OooO0OO_2.OooO00o(this.OooO00o.OooO0O0());
            if (packageManager == null) {
                this.OooO00o.OooO00o().OooOo00().OooO00o("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            // The Play Store must be at least this version code.
            if (packageManager.OooO0o("com.android.vending", 128).versionCode >= 80837300) {
                return true;
            }
            return false;
        } catch (Exception e) {
            this.OooO00o.OooO00o().OooOo00().OooO0O0("Failed to retrieve Play Store version for Install Referrer", e);
            return false;
        }
    }

    /**
     * Only the object returned by f.Ooooo0o() is kept; f itself is not retained.
     */
    oo0ooO(f0 f) {
        this.OooO00o = f.Ooooo0o();
    }
}
