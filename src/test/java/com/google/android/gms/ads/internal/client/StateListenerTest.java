/*
 * Checks three things: a listener added to the collection that o0O00O.OooO0oo returns is called
 * exactly once when o0O00O0o.o00oOOO0 runs with an empty list, the collection is emptied by that
 * call, and a second call tells nobody.
 */
package com.google.android.gms.ads.internal.client;

import android.app.Application;

import com.google.android.gms.ads.availability.StateEvent;
import com.google.android.gms.ads.availability.StateListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StateListenerTest {

    @Test
    public void waitingListenersAreToldOnceWhenStartUpCompletes() throws Exception {
        o0O00O client = new o0O00O();
        List<StateEvent> seen = new ArrayList<>();
        // The listener only records each event it receives, so the list size counts the calls.
        StateListener listener = seen::add;
        o0O00O.OooO0oo(client).add(listener);

        o0O00O0o completion = new o0O00O0o(client, null);
        completion.o00oOOO0(Collections.emptyList());
        assertEquals(1, seen.size());
        assertTrue(o0O00O.OooO0oo(client).isEmpty());

        // A repeat call must not reach the listener, which was already removed.
        completion.o00oOOO0(Collections.emptyList());
        assertEquals(1, seen.size());
    }
}
