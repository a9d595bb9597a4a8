/*
 * Declares an empty public final class with no fields or methods.
 */
package com.google.android.gms.ads.internal;

public final class o000oOoO {}
