/*
 * Checks that the ad-block service is bound when a rules file exists and answers through
 * AdBlockServiceBinder. Each test writes a rules file into filesDir and registers a real
 * AdBlockService binder with Robolectric before anything binds. Bound connections are counted by
 * checking whether their class is nested in AdBlockServiceBinder. Unbinding is checked with a
 * SecurityManager that catches System.exit.
 */
package com.velvotro.browser.manager;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.service.AdBlockService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.security.Permission;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdBlockServiceBinderTest {

    /**
     * Records the status passed to System.exit and throws, so the test JVM keeps running. The
     * empty checkPermission lets installing the manager and every other check pass.
     */
    static class ExitTrap extends SecurityManager {
        Integer status;

        @Override
        public void checkExit(int status) {
            this.status = status;
            throw new SecurityException("exit " + status);
        }

        @Override
        public void checkPermission(Permission perm) {
        }
    }

    /**
     * Counts bound connections whose class is declared inside AdBlockServiceBinder, such as an
     * anonymous ServiceConnection there, ignoring connections from other code.
     */
    private static long adBlockConnections(Application app) {
        return shadowOf(app).getBoundServiceConnections().stream()
                .filter(c -> c.getClass().getEnclosingClass() == AdBlockServiceBinder.class).count();
    }

    private static void serveAdBlockService(Application app) {
        // A real service is created and its onBind binder registered for the AdBlockService
        // component, so bindService calls to it receive that binder.
        AdBlockService service = Robolectric.buildService(AdBlockService.class).create().get();
        IBinder binder = service.onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AdBlockService.class), binder);
    }

    @Test
    public void browserBindsTheServiceWhenRulesExist() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (FileWriter w = new FileWriter(new File(app.getFilesDir(), "winAdblock.dat"))) {
            w.write("||ads.example.com^\n");
        }
        serveAdBlockService(app);
        Robolectric.buildActivity(BrowserActivity.class).setup();
        // The main looper is advanced 500 ms so bind work the activity posts, including delayed
        // posts, runs before counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, adBlockConnections(app));
    }

    @Test
    public void boundServiceAnswersThroughTheBinder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (FileWriter w = new FileWriter(new File(app.getFilesDir(), "rawAdblock.dat"))) {
            w.write("||ads.example.com^\n");
        }
        serveAdBlockService(app);
        AdBlockServiceBinder binder = new AdBlockServiceBinder();
        // getService stays null until the connection callback has run.
        assertNull(binder.getService());
        binder.bind(app);
        // The connection callback is delivered on the main looper. Only after idling does
        // getService return the service.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(binder.getService());
        // The rule blocks a request to ads.example.com, while a request to the page's own host
        // passes.
        assertTrue(binder.getService().isUrlBlocked("https://ads.example.com/a.js", "https://news.example.org/"));
        assertFalse(binder.getService().isUrlBlocked("https://news.example.org/a.js", "https://news.example.org/"));

        // In the app the service runs in ":AdBlockService"; here the trap stands for that process's end.
        ExitTrap trap = new ExitTrap();
        System.setSecurityManager(trap);
        try {
            binder.unbind(app);
        } finally {
            // The manager is removed in finally, so later tests never run with the trap installed.
            System.setSecurityManager(null);
        }
        assertEquals(0, adBlockConnections(app));
        // A recorded status of 1 shows that unbind called System.exit(1).
        assertEquals(Integer.valueOf(1), trap.status);
    }
}
