package signin.impl;

/**
 * Option type for SignIn.INTERNAL_API; equals and hashCode both throw.
 */
public final class SignInNoOptions implements com.google.android.gms.common.api.OooO00o_2.OooO0o_2 {

    // Not supported: always throws a NullPointerException.
    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    // Not supported: always throws a NullPointerException.
    @Override
    public final int hashCode() {
        throw null;
    }
}
