/*
 * Builds an EventMessage with OooOOo0, then clears two fields on the same builder and builds
 * again. The first message must keep its ratio and category, so changes made to the builder after
 * a build must not reach the earlier message.
 */
package com.google.android.gms.internal.measurement;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EventMessageBuilderTest {

    @Test
    public void builderBuildsTheEventAndLeavesABuiltOneAlone() {
        EventMessageBuilder builder = EventMessage.newBuilder()
                .setName("screen_view").setCategory("app").setStartMillis(1000L).setEndMillis(2500L).setRatio(0.25d);
        EventMessage event = (EventMessage) builder.OooOOo0();
        assertEquals("screen_view", event.getName());
        assertEquals("app", event.getCategory());
        assertEquals(1000L, event.getStartMillis());
        assertEquals(2500L, event.getEndMillis());
        assertTrue(event.hasRatio());
        assertEquals(0.25d, event.getRatio(), 0d);

        EventMessage next = (EventMessage) builder.clearRatio().clearCategory().OooOOo0();
        assertFalse(next.hasRatio());
        assertFalse(next.hasCategory());
        // A cleared string field reads back as the empty string, while hasCategory reports it as
        // unset.
        assertEquals("", next.getCategory());
        assertTrue(event.hasRatio());
        assertEquals("app", event.getCategory());
    }
}
