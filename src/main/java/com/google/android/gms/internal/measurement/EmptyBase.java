/*
 * Declares an empty public class with no fields or methods.
 */
package com.google.android.gms.internal.measurement;

public class EmptyBase {
}
