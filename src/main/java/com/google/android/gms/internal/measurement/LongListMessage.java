/*
 * Stores a list of long values in field m and an int count whose presence is bit 1 of bitField0.
 * Reads go straight to the list. The static helpers access$500 and access$700 are the write paths
 * and take the target message as an argument. The default instance and dispatcher follow the same
 * pattern as EventMessage.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class LongListMessage extends h implements q0 {
    static final LongListMessage DEFAULT_INSTANCE;
    int bitField0;
    int count;
    m values = h.OooOOO0();

    public static oO000O0O newBuilder() {
        return (oO000O0O) DEFAULT_INSTANCE.OooOoO();
    }

    // Operation codes arrive offset by one; unknown codes yield null.
    @Override
    protected final Object OooOoo(int i, Object obj, Object obj2) {
        Object[] objArr;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                objArr = new Object[]{"", "", ""};
                return h.OooOOo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new LongListMessage();
            case 4:
                return new oO000O0O((o0OO00o0) null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    private LongListMessage() {
    }

    static {
        LongListMessage longListMessage = new LongListMessage();
        DEFAULT_INSTANCE = longListMessage;
        h.OooOo0(LongListMessage.class, longListMessage);
    }

    public final int getValuesCount() {
        return this.values.size();
    }

    public final long getValues(int i) {
        return this.values.OooO0o0(i);
    }

    public final int getCount() {
        return this.count;
    }

    /**
     * Returns the field's current list object, not a copy made here.
     */
    public final List getValuesList() {
        return this.values;
    }

    public final boolean hasCount() {
        return (this.bitField0 & 1) != 0;
    }

    static void access$500(LongListMessage message, Iterable iterable) {
        m longList = message.values;
        // When OooO0Oo() is false, the list is replaced by h.OooOOO's result built from it, and
        // only then is the iterable passed to oOO000.OooO0OO, so that call always gets the field's
        // current list and not the earlier local.
        if (!longList.OooO0Oo()) {
            message.values = h.OooOOO(longList);
        }
        oOO000.OooO0OO(iterable, message.values);
    }

    static void access$700(LongListMessage message, int i) {
        // Setting bit 1 with count makes hasCount true even when count is 0.
        message.bitField0 |= 1;
        message.count = i;
    }
}
