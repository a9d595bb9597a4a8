// Stand-in for the Play services sign-in client (play-services-base), not served here. Sign-in is a
// host service and this device has no signed-in account: every sign-in answers SIGN_IN_REQUIRED.
package com.google.android.gms.signin.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import ipc.base.BaseProxy;
import signin.impl.SignInService;

public class OooO00o_2 extends com.google.android.gms.common.internal.OooOO0_2<IInterface> implements SignInService {
    public static final int Oooo0 = 44;

    private final Bundle signInOptionsBundle;
    private final Handler handler;

    public OooO00o_2(Context context, Looper looper, boolean requireSignIn, com.google.android.gms.common.internal.OooO_2 clientSettings,
            Bundle signInOptionsBundle, com.google.android.gms.common.api.internal.OooO0o_2 connectionCallbacks,
            com.google.android.gms.common.api.internal.OooOOOO connectionFailedListener) {
        super(context, looper, Oooo0, clientSettings, connectionCallbacks, connectionFailedListener);
        this.signInOptionsBundle = signInOptionsBundle;
        this.handler = new Handler(looper);
    }

    public static Bundle ooOO(com.google.android.gms.common.internal.OooO_2 clientSettings) {
        Bundle bundle = new Bundle();
        bundle.putString("com.google.android.gms.signin.internal.realClientPackageName", clientSettings.getRealClientPackageName());
        return bundle;
    }

    @Override
    protected IInterface OooOOoo(IBinder binder) {
        return new BaseProxy(binder, "com.google.android.gms.signin.internal.ISignInService") {
        };
    }

    @Override
    protected String OooOooo() {
        return "com.google.android.gms.signin.internal.ISignInService";
    }

    @Override
    protected String Oooo000() {
        return "com.google.android.gms.signin.service.START";
    }

    @Override
    protected Bundle OooOoOO() {
        return signInOptionsBundle;
    }

    @Override
    public void setResultCallback(com.google.android.gms.signin.internal.OooO_2 callback) {
        // Unlike the library's client, this stub sends no sign-in request to the bound service. It
        // posts the fixed SIGN_IN_REQUIRED answer to the client's looper, so the callback runs
        // later on that thread and never inside this call.
        handler.post(() -> callback.OooO00o(new zak(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED))));
    }

    @Override
    public void disconnect() {
        OooO0Oo("Disconnect called.");
    }
}
