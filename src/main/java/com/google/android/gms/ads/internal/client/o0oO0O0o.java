/*
 * Declares an empty final class with no members.
 */
package com.google.android.gms.ads.internal.client;

public final class o0oO0O0o {
}
