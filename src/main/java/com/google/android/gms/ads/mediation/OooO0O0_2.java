/*
 * Declares no members, so it serves only as a type tag.
 */
package com.google.android.gms.ads.mediation;

public interface OooO0O0_2 {
}
