/*
 * Single-method supplier interface; o0O0ooO is an implementation returning an Object.
 */
package com.google.android.gms.measurement.internal;

interface o0O0o {
    Object OooO00o();
}
