package com.google.android.gms.ads.internal.util;

/**
 * Empty class with no fields or methods; its instances carry no state.
 */
public final class o00000O0 {
}
