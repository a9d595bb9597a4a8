package com.google.android.gms.ads;

/**
 * An empty type; the builder in oo000o passes null for it to pick that constructor.
 */
public final class o00000O {

}
