package com.google.android.gms.ads.internal.util;

/**
 * Empty interface with no methods, usable only as a type.
 */
public interface o000000 {
}
