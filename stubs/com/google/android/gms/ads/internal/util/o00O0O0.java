// Stand-in for the ads SDK's ad-settings store interface (play-services-ads), not served here: the
// calls that the tree's store util/oo0o0O0 answers; ads.internal.o00Ooo hands the store out through p30.
package com.google.android.gms.ads.internal.util;

import android.content.Context;

import com.google.android.gms.internal.ads.j30;
import com.google.android.gms.internal.ads.la;

import org.json.JSONObject;

/**
 * Declares only abstract getters and setters over ints, longs, strings, booleans, JSON and a few
 * SDK types, with no default bodies.
 */
public interface o00O0O0 {
    la OooO();

    int OooO00o();

    int OooO0O0();

    long OooO0OO();

    int OooO0Oo();

    j30 OooO0o();

    long OooO0o0();

    j30 OooO0oO();

    long OooO0oo();

    String OooOO0();

    String OooOO0O();

    String OooOO0o();

    String OooOOO();

    String OooOOOO();

    JSONObject OooOOOo();

    void OooOo0();

    boolean OooOoo0();

    boolean Oooo000();

    boolean OoooO00();

    boolean OoooO0O();

    String Ooooo00(String str);

    void OooooO0(boolean z);

    void OooooOO(int i);

    void Oooooo(String str);

    boolean Oooooo0();

    void OoooooO(Runnable runnable);

    void Ooooooo(int i);

    void o00O0O(int i);

    void o00Oo0(boolean z);

    void o00Ooo(String str);

    void o00o0O(String str);

    void o00oO0O(Context context);

    void o00oO0o(String str);

    void o00ooo(boolean z);

    void o0OO00O(String str);

    void o0OOO0o(long j);

    void o0Oo0oo(boolean z);

    void o0OoOo0(boolean z);

    void o0ooOO0(String str);

    void o0ooOOo(String str, String str2);

    void o0ooOoO(long j);

    void oo000o(long j);

    void oo0o0Oo(String str, String str2, boolean z);

    void ooOO(int i);
}
