/*
 * Callback interface with two outcomes: one receives an account accessor and a scope set, the
 * other a ConnectionResult.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

public interface o0000OO0 {

    void OooO0OO(com.google.android.gms.common.internal.IAccountAccessor accountAccessor, Set<Scope> scopes);
    void OooO0O0(ConnectionResult result);
}
