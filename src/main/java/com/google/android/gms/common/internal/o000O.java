/*
 * Empty final class that declares no fields or methods.
 */
package com.google.android.gms.common.internal;

public final class o000O {
}
