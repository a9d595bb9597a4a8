/*
 * Empty class with no fields or methods.
 */
package com.google.android.gms.ads.internal.util;

public final class o0000oo {
}
