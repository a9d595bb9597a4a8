// Stand-in for the ads SDK's string request (play-services-ads), not served here: a URL request whose
// response text goes to its listener.
package com.google.android.gms.internal.ads;

public class t1 extends n0 {
    private final t0 listener;

    public t1(int method, String url, t0 listener, s0 errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected void OooOOoo(Object response) {
        OooOooO((String) response);
    }

    protected void OooOooO(String response) {
        if (listener != null) {
            listener.OooO00o(response);
        }
    }
}
