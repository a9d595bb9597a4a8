package github.hellocsl.ucmainpager;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;
import com.velvotro.browser.R;
import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.vclibrary.http.HttpClientProvider;
import com.velvotro.browser.vclibrary.network.api.SiteApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;

import retrofit2.Retrofit;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {

    private HttpServer server;
    private final List<String> queries = new CopyOnWriteArrayList<>();

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void serveVideoList() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/video/list", ex -> {
            queries.add(ex.getRequestURI().getQuery());
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            byte[] body = ("{\"category\":[{\"id\":\"1\",\"title\":\"Funny\"},{\"id\":\"2\",\"title\":\"Music\"}],"
                    + "\"datalist\":[{\"videoid\":11,\"videoTitle\":\"First clip\",\"videoUrl\":\"" + base + "/v/11.mp4\","
                    + "\"videoImg\":\"" + base + "/i/11.png\",\"videoDuration\":65},"
                    + "{\"videoid\":12,\"videoTitle\":\"Second clip\",\"videoUrl\":\"" + base + "/v/12.mp4\","
                    + "\"videoImg\":\"" + base + "/i/12.png\",\"videoDuration\":7}]}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.createContext("/video/view", ex -> {
            queries.add(ex.getRequestURI().getQuery());
            byte[] body = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // on a device Retrofit hands callbacks to the main thread; this JVM is no Dalvik, so the same executor is given here
        HttpClientProvider provider = new HttpClientProvider(RuntimeEnvironment.getApplication()) {
            @Override
            protected void populateRequest(Retrofit.Builder builder) {
                super.populateRequest(builder);
                Handler main = new Handler(Looper.getMainLooper());
                builder.callbackExecutor(main::post);
            }
        };
        provider.initialize(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        SiteApi.getInstance().setClientProvider(provider);
    }

    @Test
    public void homeShowsCategoryTabsAndFirstPageVideos() throws Exception {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        serveVideoList();
        activity.findViewById(R.id.reload_layout).performClick();
        TabLayout tabs = activity.findViewById(R.id.id_uc_news_tab);
        ViewPager pager = activity.findViewById(R.id.id_uc_news_content);
        for (long end = System.currentTimeMillis() + 10000; tabs.getTabCount() < 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(2, tabs.getTabCount());
        assertEquals("Funny", tabs.getTabAt(0).getText().toString());
        assertEquals("Music", tabs.getTabAt(1).getText().toString());
        assertTrue(queries.get(0).contains("page=1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Fragment first = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        RecyclerView list = first.getView().findViewById(R.id.recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("First clip", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        row.findViewById(R.id.album_layout).performClick();
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.layoutContainer)).getChildCount());
        for (long end = System.currentTimeMillis() + 5000; queries.size() < 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertTrue(queries.get(1).contains("videoId=11"));

        ((VideoListFragment) first).onRefresh(null);
        for (long end = System.currentTimeMillis() + 5000; queries.size() < 3 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(queries.get(2).contains("page=0"));
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
