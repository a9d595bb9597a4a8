/*
 * Declares no fields or methods, so an instance carries no state at all.
 */
package com.google.android.gms.ads.internal.overlay;

public final class o000oOoO {
}
