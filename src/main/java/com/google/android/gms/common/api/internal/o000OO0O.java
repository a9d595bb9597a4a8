package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

import java.util.Map;
import java.util.Set;

public final class o000OO0O {

    private int OooO0Oo;
    private boolean OooO0o0;
    private OooO0O0.OooO00o.OooO00o_2<OooO0O0_2<?>, ConnectionResult> OooO00o;
    private OooO0O0.OooO00o.OooO00o_2<OooO0O0_2<?>, String> OooO0O0;
    private com.google.android.gms.tasks.OooOOOO<Map<OooO0O0_2<?>, String>> OooO0OO;

    public final Set<OooO0O0_2<?>> OooO00o() {
        return this.OooO00o.keySet();
    }

    /**
     * Records one key's outcome. When the pending count reaches zero, the task fails if any result
     * was unsuccessful; otherwise it succeeds with the message map.
     */
    public final void OooO0O0(OooO0O0_2<?> apiKey, ConnectionResult result, String errorMessage) {
        this.OooO00o.put(apiKey, result);
        this.OooO0O0.put(apiKey, errorMessage);
        this.OooO0Oo--;
        if (!result.o00oO0o()) {
            this.OooO0o0 = true;
        }
        if (OooO0Oo == 0) {
            if (OooO0o0) {
                OooO0OO.OooO0O0(new com.google.android.gms.common.api.OooO0OO_2(this.OooO00o));
            } else {
                OooO0OO.OooO0OO(this.OooO0O0);
            }
        }
    }
}
