/*
 * Empty interface used as the type of FlagConfig's extension field, which that constructor always
 * sets to null.
 */
package com.google.android.gms.internal.measurement;

public interface Marker {
}
