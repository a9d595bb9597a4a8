// Stand-in for the Play services sign-in coordinator (play-services-base), not served here. Sign-in is
// a host service with no account here: every sign-in attempt reports SIGN_IN_REQUIRED.
package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.signin.internal.zak;

public final class o000 {
    private final Context context;
    private final Handler handler;
    private final com.google.android.gms.common.internal.OooO_2 clientSettings;
    private o0000OO0 listener;

    public o000(Context context, Handler handler, com.google.android.gms.common.internal.OooO_2 clientSettings) {
        this.context = context;
        this.handler = handler;
        this.clientSettings = clientSettings;
    }

    public final void o0O0000o(o0000OO0 listener) {
        this.listener = listener;
        handler.post(new o000OO(this));
    }

    public final void o0oO0O0o() {
        listener = null;
    }

    static o0000OO0 o00oOOOo(o000 coordinator) {
        return coordinator.listener != null ? coordinator.listener : new o0000OO0() {
            @Override
            public void OooO0OO(com.google.android.gms.common.internal.IAccountAccessor accountAccessor, java.util.Set<com.google.android.gms.common.api.Scope> scopes) {
            }

            @Override
            public void OooO0O0(ConnectionResult result) {
            }
        };
    }

    static void o00ooOoO(o000 coordinator, zak response) {
        ConnectionResult result = response.getConnectionResult();
        if (result.isSuccess()) {
            // On success a null account accessor is passed on, not one taken from the response as
            // the library does, so OooO0OO in o00000 turns it into error 4.
            o00oOOOo(coordinator).OooO0OO(null, clientSettings(coordinator).getRequiredScopes());
        } else {
            o00oOOOo(coordinator).OooO0O0(result);
        }
        coordinator.o0oO0O0o();
    }

    private static com.google.android.gms.common.internal.OooO_2 clientSettings(o000 coordinator) {
        return coordinator.clientSettings;
    }
}
