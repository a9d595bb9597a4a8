/*
 * Checks that AdvertisingIdServiceStub.asInterface wraps a host binder in a proxy, and that calls
 * through the proxy reach the host. It checks the id, the limit-ad-tracking flag before and after
 * the host changes it, and the result of updateLimitAdTracking.
 */
package app.identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.android.gms.identifier.service.AdvertisingIdHostService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdvertisingIdServiceTest {

    @Test
    public void readsTheIdThroughTheBinderProxy() throws Exception {
        AdvertisingIdHostService host = new AdvertisingIdHostService("38400000-8cf0-11bd-b23e-10b96e40000d", false);
        AdvertisingIdService client = AdvertisingIdServiceStub.asInterface(host);
        // Getting a proxy rather than the host object shows that the calls go through the binder
        // path.
        assertTrue(client instanceof AdvertisingIdServiceProxy);
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", client.getId());
        assertFalse(client.isLimitAdTrackingEnabled());
        host.setLimitAdTracking(true);
        // The host's change is seen at once, so the proxy reads the flag on each call.
        assertTrue(client.isLimitAdTrackingEnabled());
        assertTrue(client.updateLimitAdTracking(false));
    }
}
