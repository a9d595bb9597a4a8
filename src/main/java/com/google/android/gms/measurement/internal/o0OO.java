/*
 * Bridges the a5 logging callback to a log object reached through the owner o0OOO0. A numeric
 * level, together with two flags, selects one of nine channel getters on that object. The size of
 * the argument list then selects which message overload is called on the chosen channel. No state
 * is kept beyond the owner reference.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.a5;

import java.util.List;

final class o0OO implements a5 {
    /**
     * Owner whose OooO00o field yields the object whose OooO00o() exposes every channel used
     * below.
     */
    final o0OOO0 OooO00o;

    // Picks the log channel from the level and flags, then logs with as many arguments as given.
    @Override public final void OooO00o(int level, String message, List args, boolean primary, boolean secondary) {
        o0O00o00 channel;
        // Level is shifted down by one, so level 1 hits case 0 and level 5 hits case 4; level 3
        // (case 2), level 0 and levels above 5 all fall to the default channel.
        switch (level - 1) {
            case 0:
                channel = this.OooO00o.OooO00o.OooO00o().OooOOOO();
                break;
            case 1:
                // The primary flag takes precedence over secondary; the middle getter is used only
                // when both flags are false.
                if (primary) {
                    channel = this.OooO00o.OooO00o.OooO00o().OooOOo();
                } else if (!secondary) {
                    channel = this.OooO00o.OooO00o.OooO00o().OooOOo0();
                } else {
                    channel = this.OooO00o.OooO00o.OooO00o().OooOOOo();
                }
                break;
            case 3:
                channel = this.OooO00o.OooO00o.OooO00o().OooOo00();
                break;
            case 4:
                if (primary) {
                    channel = this.OooO00o.OooO00o.OooO00o().OooOo();
                } else if (!secondary) {
                    channel = this.OooO00o.OooO00o.OooO00o().OooOo0O();
                } else {
                    channel = this.OooO00o.OooO00o.OooO00o().OooOo0();
                }
                break;
            default:
                channel = this.OooO00o.OooO00o.OooO00o().OooOOoo();
                break;
        }

        // An empty list, or one with more than three entries, logs only the message and drops
        // every argument; for example five args go to OooO00o(message).
        switch (args.size()) {
            case 1:
                channel.OooO0O0(message, args.get(0));
                return;
            case 2:
                channel.OooO0OO(message, args.get(0), args.get(1));
                return;
            case 3:
                channel.OooO0Oo(message, args.get(0), args.get(1), args.get(2));
                return;
            default:
                channel.OooO00o(message);
        }
    }

    o0OO(o0OOO0 owner) {
        this.OooO00o = owner;
    }
}
