package com.velvotro.browser.video;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;
import com.velvotro.browser.R;
import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.vclibrary.http.HttpClientProvider;
import com.velvotro.browser.vclibrary.network.api.SiteApi;
import com.velvotro.browser.video.share.ShareDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoShareTest {

    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void feedVideoShareOpensShareDialog() throws Exception {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/video/list", ex -> {
            byte[] body = ("{\"category\":[{\"id\":\"1\",\"title\":\"Funny\"}],\"datalist\":[{\"videoid\":11,"
                    + "\"videoTitle\":\"First clip\",\"videoUrl\":\"http://127.0.0.1/v/11.mp4\"}]}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // Retrofit's callbacks go to the main thread, as on a device
        HttpClientProvider provider = new HttpClientProvider(RuntimeEnvironment.getApplication()) {
            @Override
            protected void populateRequest(Retrofit.Builder builder) {
                super.populateRequest(builder);
                builder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
            }
        };
        provider.initialize(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        SiteApi.getInstance().setClientProvider(provider);
        activity.findViewById(R.id.reload_layout).performClick();
        ViewPager pager = activity.findViewById(R.id.id_uc_news_content);
        for (long end = System.currentTimeMillis() + 10000; pager.getAdapter() == null
                || pager.getAdapter().getCount() < 1; ) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView list = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageview_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
        dialog.findViewById(R.id.vc_share_system).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://v.share.example/share_show/11"));
    }
}
