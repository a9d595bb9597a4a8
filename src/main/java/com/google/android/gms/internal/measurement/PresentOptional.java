/*
 * Represents a present optional value: OooO0O0 always reports true and OooO00o returns the held
 * reference. The same reference drives equals, hashCode and the Optional.of(...) text.
 */
package com.google.android.gms.internal.measurement;

final class PresentOptional extends oO0OO0O {
    private final Object reference;

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Only another PresentOptional can be equal, compared through the references' equals; with
        // a null reference, equals and hashCode throw NullPointerException.
        if (obj instanceof PresentOptional) {
            PresentOptional presentOptional = (PresentOptional) obj;
            return this.reference.equals(presentOptional.reference);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.reference.hashCode() + 1502476572;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Optional.of(");
        sb.append(this.reference);
        sb.append(")");
        return sb.toString();
    }

    PresentOptional(Object t) {
        this.reference = t;
    }

    @Override
    public final Object OooO00o() {
        return this.reference;
    }

    @Override
    public final boolean OooO0O0() {
        return true;
    }
}
