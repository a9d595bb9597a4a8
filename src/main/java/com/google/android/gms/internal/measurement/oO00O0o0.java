/*
 * Declares an empty package-private class implementing j, with no members of its own.
 */
package com.google.android.gms.internal.measurement;

final class oO00O0o0 implements j {
}
