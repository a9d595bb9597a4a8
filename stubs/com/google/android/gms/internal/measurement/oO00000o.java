// Stand-in for a measurement SDK message (play-services-measurement), not served here; the tree's
// builder oO00000 sets it through its accessors and reads it back. Each set value is kept in its
// own field (named by its accessor's number). The two message lists (o0OOO0, oO0OoOO0) are added
// to, set by index and read back by index, whole and by size. The tree does not show which field
// the other getters read, nor which field each accessor without a value clears: those getters
// return their defaults and those accessors change nothing.
package com.google.android.gms.internal.measurement;

import java.util.List;

/**
 * Setters store their values as given, without the null check and presence bit that generated
 * protobuf-lite setters apply, so a null string is kept here and a field set to its default cannot
 * be told from one never set.
 */
public final class oO00000o extends h implements q0 {
    static final oO00000o zzd = new oO00000o();
    static int zza;
    private n o0OOO0s = h.OooOOOO();
    private n oO0OoOO0s = h.OooOOOO();
    private String zz500 = "";
    private oO0000o0 zz600;
    private n zz700 = h.OooOOOO();
    private n zz900 = h.OooOOOO();
    private String zz1000 = "";
    private String zz1100 = "";
    private String zz1200 = "";
    private n zz1400 = h.OooOOOO();
    private String zz1500 = "";
    private int zz1600;
    private n zz1800 = h.OooOOOO();
    private int zz1900;
    private String zz2000 = "";
    private String zz2100 = "";
    private String zz2200 = "";
    private String zz2300 = "";
    private String zz2500 = "";
    private String zz2700 = "";
    private String zz2800 = "";
    private n zz2900 = h.OooOOOO();
    private String zz3100 = "";
    private int zz3300;
    private long zz3400;
    private long zz3500;
    private String zz3600 = "";
    private long zz3700;
    private long zz3800;
    private long zz4000;
    private String zz4200 = "";
    private long zz4400;
    private long zz4500;
    private int zz4800;
    private long zz4900;
    private long zz5000;
    private long zz5400;
    private int zz5500;
    private boolean zz5600;
    private String zz5700 = "";
    private int zz5900;
    private int zz6000;
    private boolean zz6100;
    private long zz6300;

    static {
        h.OooOo0(oO00000o.class, zzd);
    }

    private static n writable(n list) {
        return list.OooO0Oo() ? list : h.OooOOOo(list);
    }

    static void access$500(oO00000o message, String value) {
        message.zz500 = value;
    }

    static void access$600(oO00000o message, oO0000o0 value) {
        message.zz600 = value;
    }

    static void access$700(oO00000o message, Iterable items) {
        message.zz700 = writable(message.zz700);
        for (Object item : items) {
            message.zz700.add(item);
        }
    }

    static void access$800(oO00000o message, o0OOO0 item) {
        message.o0OOO0s = writable(message.o0OOO0s);
        message.o0OOO0s.add(item);
    }

    static void access$900(oO00000o message, Iterable items) {
        message.zz900 = writable(message.zz900);
        for (Object item : items) {
            message.zz900.add(item);
        }
    }

    static void access$1000(oO00000o message, String value) {
        message.zz1000 = value;
    }

    static void access$1100(oO00000o message, String value) {
        message.zz1100 = value;
    }

    static void access$1200(oO00000o message, String value) {
        message.zz1200 = value;
    }

    static void access$1400(oO00000o message, Iterable items) {
        message.zz1400 = writable(message.zz1400);
        for (Object item : items) {
            message.zz1400.add(item);
        }
    }

    static void access$1500(oO00000o message, String value) {
        message.zz1500 = value;
    }

    static void access$1600(oO00000o message, int value) {
        message.zz1600 = value;
    }

    static void access$1700(oO00000o message, int index, oO0OoOO0 item) {
        message.oO0OoOO0s = writable(message.oO0OoOO0s);
        message.oO0OoOO0s.set(index, item);
    }

    static void access$1800(oO00000o message, Iterable items) {
        message.zz1800 = writable(message.zz1800);
        for (Object item : items) {
            message.zz1800.add(item);
        }
    }

    static void access$1900(oO00000o message, int value) {
        message.zz1900 = value;
    }

    static void access$2000(oO00000o message, String value) {
        message.zz2000 = value;
    }

    static void access$2100(oO00000o message, String value) {
        message.zz2100 = value;
    }

    static void access$2200(oO00000o message, String value) {
        message.zz2200 = value;
    }

    static void access$2300(oO00000o message, String value) {
        message.zz2300 = value;
    }

