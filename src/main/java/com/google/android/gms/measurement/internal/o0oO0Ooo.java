package com.google.android.gms.measurement.internal;

import android.util.Log;

final class o0oO0Ooo implements Runnable {
    final int OooOOOO;
    final o0O0O0O OooOo00;
    final Object OooOOo0;
    final Object OooOOo;
    final Object OooOOoo;
    final String OooOOOo;

    o0oO0Ooo(o0O0O0O logger, int level, String template, Object first, Object second, Object third) {
        this.OooOo00 = logger;
        this.OooOOOO = level;
        this.OooOOOo = template;
        this.OooOOo0 = first;
        this.OooOOo = second;
        this.OooOOoo = third;
    }

    @Override
    public final void run() {
        o0OO000 configState = OooOo00.OooO00o.Oooo000();
        if (configState.OooOO0o()) {
            // The code character and time used in the entry prefix are set up once.
            if (o0O0O0O.OooOOO0(OooOo00) == '\u0000') {
                if (OooOo00.OooO00o.OooOoO0().Oooo00o()) {
                    OooOo00.OooO00o.OooOooo();
                    o0O0O0O.OooOooO(OooOo00, 'C');
                } else {
                    OooOo00.OooO00o.OooOooo();
                    o0O0O0O.OooOooO(OooOo00, 'c');
                }
            }
            if (o0O0O0O.OooOOO(OooOo00) < 0) {
                OooOo00.OooO00o.OooOoO0().OooOOOO();
                o0O0O0O.OooOoo(OooOo00, 74029L);
            }
            char levelChar = "01VDIWEA?".charAt(this.OooOOOO);
            char lastCode = o0O0O0O.OooOOO0(OooOo00);
            long lastTime = o0O0O0O.OooOOO(OooOo00);
            String formatMessage2 = o0O0O0O.OooOoO(true, this.OooOOOo, this.OooOOo0, this.OooOOo, this.OooOOoo);
            StringBuilder stringBuilder = new StringBuilder(((24 + String.valueOf(formatMessage2).length()) + 2));
            stringBuilder.append("2");
            stringBuilder.append(levelChar);
            stringBuilder.append(lastCode);
            stringBuilder.append(lastTime);
            stringBuilder.append(":");
            stringBuilder.append(formatMessage2);
            formatMessage2 = stringBuilder.toString();
            if (formatMessage2.length() > 1024) {
                formatMessage2 = formatMessage2.substring(0, 1024);
            }
            o0O0oo00 writer = configState.OooO0o0;
            if (writer != null) {
                writer.OooO0O0(formatMessage2, 1L);
            }
            return;
        }
        Log.println(6, OooOo00.OooOoo0(), "Persisted config not initialized. Not logging error/warn");
    }
}
