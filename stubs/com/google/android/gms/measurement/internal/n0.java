// Stand-in for the measurement SDK's utilities (play-services-measurement), not served here: the
// Play services checks (none are installed here), ids, digests, and the answers handed to an
// app-side receiver as bundles.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.o00O000;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

final class n0 {
    private final SecureRandom random = new SecureRandom();

    /** Play services' status for the given minimum version: 1, missing, as none is installed. */
    final int o00o0O(int minimumVersion) {
        return 1;
    }

    /** The installed Play services version: none. */
    final int o00Ooo() {
        return 0;
    }

    /** A new random id. */
    final long oo000o() {
        return random.nextLong();
    }

    /** Adds an engagement time to the event parameters. */
    final void OooOo0(Bundle params, long engagementMillis) {
        params.putLong("_et", params.getLong("_et") + engagementMillis);
    }

    final void Oooo00O(o00O000 receiver, byte[] value) {
        Bundle result = new Bundle();
        result.putByteArray("r", value);
        send(receiver, result);
    }

    final void Oooo000(o00O000 receiver, Bundle value) {
        send(receiver, value);
    }

    final void Oooo0O0(o00O000 receiver, String value) {
        Bundle result = new Bundle();
        result.putString("r", value);
        send(receiver, result);
    }

    final void OooOooO(o00O000 receiver, ArrayList value) {
        Bundle result = new Bundle();
        result.putParcelableArrayList("r", value);
        send(receiver, result);
    }

    /** The parameters an event is logged with: a copy of those given (none when null). */
    final Bundle o0ooOOo(String appId, String eventName, Bundle params, java.util.List allowedKeys, boolean isManual) {
        return params == null ? new Bundle() : new Bundle(params);
    }

    private static void send(o00O000 receiver, Bundle result) {
        if (receiver != null) {
            receiver.OooO0o0(result);
        }
    }

    static MessageDigest OooOOo() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** Conditional user properties as bundles. */
    static ArrayList OooOo00(List properties) {
        ArrayList bundles = new ArrayList();
        if (properties != null) {
            for (Object o : properties) {
                zzac property = (zzac) o;
                Bundle bundle = new Bundle();
                bundle.putString("app_id", property.OooOOOO);
                bundle.putString("origin", property.OooOOOo);
                if (property.OooOOo0 != null) {
                    bundle.putString("name", property.OooOOo0.OooOOOo);
                    Object value = property.OooOOo0.Ooooo00();
                    if (value instanceof Long) {
                        bundle.putLong("value", (Long) value);
                    } else if (value instanceof Double) {
                        bundle.putDouble("value", (Double) value);
                    } else if (value != null) {
                        bundle.putString("value", value.toString());
                    }
                }
                bundles.add(bundle);
            }
        }
        return bundles;
    }

    /** Puts a screen's name, class and id into event parameters; overwrite replaces those present. */
    static void OooOo(oOO0000 screen, Bundle params, boolean overwrite) {
        if (params == null || screen == null) {
            return;
        }
        if (screen.OooO00o != null && (overwrite || !params.containsKey("_sn"))) {
            params.putString("_sn", screen.OooO00o);
        }
        if (screen.OooO0O0 != null && (overwrite || !params.containsKey("_sc"))) {
            params.putString("_sc", screen.OooO0O0);
        }
        if (overwrite || !params.containsKey("_si")) {
            params.putLong("_si", screen.OooO0OO);
        }
    }
}
