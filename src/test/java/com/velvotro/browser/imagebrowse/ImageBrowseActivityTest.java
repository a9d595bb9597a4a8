/*
 * Robolectric tests of the image browser, run with native graphics so bitmaps really encode and
 * decode. The grid activity reads a JSON image list from the "image_list" extra. Clicking an item
 * starts the gallery activity with its position, and the gallery's save button writes the image
 * under the image folder given by SnifferPaths. One test serves a generated PNG from a local
 * HttpServer so the save has real bytes to fetch. The last test drives the in-page image view
 * inside the browser through EventBus events instead of an intent.
 */
package com.velvotro.browser.imagebrowse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.velvotro.browser.R;
import com.velvotro.browser.manager.SnifferPaths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageBrowseActivityTest {

    /**
     * Set only by serveImages and stopped after each test; it stays null in tests that serve
     * nothing.
     */
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Encodes a 64×48 solid-red PNG and answers every path with it. Port 0 lets the system pick a
     * free port, and the returned base address ends in "/pics/".
     */
    private String serveImages() throws Exception {
        Bitmap bmp = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.rgb(200, 30, 30));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] body = png.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ex.getResponseHeaders().add("Content-Type", "image/png");
            // The exact body length is sent as the content length before the bytes are written.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/pics/";
    }

    @Test
    public void gridShowsPageImagesAndGallerySavesOne() throws Exception {
        String base = serveImages();
        // Three entries: the second carries the username "ann" and the third has no size.
        String json = "{\"imgs\":[{\"url\":\"" + base + "a.png\",\"width\":64,\"height\":48},"
                + "{\"url\":\"" + base + "b.png\",\"width\":64,\"height\":48,\"username\":\"ann\"},"
                + "{\"url\":\"" + base + "c.png\"}]}";
        ImageBrowseActivity grid = Robolectric.buildActivity(ImageBrowseActivity.class,
                new Intent().putExtra("image_list", json)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = grid.findViewById(R.id.rv_images);
        assertEquals(3, rv.getAdapter().getItemCount());
        // measure(0, 0) uses UNSPECIFIED specs, and the 480×800 layout then creates the view
        // holders that findViewHolderForAdapterPosition needs.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(ImageBrowseGalleryActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("position", -1));

        ImageBrowseGalleryActivity gallery = Robolectric.buildActivity(ImageBrowseGalleryActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ann", ((TextView) gallery.findViewById(R.id.tv_username)).getText().toString());
        // The saved file is named after the last path segment of the second entry's address,
        // "b.png".
        File saved = new File(SnifferPaths.getInstance().getImageDir() + "b.png");
        saved.delete();
        // a folder in the file's place: the save fails, and no "saved" toast shows
        assertTrue(saved.mkdirs());
        gallery.findViewById(R.id.btn_save).performClick();
        // A fixed wait of about 2 s of real and simulated time gives a failed save the chance to
        // post a toast before the count is checked.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(0, ShadowToast.shownToastCount());
        saved.delete();
        gallery.findViewById(R.id.btn_save).performClick();
        // Waits up to 10 s for the first toast.
        for (long end = System.currentTimeMillis() + 10000; ShadowToast.shownToastCount() == 0
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // the toast shows once the file is written
        assertTrue(saved.length() > 0);
        Bitmap back;
        try (FileInputStream in = new FileInputStream(saved)) {
            back = BitmapFactory.decodeStream(in);
        }
        assertNotNull(back);
        // PNG is lossless, so a pixel read back from the saved file must equal the served red
        // exactly.
        assertEquals(Color.rgb(200, 30, 30), back.getPixel(10, 10));
    }

    @Test
    public void brokenJsonKeepsTheImagesReadBeforeTheError() {
        // The third array element is the number 5 rather than an object, so reading stops there
        // and the test expects only the two entries before it.
        String json = "{\"imgs\":[{\"url\":\"http://127.0.0.1/x.png\"},{\"url\":\"http://127.0.0.1/y.png\"}, 5]}";
        ImageBrowseActivity grid = Robolectric.buildActivity(ImageBrowseActivity.class,
                new Intent().putExtra("image_list", json)).setup().get();
        RecyclerView rv = grid.findViewById(R.id.rv_images);
        assertEquals(2, rv.getAdapter().getItemCount());
        grid.findViewById(R.id.back).performClick();
        assertTrue(grid.isFinishing());
    }

    @Test
    public void pageImagesOpenTheInPageGridAndMoreAppendOnlyNewOnes() {
        // The browser is given 2 s of simulated time to finish startup before the in-page image
        // view is looked up.
        com.velvotro.browser.activity.BrowserActivity browser =
                Robolectric.buildActivity(com.velvotro.browser.activity.BrowserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ImageBrowseView view = browser.findViewById(R.id.image_browse);
        String two = "{\"imgs\":[{\"url\":\"http://127.0.0.1/1.png\"},{\"url\":\"http://127.0.0.1/2.png\"}]}";
        String three = "{\"imgs\":[{\"url\":\"http://127.0.0.1/1.png\"},{\"url\":\"http://127.0.0.1/2.png\"},"
                + "{\"url\":\"http://127.0.0.1/3.png\"}]}";
        // An event with false shows the view with its two images.
        org.greenrobot.eventbus.EventBus.getDefault().post(
                new com.velvotro.browser.vclibrary.bean.events.IntoImageBrowseEvent(two, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, view.getVisibility());
        assertEquals(2, view.getAdapter().getItemCount());
        org.greenrobot.eventbus.EventBus.getDefault().post(
                new com.velvotro.browser.vclibrary.bean.events.IntoImageBrowseEvent(three, true));
        org.greenrobot.eventbus.EventBus.getDefault().post(
                new com.velvotro.browser.vclibrary.bean.events.IntoImageBrowseEvent(three, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, view.getAdapter().getItemCount());
        // Back hides the in-page view and empties its adapter.
        browser.onBackPressed();
        assertEquals(android.view.View.GONE, view.getVisibility());
        assertEquals(0, view.getAdapter().getItemCount());
    }
}
