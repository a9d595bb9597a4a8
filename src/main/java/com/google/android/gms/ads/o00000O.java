package com.google.android.gms.ads;

/**
 * An empty type; the builder in VideoOptions passes null for it to pick that constructor.
 */
public final class o00000O {

}
