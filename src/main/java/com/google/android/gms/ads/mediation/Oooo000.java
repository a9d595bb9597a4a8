/*
 * Adds a boolean query to the View accessor it inherits from OooOOO.
 */
package com.google.android.gms.ads.mediation;

public interface Oooo000 extends OooOOO {
    boolean OooO00o();
}
