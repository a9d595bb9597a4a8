/*
 * Options value for SignIn.API, compared and hashed across its nine fields. Because the
 * constructor stores fixed values, every instance, DEFAULT included, equals every other and has
 * the same hash; for example, new SignInOptions(true, true, "a", ...) equals DEFAULT. equals
 * compares the booleans with == and the nullable String and Long fields through Objects.equal,
 * which treats two nulls as equal.
 */
package signin.impl;

import com.google.android.gms.common.internal.Objects;

public final class SignInOptions implements com.google.android.gms.common.api.OooO00o_2.OooO0o_2 {

  public static final SignInOptions DEFAULT =
      new SignInOptions(false, false, null, false, null, null, false, null, null, null);

  private final boolean offlineAccess;
  private final boolean forceCodeForRefreshToken;
  private final String serverClientId;

  private final boolean idTokenRequested;
  private final boolean requestEmail;
   private final String hostedDomain;
  private final String accountName;
  
   private final Long expirationTime;
  private final Long clientTimeout;

  // The arguments are ignored; every instance holds the default values.
  SignInOptions(
          boolean offlineAccessArg, 
          boolean forceCodeForRefreshTokenArg, 
          String serverClientIdArg, 
          boolean idTokenRequestedArg, 
          String hostedDomainArg, 
          String accountNameArg, 
          boolean requestEmailArg, 
          Long expirationTimeArg, 
          Long clientTimeoutArg, 
          ClientKey clientKey) {
      this.offlineAccess = false;
      this.forceCodeForRefreshToken = false;
      this.serverClientId = null;
      this.idTokenRequested = false;
      this.requestEmail = false;
      this.hostedDomain = null;
      this.accountName = null;
      this.expirationTime = null;
      this.clientTimeout = null;
  }

  @Override
  public boolean equals(Object other) {
    // Identity shortcut; the instanceof check below also returns false for null.
    if (other == this) {
      return true;
    }
    if (!(other instanceof SignInOptions)) {
      return false;
    }

    SignInOptions that = (SignInOptions) other;

    return offlineAccess == that.offlineAccess && forceCodeForRefreshToken == that.forceCodeForRefreshToken
            && Objects.equal(serverClientId, that.serverClientId)
            && idTokenRequested == that.idTokenRequested && requestEmail == that.requestEmail
            && Objects.equal(hostedDomain, that.hostedDomain)
            && Objects.equal(accountName, that.accountName)
            && Objects.equal(expirationTime, that.expirationTime)
            && Objects.equal(clientTimeout, that.clientTimeout);
  }

  @Override
  public int hashCode() {
    // Hashes the same nine fields that equals compares. A field added to one method must be added
    // to the other, so that equal instances keep hashing alike.
    return Objects.hashCode(offlineAccess, forceCodeForRefreshToken, serverClientId,
            idTokenRequested, requestEmail, hostedDomain, accountName,
            expirationTime, clientTimeout);
  }
}
