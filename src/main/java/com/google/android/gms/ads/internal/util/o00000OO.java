package com.google.android.gms.ads.internal.util;

/**
 * Empty implementation of the deprecated o0000O00 interface that adds no members.
 */
final class o00000OO implements o0000O00 {
}
