/*
 * Links a video controller (o0O00o0) with video lifecycle callbacks, and every read and write of
 * either field holds the one lock object. OooO00o stores the callbacks and forwards them, wrapped
 * in o0OO000, to the current controller if there is one. OooO0OO stores a new controller and
 * replays any stored callbacks onto it, so callers may set the two in either order. A
 * RemoteException from the controller is logged through i40, not rethrown.
 */
package com.google.android.gms.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.o0O00o0;
import com.google.android.gms.ads.internal.client.o0OO000;
import com.google.android.gms.internal.ads.i40;

public final class o00Ooo {

    /**
     * Private lock used by all three methods; locking on it rather than on this keeps outside code
     * from holding the monitor.
     */
    private final Object OooO00o = new Object();
    private o00Ooo.OooO00o_2 OooO0OO;
    private o0O00o0 OooO0O0;

    public void OooO00o(o00Ooo.OooO00o_2 videoLifecycleCallbacks) {
        synchronized(this.OooO00o) {
            this.OooO0OO = videoLifecycleCallbacks;
            if (this.OooO0O0 != null) {
                try {
                    // A null callback object is passed to the controller as null rather than being
                    // wrapped.
                    this.OooO0O0.o0000oOO(videoLifecycleCallbacks == null ? null : new o0OO000(videoLifecycleCallbacks));
                } catch (RemoteException e) {
                    i40.OooO0o0("Unable to call setVideoLifecycleCallbacks on video controller.", e);
                }

            }
        }
    }

    public final o0O00o0 OooO0O0() {
        synchronized(this.OooO00o) {
            return this.OooO0O0;
        }
    }

    public final void OooO0OO(o0O00o0 controller) {
        synchronized(this.OooO00o) {
            this.OooO0O0 = controller;
            // Hand callbacks set earlier over to the new controller.
            if (this.OooO0OO != null) {
                o00Ooo.OooO00o_2 videoLifecycleCallbacks = this.OooO0OO;
                // This nested call locks OooO00o again while already holding it; Java monitors are
                // reentrant, so the same thread does not deadlock.
                this.OooO00o(videoLifecycleCallbacks);
            }

        }
    }

    /**
     * An abstract class whose methods all have empty bodies, so a subclass overrides only the
     * events it needs.
     */
    public abstract static class OooO00o_2 {
        public OooO00o_2() {
        }

        public void OooO00o() {
        }

        public void OooO0O0(boolean b) {
        }

        public void OooO0OO() {
        }

        public void OooO0Oo() {
        }

        public void OooO0o0() {
        }
    }
}
