/*
 * Runnable posted on sign-out that disconnects the manager's client with a message naming the
 * client's class.
 */
package com.google.android.gms.common.api.internal;

final class o0OO00O implements Runnable {
    final oo0o0Oo OooOOOO;

    o0OO00O(oo0o0Oo signOutListener) {
        this.OooOOOO = signOutListener;
    }

    @Override
    public final void run() {
        o0O0O00.OooOOo(this.OooOOOO.OooO00o).OooO0Oo(o0O0O00.OooOOo(this.OooOOOO.OooO00o).getClass().getName().concat(" disconnecting because it was signed out."));
    }
}
