// Stand-in for the measurement SDK's logger (play-services-measurement), not served here: its
// error, warning, debug and verbose channels, and the value wrapper its messages use.
package com.google.android.gms.measurement.internal;

import android.util.Log;

final class o0O0O0O extends oO0O0OoO {
    private final o0O00o00 error = new o0O00o00(Log.ERROR);
    private final o0O00o00 warning = new o0O00o00(Log.WARN);
    /** The code of how the service is reached, set once ('\0' until then). */
    private char serviceCode;
    /** The client version put in the persisted messages (-1 until set). */
    private long clientVersion = -1;

    o0O0O0O(ooo0Oo0 service) {
        super(service);
    }

    private final o0O00o00 debug = new o0O00o00(Log.DEBUG);
    private final o0O00o00 verbose = new o0O00o00(Log.VERBOSE);

    /** The tag the messages are logged under. */
    final String OooOoo0() {
        return "FA";
    }

    final o0O00o00 OooOOOO() {
        return debug;
    }

    final o0O00o00 OooOOOo() {
        return error;
    }

    final o0O00o00 OooOOo0() {
        return error;
    }

    final o0O00o00 OooOOoo() {
        return verbose;
    }

    final o0O00o00 OooOo00() {
        return verbose;
    }

    final o0O00o00 OooOo0O() {
        return warning;
    }

    final o0O00o00 OooOOo() {
        return error;
    }

    final o0O00o00 OooOo() {
        return warning;
    }

    final o0O00o00 OooOo0() {
        return warning;
    }

    /** An app id put in a message: the stand-in logs it as it is. */
    static Object OooOoO0(String appId) {
        return appId;
    }

    static char OooOOO0(o0O0O0O logger) {
        return logger.serviceCode;
    }

    static void OooOooO(o0O0O0O logger, char code) {
        logger.serviceCode = code;
    }

    static long OooOOO(o0O0O0O logger) {
        return logger.clientVersion;
    }

    static void OooOoo(o0O0O0O logger, long version) {
        logger.clientVersion = version;
    }

    /** A message with its values appended, as the platform log gets it. */
    static String OooOoO(boolean withValues, String message, Object first, Object second, Object third) {
        StringBuilder text = new StringBuilder(message == null ? "" : message);
        if (withValues) {
            for (Object value : new Object[]{first, second, third}) {
                if (value != null) {
                    text.append(text.length() > 0 ? ", " : "").append(value);
                }
            }
        }
        return text.toString();
    }
}
