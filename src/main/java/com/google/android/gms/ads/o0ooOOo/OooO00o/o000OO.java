/*
 * Extracts the "nas" field of a JSONObject response as a string. Because optString is used, a
 * missing key gives its default value instead of throwing. A single shared instance is exposed
 * because the function holds no state.
 */
package com.google.android.gms.ads.o0ooOOo.OooO00o;

import com.google.android.gms.internal.ads.cu2;

import org.json.JSONObject;

public final class o000OO implements cu2 {
    public static final o000OO OooO00o = new o000OO();

    private o000OO() {
    }

    @Override
    public final Object OooO0OO(Object response) {
        int i = OooO0OO_2.OooOOoo;
        return ((JSONObject) response).optString("nas");
    }
}
