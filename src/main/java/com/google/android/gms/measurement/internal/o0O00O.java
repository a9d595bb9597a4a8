/*
 * Declares one argument-free method that answers with a boolean.
 */
package com.google.android.gms.measurement.internal;

public interface o0O00O {
    boolean OooO00o();
}
