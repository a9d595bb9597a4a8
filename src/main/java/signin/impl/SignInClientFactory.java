/*
 * Builder behind SignIn.API. It casts the options to SignInOptions and creates an OooO00o_2 client
 * from the context, looper, settings and callbacks, passing along a value that ooOO derives from
 * the settings.
 */
package signin.impl;

import android.content.Context;
import android.os.Looper;

final class SignInClientFactory extends com.google.android.gms.common.api.OooO00o_2.OooO00o_3 {

    @Override
    public final com.google.android.gms.common.api.OooO00o_2.OooOO0_2 OooO00o(Context context, Looper looper,
            com.google.android.gms.common.internal.OooO_2 clientSettings, Object options,
            com.google.android.gms.common.api.OooOO0_2.OooO00o_2 connectionCallbacks,
            com.google.android.gms.common.api.OooOO0_2.OooO0O0_2 connectionFailedListener) {
        // A non-null options object of any other type throws ClassCastException here.
        SignInOptions signInOptions = (SignInOptions) options;
        return new com.google.android.gms.signin.internal.OooO00o_2(context, looper, true, clientSettings,
                com.google.android.gms.signin.internal.OooO00o_2.ooOO(clientSettings), connectionCallbacks,
                connectionFailedListener);
    }
}
