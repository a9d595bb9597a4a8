// Stand-in for the Play services GmsClient (play-services-base), not served here: a BaseGmsClient
// built from ClientSettings and the manager's callbacks.
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public abstract class OooOO0_2<T extends IInterface> extends OooO0o_2<T> {
    private final com.google.android.gms.common.internal.OooO_2 clientSettings;
    private final Set<Scope> scopes;
    private final Account account;

    protected OooOO0_2(Context context, Looper looper, int serviceId, com.google.android.gms.common.internal.OooO_2 clientSettings,
            com.google.android.gms.common.api.internal.OooO0o_2 connectionCallbacks,
            com.google.android.gms.common.api.internal.OooOOOO connectionFailedListener) {
        super(context, looper, o00O000o.getInstance(context), serviceId,
                connectionCallbacks == null ? null : new o000OOo(connectionCallbacks),
                connectionFailedListener == null ? null : connectionFailedListener::o00000oO,
                clientSettings.getRealClientClassName());
        this.clientSettings = clientSettings;
        this.account = clientSettings.getAccount();
        // The public class runs these scopes through an overridable scope-validation hook and
        // throws if the hook adds any scope; this stub keeps them as given.
        this.scopes = clientSettings.getAllRequestedScopes();
    }

    protected final com.google.android.gms.common.internal.OooO_2 getClientSettings() {
        return clientSettings;
    }

    public final Account getAccount() {
        return account;
    }

    protected final Set<Scope> getScopes() {
        return scopes;
    }
}
