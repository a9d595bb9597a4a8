// Stand-in for the measurement SDK's preferences store (play-services-measurement), not served
// here: holds the SharedPreferences that the tree's o0O0o0 / o0O0o000 values read and write, the
// stored app instance id, consent, session timeout and deep link retrieval state, and the health
// monitor of logged errors.
package com.google.android.gms.measurement.internal;

import android.content.SharedPreferences;
import android.util.Pair;

final class o0OO000 {
    /** The health monitor sample that stands for none. */
    static final Pair OooO0OO = new Pair("", 0L);

    private final SharedPreferences preferences;
    final o0O0oo00 OooO0o0 = new o0O0oo00();
    final StringValue OooO0oo;
    final o0O0o0 OooOO0o;
    final o0O0o0 OooOo0;
    final o0O0o000 OooOo00;

    o0OO000(SharedPreferences preferences) {
        this.preferences = preferences;
        this.OooO0oo = new StringValue("previous_app_instance_id");
        this.OooOO0o = new o0O0o0(this, "session_timeout", 1800000L);
        this.OooOo0 = new o0O0o0(this, "deep_link_retrieval_attempts", 0L);
        this.OooOo00 = new o0O0o000(this, "deep_link_retrieval_complete", false);
    }

    final SharedPreferences OooOOO0() {
        return preferences;
    }

    /** The stand-in reads and writes on the caller's thread; there is no thread to check. */
    final void OooO0o() {
    }

    /** Whether the store is ready: the preferences are at hand from the start. */
    final boolean OooOO0o() {
        return true;
    }

    /** The stored consent, or the unset one. */
    final OooOOO OooOOOO() {
        return OooOOO.OooO0O0(preferences.getString("consent_settings", "G1"));
    }

    /** A string kept in the preferences under its key. */
    final class StringValue {
        private final String key;

        StringValue(String key) {
            this.key = key;
        }

        final String OooO00o() {
            return preferences.getString(key, null);
        }

        final void OooO0O0(String value) {
            preferences.edit().putString(key, value).apply();
        }
    }
}
