/*
 * Edits the EventMessage held in the inherited field OooOOOo through chained setters and clearers
 * that each return this. Every method calls OooOo00 first, then casts OooOOOo and changes one
 * field together with its presence bit in bitField0, so the value and its flag always change as a
 * pair.
 */
package com.google.android.gms.internal.measurement;

public final class EventMessageBuilder extends e implements q0 {
    public final EventMessageBuilder clearEndMillis() {
        OooOo00();
        EventMessage eventMessage = (EventMessage) this.OooOOOo;
        // ANDing with -9, the complement of 8, clears only the endMillis bit: 13 (start, category,
        // end) becomes 5.
        eventMessage.bitField0 &= -9;
        eventMessage.endMillis = 0L;
        return this;
    }

    public final EventMessageBuilder clearRatio() {
        OooOo00();
        EventMessage eventMessage = (EventMessage) this.OooOOOo;
        eventMessage.bitField0 &= -33;
        eventMessage.ratio = 0.0d;
        return this;
    }

    public final EventMessageBuilder clearCategory() {
        OooOo00();
        EventMessage eventMessage = (EventMessage) this.OooOOOo;
        eventMessage.bitField0 &= -5;
        // The cleared category is copied from the default instance rather than a literal, so it
        // always matches that instance's value.
        EventMessage eventMessage2 = EventMessage.DEFAULT_INSTANCE;
        eventMessage.category = eventMessage2.category;
        return this;
    }

    public final EventMessageBuilder setEndMillis(long j) {
        OooOo00();
        EventMessage eventMessage = (EventMessage) this.OooOOOo;
        eventMessage.bitField0 |= 8;
        eventMessage.endMillis = j;
        return this;
    }

    public final EventMessageBuilder setRatio(double d) {
        OooOo00();
        EventMessage eventMessage = (EventMessage) this.OooOOOo;
        eventMessage.bitField0 |= 32;
        eventMessage.ratio = d;
        return this;
    }

    public final EventMessageBuilder setName(String str) {
        OooOo00();
        // getClass on a null string throws NullPointerException before the bit or field changes,
        // though OooOo00 has already run.
        str.getClass();
        EventMessage eventMessage = (EventMessage) this.OooOOOo;
        eventMessage.bitField0 |= 2;
        eventMessage.name = str;
        return this;
    }

    public final EventMessageBuilder setStartMillis(long j) {
        OooOo00();
        EventMessage eventMessage = (EventMessage) this.OooOOOo;
        eventMessage.bitField0 |= 1;
        eventMessage.startMillis = j;
        return this;
    }

    public final EventMessageBuilder setCategory(String str) {
        OooOo00();
        str.getClass();
        EventMessage eventMessage = (EventMessage) this.OooOOOo;
        eventMessage.bitField0 |= 4;
        eventMessage.category = str;
        return this;
    }

    private EventMessageBuilder() {
        super(EventMessage.DEFAULT_INSTANCE);
    }

    /**
     * The marker argument is not read; EventMessage's dispatcher reaches this constructor by
     * passing null.
     */
    EventMessageBuilder(o0OO00o0 marker) {
        super(EventMessage.DEFAULT_INSTANCE);
    }
}
