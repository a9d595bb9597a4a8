/*
 * Public empty class with no fields or methods.
 */
package com.google.android.gms.common.api.internal;

public final class o000O0o {
}
