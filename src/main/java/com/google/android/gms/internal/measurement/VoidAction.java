/*
 * Callback taking no arguments and returning nothing, run only for its side effects.
 */
package com.google.android.gms.internal.measurement;

public interface VoidAction {
    void run();
}
