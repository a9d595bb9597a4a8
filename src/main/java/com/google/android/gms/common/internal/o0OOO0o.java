/*
 * Plain holder exposing a publicly writable set of Scope objects.
 */
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class o0OOO0o {
    public Set<Scope> OooO00o;
}
