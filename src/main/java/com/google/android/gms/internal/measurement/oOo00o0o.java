/*
 * Looks up a raw value by flag name; oOo0o0oO uses it for its value sources and treats a null
 * result as not found.
 */
package com.google.android.gms.internal.measurement;

@SuppressWarnings("all")
interface oOo00o0o {

    Object OooOo0o(String flagName);
}
