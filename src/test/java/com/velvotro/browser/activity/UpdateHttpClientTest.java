/*
 * Tests the remote-settings and update check against a local HTTP server. The server answers any
 * path ending in .apk with the bytes "APK" and every other path with the JSON held in settings.
 * setUp waits for the check made when the browser starts, then seeds FeatureFlags values, so each
 * test can tell flags it changed from flags it left alone. The tests then call checkAppUpdate or
 * re-resume the activity, wait for the dialog or the flag change, and follow the install intent to
 * the downloaded file.
 */
package com.velvotro.browser.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.velvotro.browser.FeatureFlags;
import com.velvotro.browser.JuziApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateHttpClientTest {

    private HttpServer server;
    /**
     * Written by the test thread and read by the server's handler thread, hence volatile. It must
     * be set before a request reaches the server.
     */
    private volatile String settings;
    private BrowserActivity browser;
    private ActivityController<BrowserActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and base() reads the actual port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = (exchange.getRequestURI().getPath().endsWith(".apk") ? "APK" : settings)
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        controller = Robolectric.buildActivity(BrowserActivity.class).setup();
        browser = controller.get();
        // the start's own check against the app's server (its stand-in) has answered
        assertTrue(await(() -> "1".equals(JuziApp.defaultString)));
        // These values are set only after the startup check has answered, so that check cannot
        // overwrite them. absentSwitchesKeepFlagsAndNoUpdateIsOffered relies on pageLimit 6 and
        // enableUpdates true surviving a reply that omits their fields.
        FeatureFlags.pageLimit = 6;
        FeatureFlags.enableUpdates = true;
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Polls up to 200 times. Each miss sleeps 25 ms for the HTTP thread and then runs 25 ms of
     * main-looper tasks, so the wait is about 5 seconds at most. Returns false on timeout so the
     * caller's assertTrue fails.
     */
    private static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        return false;
    }

    @Test
    public void remoteFlagsAreAppliedAndTheUpdateDownloads() throws Exception {
        // version 999999 and updateType 1 make the reply offer an update, and updateUrl points
        // back at this server's .apk path. The asserted flags follow the numeric fields: for
        // example, maxRetries is expected as 5, the only field set to 5, and pageLimit as 9,
        // matching rate_space.
        settings = "{\"versionCode\":\"v9\",\"ad_play_banner\":1,\"ad_play_page\":0,\"right_bottom_ad\":2,"
                + "\"right_bottom_ad_span\":5,\"addressbar_downmanager_count\":0,\"rate_open\":1,\"feedback\":2,"
                + "\"youtube_mail_open\":3,\"rate_space\":9,\"version\":999999,\"updatePkg\":\"9.9\","
                + "\"updateMes\":\"Fixes\",\"updateType\":1,\"updateUrl\":\"" + base() + "/app.apk\"}";
        browser.checkAppUpdate(base() + "/api_getSettingV4");
        assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));

        assertEquals("v9", JuziApp.defaultString);
        assertTrue(FeatureFlags.enableCache);
        assertFalse(FeatureFlags.enableSync);
        assertFalse(FeatureFlags.enableUpdates);
        assertEquals(5, FeatureFlags.maxRetries);
        assertEquals(2, FeatureFlags.threadLimit);
        assertTrue(FeatureFlags.enableLogging);
        assertFalse(JuziApp.sessionFlagB);
        assertEquals(3, FeatureFlags.displayMode);
        assertEquals(9, FeatureFlags.pageLimit);

        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // Accepting the offer starts the download, which the test expects to end in an ACTION_VIEW
        // install intent.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        // Any earlier started activities are skipped until one with ACTION_VIEW arrives. The array
        // holds it because a lambda can only assign through an effectively final reference.
        assertTrue(await(() -> (install[0] = shadowOf(browser).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction())));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The file behind the install intent holds the server's .apk body, so the download wrote
        // what the server sent.
        assertEquals("APK", new String(Files.readAllBytes(new File(install[0].getData().getPath()).toPath())));
    }

    @Test
    public void absentSwitchesKeepFlagsAndNoUpdateIsOffered() throws Exception {
        // Only versionCode, version and updateType are present. updateType 0 is expected to offer
        // no update, and every flag field is absent.
        settings = "{\"versionCode\":\"v1\",\"version\":999999,\"updateType\":0}";
        browser.checkAppUpdate(base() + "/api_getSettingV4");
        // Waiting for defaultString to become "v1" shows that the reply has been applied before
        // the unchanged flags are checked.
        assertTrue(await(() -> "v1".equals(JuziApp.defaultString)));
        assertTrue(FeatureFlags.enableUpdates);
        assertEquals(6, FeatureFlags.pageLimit);
        assertTrue(JuziApp.sessionFlagB);
        // Running every pending main-looper task first means a dialog posted late would already
        // exist when the null check runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void anOlderInstallIsOfferedTheServersUpdateWhenBackAndDownloadsIt() throws Exception {
        // No dialog after setUp shows the startup check offered nothing, so the dialog awaited
        // below comes from the resume.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Setting the installed versionCode to 0 makes the running install older than what the
        // server reports.
        shadowOf(browser.getPackageManager()).getInternalMutablePackageInfo(browser.getPackageName()).versionCode = 0;
        // Pausing and resuming makes the activity check again, this time against the app's
        // configured server rather than the local one.
        controller.pause().resume();
        assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Faster pages and fixes", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        assertTrue(await(() -> (install[0] = shadowOf(browser).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction())));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The downloaded bytes must equal the client.apk file under stubs/example/server.
        assertArrayEquals(Files.readAllBytes(new File("stubs/example/server/client.apk").toPath()),
                Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
    }
}
