/*
 * Listens for shared-preferences changes for an o00O0000 owner and locks the owner while it walks
 * the owner's o000OOo0 entries.
 */
package com.google.android.gms.ads.internal.util;

import android.content.SharedPreferences;

import com.google.android.gms.ads.internal.o00Ooo;

import java.util.List;
import java.util.Map;
import java.util.Set;

final class o00
implements SharedPreferences.OnSharedPreferenceChangeListener {
    final o00O0000 OooO0O0;
    private final String OooO00o;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String string) {
        synchronized (this.OooO0O0) {
            for (o000OOo0 entry : (List<o000OOo0>) o00O0000.OooO00o(this.OooO0O0)) {
                String string2 = this.OooO00o;
                Map map = entry.OooO00o;
                // An entry matches when its map holds, under this listener's string, a set
                // containing the changed key. Every match repeats the o00ooo(false) call, so a
                // single change can trigger it several times.
                if (!map.containsKey(string2) || !((Set)map.get(string2)).contains(string)) continue;
                o00Ooo.OooOOo0().OooO0oo().o00ooo(false);
            }
        }
    }

    public o00(o00O0000 owner, String string) {
        this.OooO0O0 = owner;
        this.OooO00o = string;
    }
}
