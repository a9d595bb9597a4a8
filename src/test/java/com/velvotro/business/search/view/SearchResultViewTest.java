/*
 * Robolectric tests for search suggestions. History records are written straight to the database,
 * then the browser is started and a keyword typed. The test polls the result list until the
 * matching visited sites appear, then checks their order, the URL line and the fill-in button. A
 * second test runs SuggestionTask and HighlightTask directly. It pins down empty input,
 * case-insensitive URL matching and the HTML the highlighter produces.
 */
package com.velvotro.business.search.view;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.homepage.customlogo.HomeLogoViewTest;
import com.velvotro.browser.vclibrary.bean.db.HistoryRecord;
import com.velvotro.browser.vclibrary.db.DatabaseHelper;
import com.velvotro.browser.vclibrary.db.HistoryRecordDao;
import com.velvotro.business.search.adapter.RecommendItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import search.suggestion.engine.core.HighlightCallback;
import search.suggestion.engine.core.HighlightTask;
import search.suggestion.engine.core.SuggestionTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchResultViewTest {

    /**
     * Adds one history row through the DAO with the current time; the counts 9 and 3 below decide
     * which zebra site comes first.
     */
    private static void visit(String url, String title, int count) throws Exception {
        HistoryRecord record = new HistoryRecord();
        record.setHistoryAddr(url);
        record.setHistoryTitle(title);
        record.setCount(count);
        record.setTs(new Date());
        HistoryRecordDao.getInstance(DatabaseHelper.getInstance(RuntimeEnvironment.getApplication())).addHistory(record);
    }

    /**
     * Keeps only the RecommendItem children. A ListView only has children for rows it has laid
     * out, hence the measure and layout in the caller.
     */
    private static List<RecommendItem> rows(ListView list) {
        List<RecommendItem> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof RecommendItem) {
                rows.add((RecommendItem) list.getChildAt(i));
            }
        }
        return rows;
    }

    @Test
    public void typedKeywordListsVisitedSitesWithHighlight() throws Exception {
        visit("https://news.zebra.example.com/", "Daily News", 3);
        visit("https://shop.zebra.example.com/", "Shop", 9);
        visit("https://other.test/", "Nothing", 1);
        Activity activity = HomeLogoViewTest.startBrowser();
        activity.findViewById(R.id.search_box_bg).performClick();
        // Half a second of looper time for the search panel to open before the keyword is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ((EditText) activity.findViewById(R.id.edit_text)).setText("zebra");

        ListView list = activity.findViewById(R.id.search_result_view).findViewById(R.id.lv_result_part2);
        List<RecommendItem> rows = rows(list);
        // Polls for up to five seconds of wall time. Each round advances the looper 50 ms, then
        // measures and lays out the list at 1080x1920 so rows are created.
        for (long end = System.currentTimeMillis() + 5000; rows.size() < 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            rows = rows(list);
        }
        // other.test does not contain zebra, so exactly the two zebra sites are listed.
        assertEquals(2, rows.size());
        // most visited first; the url line carries the keyword marked
        TextView summary = rows.get(0).findViewById(R.id.common_tv_summary);
        // The summary text may be filled after the row exists, so it is polled for up to three
        // more seconds.
        for (long end = System.currentTimeMillis() + 3000;
             !"https://shop.zebra.example.com/".equals(summary.getText().toString()) && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("https://shop.zebra.example.com/", summary.getText().toString());

        // The right-hand image puts the row's URL into the search box.
        rows.get(0).findViewById(R.id.common_img_right).performClick();
        assertEquals("https://shop.zebra.example.com/", ((EditText) activity.findViewById(R.id.edit_text)).getText().toString());
    }

    @Test
    public void suggestionAndHighlightRules() throws Exception {
        // Waits on app init first, since the tasks below read history through the app's database.
        HomeLogoViewTest.waitForAppInit();
        final String[] out = new String[2];
        // An empty keyword never calls back, so out[0] stays null.
        new SuggestionTask("", raw -> out[0] = raw).run();
        assertNull(out[0]);
        visit("https://a.example.com/", "", 2);
        // Upper-case keyword against a lower-case URL still matches. With an empty title, the URL
        // appears as the title, JSON-escaped with \/.
        new SuggestionTask("A.EXAMPLE", raw -> out[0] = raw).run();
        assertTrue(out[0], out[0].contains("\"title\":\"https:\\/\\/a.example.com\\/\""));

        HighlightCallback callback = (keyword, html) -> out[1] = html;
        // Worked case: keyword t marks both T's in 'Tom & <Tim>' in blue font tags regardless of
        // case, while &, < and > are HTML-escaped outside the tags.
        new HighlightTask("Tom & <Tim>", "t", callback).run();
        assertEquals("<font color=\"#2196F3\">T</font>om &amp; &lt;<font color=\"#2196F3\">T</font>im&gt;", out[1]);
    }
}
