/*
 * Checks that an event passed to the o0oOO stub through o0000Oo0 reaches the wrapped
 * EventForwarder. The origin, name, Bundle parameter and timestamp must arrive unchanged. It also
 * checks that OooO0oo returns the forwarder's identity hash code.
 */
package com.google.android.gms.internal.measurement;

import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.measurement.internal.EventForwarder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventForwarderTest {

    @Test
    public void theServicesEventReachesTheRegisteredForwarder() {
        List<String> seen = new ArrayList<>();
        // The lambda flattens each call into one string, so a single assertion covers all four
        // arguments.
        EventForwarder forwarder = (origin, name, parameters, timestamp) ->
                seen.add(origin + " " + name + " " + parameters.getString("item") + " " + timestamp);
        // the stub registered with the measurement service for this forwarder
        o0oOO handler = new o0oOO(forwarder);
        Bundle parameters = new Bundle();
        parameters.putString("item", "bookmark");
        handler.o0000Oo0("app", "select_content", parameters, 1234L);

        assertEquals(1, seen.size());
        assertEquals("app select_content bookmark 1234", seen.get(0));
        // The value compared is the forwarder's identity hash, not the stub's own.
        assertEquals(System.identityHashCode(forwarder), handler.OooO0oo());
    }
}
