/*
 * Interface extending OooOO0_2 with two methods, setResultCallback and disconnect.
 */
package signin.impl;

public interface SignInService extends com.google.android.gms.common.api.OooO00o_2.OooOO0_2 {
    void setResultCallback(com.google.android.gms.signin.internal.OooO_2 callback);

    void disconnect();
}
