/*
 * Holds an event record of name, category, start and end milliseconds and a ratio, with each
 * field's presence tracked as a bit in bitField0. A single DEFAULT_INSTANCE is built and passed to
 * h when the class loads. newBuilder and the dispatcher both start from that instance, and
 * EventMessageBuilder writes the package-visible fields directly.
 */
package com.google.android.gms.internal.measurement;

public final class EventMessage extends h implements q0 {
    static final EventMessage DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 startMillis, 2 name, 4 category, 8 endMillis, 32 ratio; for example 13
     * means start, category and end are set.
     */
    int bitField0;
    String category = "";
    long endMillis;
    String name = "";
    double ratio;
    private float scale;
    long startMillis;

    public static EventMessageBuilder newBuilder() {
        // The result of OooOoO is cast, so any object other than an EventMessageBuilder fails with
        // ClassCastException.
        return (EventMessageBuilder) DEFAULT_INSTANCE.OooOoO();
    }

    // Operation codes arrive offset by one; unknown codes yield null.
    @Override
    protected final Object OooOoo(int i, Object obj, Object obj2) {
        Object[] objArr;
        // For example, i = 5 becomes case 4 and returns a fresh EventMessageBuilder, while i = 2
        // and any value outside 1 to 6 both give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                objArr = new Object[]{"", "", "", "", "", "", ""};
                return h.OooOOo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new EventMessage();
            case 4:
                return new EventMessageBuilder((o0OO00o0) null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    private EventMessage() {
    }

    static {
        // DEFAULT_INSTANCE is assigned before it is handed to h.OooOo0, so it is non-null once
        // class initialization completes.
        EventMessage eventMessage = new EventMessage();
        DEFAULT_INSTANCE = eventMessage;
        h.OooOo0(EventMessage.class, eventMessage);
    }

    public final double getRatio() {
        return this.ratio;
    }

    public final long getEndMillis() {
        return this.endMillis;
    }

    public final long getStartMillis() {
        return this.startMillis;
    }

    public final String getName() {
        return this.name;
    }

    public final String getCategory() {
        return this.category;
    }

    public final boolean hasRatio() {
        return (this.bitField0 & 32) != 0;
    }

    public final boolean hasEndMillis() {
        return (this.bitField0 & 8) != 0;
    }

    public final boolean hasCategory() {
        return (this.bitField0 & 4) != 0;
    }

    public final boolean hasStartMillis() {
        return (this.bitField0 & 1) != 0;
    }
}
