/*
 * Declares an empty final class with no fields or methods.
 */
package com.google.android.gms.ads.internal.client;

public final class o0OoO00O {
}
