/*
 * Has no members; o0OoOo0's package-private constructor takes it as a parameter, and that class's
 * builder passes null for it.
 */
package com.google.android.gms.ads;

public final class o00000O0 {

}
