/*
 * Abstract contract with three hooks, two taking an object and one testing whether a p0 message is
 * handled by the implementation.
 */
package com.google.android.gms.internal.measurement;

@SuppressWarnings("all")
abstract class oo000000 {
    abstract O0OO00 OooO00o(Object obj);

    abstract void OooO0O0(Object obj);

    abstract boolean OooO0OO(p0 message);
}
