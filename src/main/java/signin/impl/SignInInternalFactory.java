/*
 * Builder behind SignIn.INTERNAL_API. Its one method casts the options and reads a static constant
 * before throwing, so connecting through that API never produces a client.
 */
package signin.impl;

import android.content.Context;
import android.os.Looper;

final class SignInInternalFactory extends com.google.android.gms.common.api.OooO00o_2.OooO00o_3 {

    @Override
    public final com.google.android.gms.common.api.OooO00o_2.OooOO0_2 OooO00o(Context context, Looper looper,
            com.google.android.gms.common.internal.OooO_2 clientSettings, Object options,
            com.google.android.gms.common.api.OooOO0_2.OooO00o_2 connectionCallbacks,
            com.google.android.gms.common.api.OooOO0_2.OooO0O0_2 connectionFailedListener) {
        // Options that are not SignInNoOptions fail here with ClassCastException before the throw
        // below is reached.
        SignInNoOptions noOptions = (SignInNoOptions) options;
        int clientConstant = com.google.android.gms.signin.internal.OooO00o_2.Oooo0;
        // No client is built for the internal API; this always throws a NullPointerException.
        throw null;
    }
}
