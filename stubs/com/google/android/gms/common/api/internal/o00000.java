// Stand-in for the Play services connection progress callbacks (play-services-base), not served here:
// once the client's service is bound, asks it for the remote service, or reports the failure.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Collections;
import java.util.Set;

final class o00000 implements com.google.android.gms.common.internal.OooO0o_2.OooO0OO_2, o0000OO0 {
    final OooO_2 manager;
    private final com.google.android.gms.common.api.OooO00o_2.OooOO0_2 client;
    private final ApiKey<?> apiKey;
    private IAccountAccessor accountAccessor;
    private Set<Scope> scopes;
    private boolean bound;

    o00000(OooO_2 manager, com.google.android.gms.common.api.OooO00o_2.OooOO0_2 client, ApiKey<?> apiKey) {
        this.manager = manager;
        this.client = client;
        this.apiKey = apiKey;
    }

    private void requestServiceIfReady() {
        if (bound && client instanceof com.google.android.gms.common.internal.OooO0o_2) {
            ((com.google.android.gms.common.internal.OooO0o_2<?>) client).getRemoteService(accountAccessor, scopes != null ? scopes : Collections.emptySet());
        }
    }

    @Override
    public final void OooO00o(ConnectionResult result) {
        OooO_2.OooOOo(manager).post(() -> {
            o0O0O00<?> connectionManager = manager.OooOo0o(apiKey);
            if (connectionManager == null) {
                return;
            }
            if (!result.isSuccess()) {
                connectionManager.o00000oO(result);
                return;
            }
            bound = true;
            if (client.OooOOOO()) {
                requestServiceIfReady();
                return;
            }
            try {
                client.getClass();
                // The service is requested with the stored accessor and scopes, or an empty set
                // when no scopes were stored; the library passes no accessor and the client's
                // scopes for connectionless use.
                requestServiceIfReady();
            } catch (SecurityException e) {
                client.OooO0Oo("Failed to get service from broker.");
                connectionManager.o00000oO(new ConnectionResult(10));
            }
        });
    }

    @Override
    public final void OooO0OO(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        if (accountAccessor == null || scopes == null) {
            OooO0O0(new ConnectionResult(4));
            return;
        }
        this.accountAccessor = accountAccessor;
        this.scopes = scopes;
        requestServiceIfReady();
    }

    @Override
    public final void OooO0O0(ConnectionResult result) {
        o0O0O00<?> connectionManager = manager.OooOo0o(apiKey);
        if (connectionManager != null) {
            connectionManager.Oooo000(result);
        }
    }
}