    static void access$2400(oO00000o message, oO0OoOO0 item) {
        message.oO0OoOO0s = writable(message.oO0OoOO0s);
        message.oO0OoOO0s.add(item);
    }

    static void access$2500(oO00000o message, String value) {
        message.zz2500 = value;
    }

    static void access$2600(oO00000o message, int index, o0OOO0 item) {
        message.o0OOO0s = writable(message.o0OOO0s);
        message.o0OOO0s.set(index, item);
    }

    static void access$2700(oO00000o message, String value) {
        message.zz2700 = value;
    }

    static void access$2800(oO00000o message, String value) {
        message.zz2800 = value;
    }

    static void access$2900(oO00000o message, Iterable items) {
        message.zz2900 = writable(message.zz2900);
        for (Object item : items) {
            message.zz2900.add(item);
        }
    }

    static void access$3100(oO00000o message, String value) {
        message.zz3100 = value;
    }

    static void access$3300(oO00000o message, int value) {
        message.zz3300 = value;
    }

    static void access$3400(oO00000o message, long value) {
        message.zz3400 = value;
    }

    static void access$3500(oO00000o message, long value) {
        message.zz3500 = value;
    }

    static void access$3600(oO00000o message, String value) {
        message.zz3600 = value;
    }

    static void access$3700(oO00000o message, long value) {
        message.zz3700 = value;
    }

    static void access$3800(oO00000o message, long value) {
        message.zz3800 = value;
    }

    static void access$4000(oO00000o message, long value) {
        message.zz4000 = value;
    }

    static void access$4200(oO00000o message, String value) {
        message.zz4200 = value;
    }

    static void access$4400(oO00000o message, long value) {
        message.zz4400 = value;
    }

    static void access$4500(oO00000o message, long value) {
        message.zz4500 = value;
    }

    static void access$4800(oO00000o message, int value) {
        message.zz4800 = value;
    }

    static void access$4900(oO00000o message, long value) {
        message.zz4900 = value;
    }

    static void access$5000(oO00000o message, long value) {
        message.zz5000 = value;
    }

    static void access$5400(oO00000o message, long value) {
        message.zz5400 = value;
    }

    static void access$5500(oO00000o message, int value) {
        message.zz5500 = value;
    }

    static void access$5600(oO00000o message, boolean value) {
        message.zz5600 = value;
    }

    static void access$5700(oO00000o message, String value) {
        message.zz5700 = value;
    }

    static void access$5900(oO00000o message, int value) {
        message.zz5900 = value;
    }

    static void access$6000(oO00000o message, int value) {
        message.zz6000 = value;
    }

    static void access$6100(oO00000o message, boolean value) {
        message.zz6100 = value;
    }

    static void access$6300(oO00000o message, long value) {
        message.zz6300 = value;
    }

    static void access$1300(oO00000o message) {
    }

    static void access$3000(oO00000o message) {
    }

    static void access$3200(oO00000o message) {
    }

    static void access$3900(oO00000o message) {
    }

    static void access$4100(oO00000o message) {
    }

    static void access$4300(oO00000o message) {
    }

    static void access$4600(oO00000o message) {
    }

    static void access$4700(oO00000o message) {
    }

    static void access$5100(oO00000o message) {
    }

    static void access$5300(oO00000o message) {
    }

    static void access$5800(oO00000o message) {
    }

    static void access$6200(oO00000o message) {
    }

    static void access$6400(oO00000o message) {
    }

    public final List OoooO0() {
        return o0OOO0s;
    }

    public final List OoooO0O() {
        return oO0OoOO0s;
    }

    public final int o000O() {
        return o0OOO0s.size();
    }

    public final int o000O0O0() {
        return oO0OoOO0s.size();
    }

    public final o0OOO0 o000OoOO(int index) {
        return (o0OOO0) o0OOO0s.get(index);
    }

    public final oO0OoOO0 o000OooO(int index) {
        return (oO0OoOO0) oO0OoOO0s.get(index);
    }

    public final long o000OOO() {
        return 0;
    }

    public final long o000Oo0O() {
        return 0;
    }

    public final String o000o000() {
        return "";
    }

    public final String Oooo0O0() {
        return "";
    }

    public final String Oooo0o0() {
        return "";
    }

    /**
     * Only op 4 (a new message) and op 5 (a new builder) get their own answer here; every other op
     * returns the default instance, whereas the generated message also answers ops such as its
     * parser and message-info requests.
     */
    @Override
    protected final Object OooOoo(int op, Object arg, Object arg2) {
        if (op == 4) {
            return new oO00000o();
        }
        return op == 5 ? new oO00000((o0OO00o0) null) : zzd;
    }
}
