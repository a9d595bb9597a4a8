/*
 * Handles message type f for the oo000000 contract: OooO0OO reports whether a message is an f, and
 * the other two methods read the message's zza field.
 */
package com.google.android.gms.internal.measurement;

@SuppressWarnings("all")
final class oo00 extends oo000000 {

    @Override
    final O0OO00 OooO00o(Object obj) {
        O0OO00 extensions = ((f) obj).zza;
        throw null;
    }

    @Override
    final void OooO0O0(Object obj) {
        O0OO00 extensions = ((f) obj).zza;
        throw null;
    }

    @Override
    final boolean OooO0OO(p0 message) {
        return message instanceof f;
    }
}
