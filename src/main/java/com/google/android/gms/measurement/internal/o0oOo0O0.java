/*
 * Empty public class holding no state, with only a no-argument constructor.
 */
package com.google.android.gms.measurement.internal;

public final class o0oOo0O0
{

    public o0oOo0O0() {
    }
    
}
