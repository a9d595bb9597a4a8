/*
 * A non-final class with no members, so it can be instantiated or subclassed but adds no behavior.
 */
package com.google.android.gms.ads;

public class o00Oo0 {

}
