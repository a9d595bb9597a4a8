/*
 * Empty final class with no fields, methods or behavior of its own.
 */
package com.google.android.gms.internal.measurement;

public final class Placeholder {
}
