/*
 * Checked exception for overlay setup failures, with a message and an optional cause; Oooo000
 * throws it when the web view has no ViewGroup parent.
 */
package com.google.android.gms.ads.internal.overlay;

final class OooOo00 extends Exception {
    public OooOo00(String message) {
        super(message);
    }

    public OooOo00(String message, Throwable cause) {
        super(message, cause);
    }
}
