/*
 * Declares an empty interface with no members.
 */
package com.google.android.gms.common.internal;

public interface o00O00 {

}
