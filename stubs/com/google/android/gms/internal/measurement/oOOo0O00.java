// Stand-in for the measurement SDK's extension key (its copy of protobuf lite's ObjectIntPair), not
// served here: a message and a field number, equal when both are.
package com.google.android.gms.internal.measurement;

final class oOOo0O00 {
    private final Object object;
    private final int number;

    oOOo0O00(Object object, int number) {
        this.object = object;
        this.number = number;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof oOOo0O00 && ((oOOo0O00) other).object == object && ((oOOo0O00) other).number == number;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(object) * 65535 + number;
    }
}
