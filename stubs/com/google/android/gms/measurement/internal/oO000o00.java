// Stand-in for the measurement SDK's service-side binder (play-services-measurement), not served
// here: the service core that its queued calls run against. The core keeps the conditional user
// properties it is given, per app, and answers the queries from them; the back end that would
// store and upload them is not rebuilt.
package com.google.android.gms.measurement.internal;

import java.util.ArrayList;
import java.util.List;

final class oO000o00 {
    private final Core core = new Core();

    static Core o00Oo0o(oO000o00 owner) {
        return owner.core;
    }

    /** The service core: the conditional properties and the current screen of each app. */
    static final class Core {
        private final List properties = new ArrayList();
        private final java.util.Map screens = new java.util.HashMap();

        /** The stand-in runs its calls on the caller's thread; there is no thread to check. */
        final void OooO0Oo() {
        }

        final Core OoooOOO() {
            return this;
        }

        /** Conditional properties of an app, from an origin (any when null), with a name (any when null). */
        final synchronized List OooooO0(String appId, String origin, String name) {
            List found = new ArrayList();
            for (Object o : properties) {
                zzac p = (zzac) o;
                if (appId != null && appId.equals(p.OooOOOO) && (origin == null || origin.equals(p.OooOOOo))
                        && (name == null || (p.OooOOo0 != null && name.equals(p.OooOOo0.OooOOOo)))) {
                    found.add(p);
                }
            }
            return found;
        }

        /** The user properties of an app's conditional properties, as OooooO0 matches them. */
        final synchronized List OoooOoo(String appId, String origin, String name) {
            List found = new ArrayList();
            for (Object o : OooooO0(appId, origin, name)) {
                found.add(((zzac) o).OooOOo0);
            }
            return found;
        }

        /** Clears a conditional property (its value is null). */
        final void OooOOo(zzac property, zzq metadata) {
            OooOOo0(property);
        }

        /** Sets a conditional property. */
        final void OooOoO0(zzac property, zzq metadata) {
            OooOo(property);
        }

        final synchronized void OooOOo0(zzac property) {
            remove(property);
        }

        final synchronized void OooOo(zzac property) {
            remove(property);
            properties.add(new zzac(property));
        }

        /** An app's metadata was sent: nothing is kept for it. */
        final void OooOo00(zzq metadata) {
        }

        final void OooOOOO(zzq metadata) {
        }

        /** The current screen of an app; a null screen clears it. */
        final synchronized void OooOo0(String appId, oOO0000 screen) {
            if (screen == null) {
                screens.remove(appId);
            } else {
                screens.put(appId, screen);
            }
        }

        private void remove(zzac property) {
            String name = property.OooOOo0 == null ? null : property.OooOOo0.OooOOOo;
            for (int i = properties.size() - 1; i >= 0; i--) {
                zzac p = (zzac) properties.get(i);
                if (oO000O0O.OooO00o(p.OooOOOO, property.OooOOOO) && p.OooOOo0 != null && oO000O0O.OooO00o(p.OooOOo0.OooOOOo, name)) {
                    properties.remove(i);
                }
            }
        }
    }
}
