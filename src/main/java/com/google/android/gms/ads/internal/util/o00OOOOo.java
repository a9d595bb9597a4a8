/*
 * Declares an empty final class with no members or behaviour.
 */
package com.google.android.gms.ads.internal.util;

public final class o00OOOOo {}
