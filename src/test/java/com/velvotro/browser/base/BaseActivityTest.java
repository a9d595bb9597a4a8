/*
 * Checks that a home-key press syncs bookmarks only when a login token is stored. setUp starts an
 * in-process HTTP server on a free local port that records each request URI and answers every
 * request with a fixed JSON body. It waits for the app's start-up service, points SiteApi at the
 * local server, and builds SettingPlugActivity, which the broadcasts below reach. pressHome sends
 * a close-system-dialogs broadcast with a reason and polls until a request is recorded or the wait
 * runs out.
 */
package com.velvotro.browser.base;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.velvotro.browser.setting.SettingPlugActivity;
import com.velvotro.browser.utils.ConfigWrapper;
import com.velvotro.browser.vclibrary.http.HttpClientProvider;
import com.velvotro.browser.vclibrary.network.api.SiteApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread, hence a copy-on-write
     * list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system choose a free port, which getAddress().getPort() reads back
        // later; a backlog of 0 means the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            byte[] body = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The app's start-up points the API at its server first; here it is pointed at the local one after that.
        for (int i = 0; i < 400; i++) {
            Intent s = shadowOf(app).getNextStartedService();
            if (s != null && s.hasExtra("isFirstRun")) {
                break;
            }
            Thread.sleep(25);
        }
        HttpClientProvider provider = new HttpClientProvider(app);
        provider.initialize(app, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        SiteApi.getInstance().setClientProvider(provider);
        Robolectric.buildActivity(SettingPlugActivity.class).setup();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void pressHome(String reason) throws InterruptedException {
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        // Stops at the first recorded request or after 80 rounds of 25 ms looper time plus a 25 ms
        // sleep, so a press that sends nothing takes about two seconds.
        for (int i = 0; i < 80 && requests.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
    }

    @Test
    public void homeKeySyncsBookmarksWhenLoggedIn() throws Exception {
        ConfigWrapper.putString("token", "tok1");
        ConfigWrapper.apply();
        // Only the reason homekey triggers a sync; recentapps must send nothing even with a token
        // stored.
        pressHome("recentapps");
        assertTrue(requests.isEmpty());
        pressHome("homekey");
        // The token travels in the query string; the assertion message shows the actual URI when
        // it fails.
        assertTrue(requests.get(0), requests.get(0).startsWith("/sync/bookmark?token=tok1&"));
    }

    @Test
    public void homeKeyDoesNothingWhenLoggedOut() throws Exception {
        pressHome("homekey");
        assertTrue(requests.isEmpty());
    }
}
