/*
 * Declares an empty package-private final class with no members.
 */
package com.google.android.gms.internal.measurement;

@SuppressWarnings("all")
final class oo0OOoo {
}
