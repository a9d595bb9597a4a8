/*
 * Exercises the download process end to end against a local HttpServer that serves a fixed 64 KiB
 * body under /files/. Tests start a download the way the browser does, through the web view's
 * download listener or the long-press image menu, hand the recorded service intent to a
 * Robolectric-built DownloadService, click through the dialogs, and poll the download database
 * until a row reaches the awaited status. The server records each request's User-Agent and Range,
 * and for "slow" paths holds mid-body on two latches, so tests can pause, switch between Wi-Fi and
 * mobile data, and check that resuming sends a Range request and the file matches the body.
 */
package com.velvotro.browser.download;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.velvotro.browser.R;
import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.activity.DialogToastActivity;
import com.velvotro.browser.download_refactor.DownloadItemInfo;
import com.velvotro.browser.download_refactor.DownloadManager2;
import com.velvotro.browser.download_refactor.database.DownloadDatabase;
import com.velvotro.browser.download_refactor.dialog.DownloadBase64ImgDialog;
import com.velvotro.browser.download_refactor.dialog.DownloadDialog;
import com.velvotro.browser.download_refactor.filename.DownloadPaths;
import com.velvotro.browser.download_refactor.filename.WorkerExecutor;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.setting.SettingDownloadActivity;
import com.velvotro.browser.utils.CustomToastActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.FutureTask;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PageDownloadInDownloadProcessTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled in startServer with (i * 31 + 7) cut to a byte, so neighbouring positions differ and
     * a misplaced chunk shows up in the byte comparisons.
     */
    private final byte[] body = new byte[64 * 1024];
    /**
     * Both lists are appended on the server's thread and read on the test thread, hence
     * CopyOnWriteArrayList; ranges holds the string "null" for a request with no Range header, so
     * its size counts every request.
     */
    private final List<String> agents = new CopyOnWriteArrayList<>();
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    /**
     * halfSent opens once a slow request has written the chunk at offset 8192, 9216 bytes from a
     * zero start; the handler then waits up to 10 seconds on goOn before sending the rest.
     */
    private final CountDownLatch halfSent = new CountDownLatch(1);
    private final CountDownLatch goOn = new CountDownLatch(1);
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < body.length; i++) body[i] = (byte) (i * 31 + 7);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/", ex -> {
            agents.add(ex.getRequestHeaders().getFirst("User-Agent"));
            String range = ex.getRequestHeaders().getFirst("Range");
            // Only the start of "bytes=N-" is used: Range "bytes=9216-" gives start 9216, a 206
            // with Content-Range "bytes 9216-65535/65536" and a length of 65536 - 9216 = 56320.
            int start = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            ranges.add(String.valueOf(range));
            ex.getResponseHeaders().add("Content-Type", "application/octet-stream");
            // The same ETag on every response lets a resuming client see an unchanged resource.
            ex.getResponseHeaders().add("ETag", "\"v1\"");
            if (range != null) {
                ex.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + (body.length - 1) + "/" + body.length);
            }
            ex.sendResponseHeaders(range == null ? 200 : 206, body.length - start);
            try (OutputStream out = ex.getResponseBody()) {
                // Each write sends exactly 1024 bytes from off, so start needs to be a multiple of
                // 1024 to stay inside the body.
                for (int off = start; off < body.length; off += 1024) {
                    out.write(body, off, 1024);
                    out.flush();
                    // A resumed request that starts past 8192 never reaches this point, and once
                    // goOn is counted down the await returns at once.
                    if (ex.getRequestURI().getPath().contains("slow") && off == 8192) {
                        halfSent.countDown();
                        goOn.await(10, TimeUnit.SECONDS);
                    }
                }
            } catch (InterruptedException e) {
                // HttpHandler.handle may only throw IOException, so an interrupted wait is
                // wrapped.
                throw new IOException(e);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + name;
    }

    /** Makes Wi-Fi (or mobile data) the active network, as the device reports it. */
    public static void network(int type) {
        // Sets only the active network; unlike switchTo it sends no connectivity broadcast and
        // leaves the per-type network info as it was.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The phone moves to Wi-Fi or mobile data: the system's state and its broadcast, handed on to the download thread. */
    private void switchTo(int type) throws Exception {
        // Marks the chosen type connected and the other disconnected, makes it active, broadcasts
        // CONNECTIVITY_ACTION and idles the main looper so receivers run, then posts an empty task
        // to worker queues 0 and 3 and blocks until each has run it.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int each : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            boolean up = each == type;
            shadowOf(cm).setNetworkInfo(each, ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED
                    : NetworkInfo.DetailedState.DISCONNECTED, each, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        }
        network(type);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        for (int queue : new int[]{0, 3}) {
            FutureTask<Void> passed = new FutureTask<>(() -> null);
            WorkerExecutor.post(queue, passed);
            passed.get();
        }
    }

    private static void idle() {
        // Advances the main looper's clock by 300 ms, running every task due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The download service's start; the browser's own start-up services come first. */
    private Intent downloadServiceIntent() {
        // getNextStartedService hands out recorded starts in order and removes them, so the loop
        // skips the browser's earlier services; if DownloadService was never started it runs into
        // a null intent.
        Intent service = shadowOf(app).getNextStartedService();
        while (!DownloadService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(app).getNextStartedService();
        }
        return service;
    }

    /** Starts the browser and fires a download through its web view's listener, as the page does. */
    private void pageDownload(String url, String userAgent, String disposition, String mime, long length) {
        // Building BrowserActivity gives TabViewManager a current tab whose web view shadow holds
        // the download listener the browser set; calling onDownloadStart then acts like the page
        // starting a download, and the service start it records is run.
        Robolectric.buildActivity(BrowserActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        idle();
        WebView webView = (WebView) TabViewManager.getInstance().getCurrentTab().getWebView().getWebView().getView();
        shadowOf(webView).getDownloadListener().onDownloadStart(url, userAgent, disposition, mime, length);
        Robolectric.buildService(DownloadService.class, downloadServiceIntent()).create().startCommand(0, 1);
        idle();
    }

    private static DownloadItemInfo waitForRow(String url, int status) throws Exception {
        // Polls up to 300 times with 50 ms of real sleep each, querying all rows on worker queue 1
        // and returning the first whose URL and status both match; otherwise fails naming both.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            FutureTask<List<DownloadItemInfo>> rows = new FutureTask<>(() -> DownloadDatabase.getInstance().queryAllDownloads());
            WorkerExecutor.post(1, rows);
            for (DownloadItemInfo row : rows.get()) {
                if (url.equals(row.mUrl) && row.mStatus == status) return row;
            }
        }
        throw new AssertionError("no row for " + url + " in status " + status);
    }

    @Test
    public void pageDownloadFromTheWebViewIsSavedUnderTheServersName() throws Exception {
        // The Content-Disposition filename report.bin is what the confirm dialog proposes and what
        // the saved file is called, and the User-Agent handed to the listener must reach the
        // server.
        network(ConnectivityManager.TYPE_WIFI);
        String url = url("report.bin");
        pageDownload(url, "BarUA/1.0", "attachment; filename=\"report.bin\"", "application/octet-stream", body.length);
        Intent confirm = shadowOf(app).getNextStartedActivity();
        assertEquals(DownloadDialog.class.getName(), confirm.getComponent().getClassName());
        assertEquals("report.bin", confirm.getStringExtra("filename"));
        Robolectric.buildActivity(DownloadDialog.class, confirm).setup().get().findViewById(R.id.btn_ok).performClick();
        // After OK the next started activity is DialogToastActivity, then the row for the URL must
        // reach status 8 with the full body on disk.
        assertEquals(DialogToastActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        DownloadItemInfo row = waitForRow(url, 8);
        assertEquals("report.bin", new File(row.mFilePath).getName());
        assertArrayEquals(body, Files.readAllBytes(new File(row.mFilePath).toPath()));
        assertTrue(agents.toString(), agents.contains("BarUA/1.0"));
    }

    @Test
    public void wifiOnlyOnMobileDataAsksFirstAndDownloadGoesOn() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        ConfigManager.getInstance().setOnlyWifiDownload(true);
        String url = url("mobile.bin");
        pageDownload(url, "BarUA/1.0", null, "application/octet-stream", body.length);
        // With Wi-Fi-only on and mobile data active, no request reaches the server in the half
        // second and DownloadNetChangeDialog asks first; its middle button goes on to the usual
        // confirm dialog.
        Thread.sleep(500);
        assertTrue(agents.isEmpty());
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(DownloadNetChangeDialog.class.getName(), ask.getComponent().getClassName());
        Robolectric.buildActivity(DownloadNetChangeDialog.class, ask).setup().get()
                .findViewById(R.id.common_btn_middle).performClick();

        Intent confirm = shadowOf(app).getNextStartedActivity();
        assertEquals(DownloadDialog.class.getName(), confirm.getComponent().getClassName());
        Robolectric.buildActivity(DownloadDialog.class, confirm).setup().get().findViewById(R.id.btn_ok).performClick();
        assertArrayEquals(body, Files.readAllBytes(new File(waitForRow(url, 8).mFilePath).toPath()));
    }

    @Test
    public void pausedDownloadResumedOnMobileDataWaitsForWifiAndKeepsItsFile() throws Exception {
        // switchTo sets both per-type network states as well as the active one before the download
        // begins.
        switchTo(ConnectivityManager.TYPE_WIFI);
        ConfigManager.getInstance().setOnlyWifiDownload(true);
        String url = url("slow.bin");
        pageDownload(url, "BarUA/1.0", null, "application/octet-stream", body.length);
        Robolectric.buildActivity(DownloadDialog.class, shadowOf(app).getNextStartedActivity()).setup().get()
                .findViewById(R.id.btn_ok).performClick();
        // Once the server holds after 9216 bytes, the row in status 2 gives the id to pause.
        assertTrue(halfSent.await(10, TimeUnit.SECONDS));
        long id = waitForRow(url, 2).mId;
        DownloadManager2.getInstance().pauseTask(id);
        // the controller's thread takes the pause before the server sends the rest
        FutureTask<Void> pauseTaken = new FutureTask<>(() -> null);
        WorkerExecutor.post(3, pauseTaken);
        pauseTaken.get();
        // Releasing the server only after the pause is taken means the rest of the body arrives
        // for a paused task, which must settle in status 4.
        goOn.countDown();
        waitForRow(url, 4);

        switchTo(ConnectivityManager.TYPE_MOBILE);
        // On mobile data isTaskDone is called for the paused task; a second later it is still in
        // status 4 with reason 13, and ranges holding one entry shows no second request was sent.
        DownloadManager2.getInstance().isTaskDone(id);
        Thread.sleep(1000);
        assertEquals(13, waitForRow(url, 4).mReason);
        assertEquals(1, ranges.size());

        // reaching Wi-Fi goes on with the waiting download
        switchTo(ConnectivityManager.TYPE_WIFI);
        File file = new File(waitForRow(url, 8).mFilePath);
        // The second request must carry a Range starting at a nonzero offset, bytes=N- with N at
        // least 1, so the download went on from the kept partial file rather than from zero.
        assertTrue(ranges.toString(), ranges.get(1).matches("bytes=[1-9]\\d*-.*"));
        Thread.sleep(1000);
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
    }

    /** A Wi-Fi-only download of slow.bin started on Wi-Fi, held by the server after its first 9 KiB. */
    private long slowDownloadOnWifi(String url) throws Exception {
        // Each caller must count down goOn itself, or the server keeps the transfer open for up to
        // 10 seconds; the latches are per test instance, as JUnit builds a new instance for each
        // test.
        switchTo(ConnectivityManager.TYPE_WIFI);
        ConfigManager.getInstance().setOnlyWifiDownload(true);
        pageDownload(url, "BarUA/1.0", null, "application/octet-stream", body.length);
        Robolectric.buildActivity(DownloadDialog.class, shadowOf(app).getNextStartedActivity()).setup().get()
                .findViewById(R.id.btn_ok).performClick();
        assertTrue(halfSent.await(10, TimeUnit.SECONDS));
        return waitForRow(url, 2).mId;
    }

    @Test
    public void wifiOnlyDownloadStopsWhenWifiGivesWayToMobileData() throws Exception {
        String url = url("slow.bin");
        slowDownloadOnWifi(url);
        // The network switches to mobile data while the server is still holding, and only then is
        // the rest released; after a second the row must be in status 4.
        switchTo(ConnectivityManager.TYPE_MOBILE);
        goOn.countDown();
        Thread.sleep(1000);
        assertEquals(4, waitForRow(url, 4).mStatus);
    }

    @Test
    public void listRowsNetChangeDialogGoesOnOverMobileData() throws Exception {
        // Registers 1 << 20 total, free and available blocks for "/" so free-space checks made
        // through StatFs see room.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        String url = url("slow.bin");
        // Brings the task to status 4 the same way as the resume test: pause, wait for queue 3 to
        // take it, release the server, then move to mobile data.
        DownloadManager2.getInstance().pauseTask(slowDownloadOnWifi(url));
        FutureTask<Void> pauseTaken = new FutureTask<>(() -> null);
        WorkerExecutor.post(3, pauseTaken);
        pauseTaken.get();
        goOn.countDown();
        waitForRow(url, 4);
        switchTo(ConnectivityManager.TYPE_MOBILE);

        ListView list = Robolectric.buildActivity(DownloadActivity.class).setup().get().findViewById(R.id.lv_downloading);
        // Idles up to 100 times, 300 ms each, until the downloading list shows a row.
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) idle();
        // Tapping the first row opens a dialog; its middle button goes on over mobile data, and
        // the row must reach status 8 with the whole body.
        list.getAdapter().getView(0, null, list).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_btn_middle).performClick();
        assertArrayEquals(body, Files.readAllBytes(new File(waitForRow(url, 8).mFilePath).toPath()));
    }

    @Test
    public void downloadListSettingsButtonOpensDownloadSettings() {
        DownloadActivity list = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // The download list shows the goDownloader view, and its setting image opens
        // SettingDownloadActivity.
        assertTrue(list.findViewById(R.id.imageview_open_goDownloader).isShown());
        list.findViewById(R.id.imageview_setting).performClick();
        assertEquals(SettingDownloadActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void longPressedDataImageIsSavedThroughTheBase64Dialog() throws Exception {
        Robolectric.buildActivity(BrowserActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        idle();
        WebView webView = (WebView) TabViewManager.getInstance().getCurrentTab().getWebView().getWebView().getView();
        // A long press on a data URL image carrying the whole body, encoded NO_WRAP so it has no
        // line breaks, goes through the popup's download item to the service.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                "data:image/png;base64," + Base64.encodeToString(body, Base64.NO_WRAP)));
        shadowOf(webView).getOnLongClickListener().onLongClick(webView);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.item_download_img_ll).performClick();
        Robolectric.buildService(DownloadService.class, downloadServiceIntent()).create().startCommand(0, 1);
        idle();
        Intent save = shadowOf(app).getNextStartedActivity();
        assertEquals(DownloadBase64ImgDialog.class.getName(), save.getComponent().getClassName());
        String name = save.getStringExtra("filename");
        Robolectric.buildActivity(DownloadBase64ImgDialog.class, save).setup().get().findViewById(R.id.btn_ok).performClick();
        // The dialog's filename extra names the file under DownloadPaths.getSavePath(null); the
        // loop waits up to 100 times 50 ms for it to reach the body's full length.
        File file = new File(DownloadPaths.getSavePath(null), name);
        for (int i = 0; i < 100 && file.length() < body.length; i++) Thread.sleep(50);
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void savedImageShowsTheStartedToastThatOpensTheImage() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        Robolectric.buildActivity(BrowserActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        idle();
        WebView webView = (WebView) TabViewManager.getInstance().getCurrentTab().getWebView().getWebView().getView();
        // An http image URL instead gives CustomToastActivity with the download_start text; its
        // tv_click opens FileClassifyDetailActivity for the path the row has once it reaches
        // status 8.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, url("pic.jpg")));
        shadowOf(webView).getOnLongClickListener().onLongClick(webView);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.item_download_img_ll).performClick();
        Robolectric.buildService(DownloadService.class, downloadServiceIntent()).create().startCommand(0, 1);
        idle();
        Intent toast = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomToastActivity.class.getName(), toast.getComponent().getClassName());
        CustomToastActivity shown = Robolectric.buildActivity(CustomToastActivity.class, toast).setup().get();
        assertEquals(app.getString(R.string.download_start), ((TextView) shown.findViewById(R.id.text_tip)).getText().toString());
        shown.findViewById(R.id.tv_click).performClick();
        Intent images = shadowOf(app).getNextStartedActivity();
        assertEquals(FileClassifyDetailActivity.class.getName(), images.getComponent().getClassName());
        assertEquals(waitForRow(url("pic.jpg"), 8).mFilePath, images.getStringExtra("file_path"));
    }
}
