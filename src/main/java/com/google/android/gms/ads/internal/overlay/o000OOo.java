/*
 * Callback pair: one method takes an int value and the other takes a boolean flag.
 */
package com.google.android.gms.ads.internal.overlay;

public interface o000OOo {
    void Oooo00O(int value);

    void Oooo00o(boolean flag);
}
