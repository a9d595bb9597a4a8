// Stand-in for the sign-in service (a phone number or Facebook account) that the app signs in through and that
// cannot be had here. A sign-in finishes at once and answers with a new account: its id, a token for the app's
// server (whose stand-in accepts any non-empty token) and a display name.
package example.signin;

import java.util.UUID;

public class SignIn {

    public interface Callback {
        void onSignedIn(String token, String accountId, String name);
    }

    public static void signIn(Callback callback) {
        String accountId = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        callback.onSignedIn(UUID.randomUUID().toString(), accountId, "User " + accountId.substring(0, 4));
    }
}
