package com.google.android.gms.ads.internal.overlay;

/**
 * Callback interface of six methods that return nothing; only o000000O takes an argument, an int.
 */
public interface oo000o {
    public void o000000O(int value);

    public void o00Oo0o();

    public void o00oOOOo();

    public void o00ooOoO();

    public void o0O0000o();

    public void o0oO0O0o();
}
