// Stand-in for the Play services BaseGmsClient callback proxy (play-services-basement), not served
// here: delivers one result to the client's listener on the client's handler.
package com.google.android.gms.common.internal;

abstract class o000O00<TListener> {
    private TListener listener;
    private boolean delivered = false;
    final OooO0o_2<?> client;

    o000O00(OooO0o_2<?> client, TListener listener) {
        this.client = client;
        this.listener = listener;
    }

    protected abstract void OooO00o(TListener listener);

    protected abstract void OooO0O0();

    public final void OooO0OO() {
        TListener current;
        synchronized (this) {
            current = this.listener;
            if (this.delivered) {
                android.util.Log.w("GmsClient", "Callback proxy " + toString() + " being reused. This is not safe.");
            }
        }
        if (current != null) {
            OooO00o(current);
        }
        synchronized (this) {
            this.delivered = true;
        }
        OooO0Oo();
    }

    public final void OooO0Oo() {
        OooO0o0();
        client.removeCallbackProxy(this);
    }

    public final void OooO0o0() {
        synchronized (this) {
            this.listener = null;
        }
    }
}
