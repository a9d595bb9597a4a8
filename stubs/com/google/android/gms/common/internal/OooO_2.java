// Stand-in for the Play services ClientSettings (play-services-base), not served here: the account,
// scopes and calling class a client is built with.
package com.google.android.gms.common.internal;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class OooO_2 {
    private final Account account;
    private final Set<Scope> requiredScopes;
    private final Set<Scope> allRequestedScopes;
    private final String realClientPackageName;
    private final String realClientClassName;

    public OooO_2(Account account, Set<Scope> requiredScopes, String realClientPackageName, String realClientClassName) {
        this.account = account;
        this.requiredScopes = requiredScopes == null ? Collections.emptySet() : Collections.unmodifiableSet(requiredScopes);
        // The public class also adds each optional API's scopes here; this stub takes none, so
        // both sets hold the same scopes.
        this.allRequestedScopes = Collections.unmodifiableSet(new HashSet<>(this.requiredScopes));
        this.realClientPackageName = realClientPackageName;
        this.realClientClassName = realClientClassName;
    }

    public Account getAccount() {
        return account;
    }

    public Set<Scope> getRequiredScopes() {
        return requiredScopes;
    }

    public Set<Scope> getAllRequestedScopes() {
        return allRequestedScopes;
    }

    public String getRealClientPackageName() {
        return realClientPackageName;
    }

    public String getRealClientClassName() {
        return realClientClassName;
    }
}
