/*
 * Declares an empty final class; it appears as a parameter type of the o00O000 constructor.
 */
package com.google.android.gms.common.internal;

public final class o00oOoo {
}
