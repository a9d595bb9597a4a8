package com.google.android.gms.ads.internal.util;

/**
 * Deprecated empty interface with no methods, used only as a type.
 */
@Deprecated
public interface o0000O00 {
}
