/*
 * Holds the static descriptors for two sign-in APIs, each pairing a name with a builder and its
 * own key. API builds clients through SignInClientFactory from SignInOptions. INTERNAL_API uses
 * SignInInternalFactory, which never returns a client. The "profile" and "email" scopes are also
 * exposed here.
 */
package signin.impl;

import com.google.android.gms.common.api.Scope;

public final class SignIn {

    public static final com.google.android.gms.common.api.OooO00o_2.OooOO0O_2<com.google.android.gms.signin.internal.OooO00o_2> SIGN_IN_CLIENT_KEY =
            new com.google.android.gms.common.api.OooO00o_2.OooOO0O_2<>();

    public static final com.google.android.gms.common.api.OooO00o_2.OooOO0O_2<com.google.android.gms.signin.internal.OooO00o_2> INTERNAL_CLIENT_KEY =
            new com.google.android.gms.common.api.OooO00o_2.OooOO0O_2<>();

    public static final com.google.android.gms.common.api.OooO00o_2.OooO00o_3<com.google.android.gms.signin.internal.OooO00o_2, SignInOptions> CLIENT_BUILDER =
            new SignInClientFactory();
    
    static final com.google.android.gms.common.api.OooO00o_2.OooO00o_3<com.google.android.gms.signin.internal.OooO00o_2, SignInNoOptions> INTERNAL_CLIENT_BUILDER = new
            SignInInternalFactory();

    public static final Scope PROFILE_SCOPE = new Scope("profile");

    public static final Scope EMAIL_SCOPE = new Scope("email");

    /**
     * Static fields initialize in order, so the keys and builders must stay declared above these
     * two descriptors, or the descriptors would capture nulls.
     */
    public static final com.google.android.gms.common.api.OooO00o_2<SignInOptions> API =
            new com.google.android.gms.common.api.OooO00o_2<>("SignIn.API", CLIENT_BUILDER, SIGN_IN_CLIENT_KEY);

    public static final com.google.android.gms.common.api.OooO00o_2<SignInNoOptions> INTERNAL_API = new com.google.android.gms.common.api.OooO00o_2<>
            ("SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT_KEY);
}
