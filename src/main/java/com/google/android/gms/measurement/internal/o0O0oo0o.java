/*
 * Callback receiving a name, int status, Throwable, byte-array body and a header map.
 */
package com.google.android.gms.measurement.internal;

import java.util.Map;

interface o0O0oo0o {
    void OooO00o(String name, int status, Throwable error, byte[] body, Map headers);
}
