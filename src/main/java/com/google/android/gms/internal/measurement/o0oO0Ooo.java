/*
 * Empty package-private class implementing the j interface, with no members.
 */
package com.google.android.gms.internal.measurement;

final class o0oO0Ooo implements j {}
