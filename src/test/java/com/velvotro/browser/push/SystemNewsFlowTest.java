/*
 * Drives the system-news list end to end. Rows are written straight into the SystemNews table with
 * chosen ages and read flags. The tests then check list order, where a tapped row opens, the
 * unread count from PushManager2, and deleting or marking rows in edit mode. The list and the
 * count load asynchronously, so each check waits with waitFor or awaitApp.
 */
package com.velvotro.browser.push;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;
import com.velvotro.browser.R;
import com.velvotro.browser.common.ui.CommonCheckBox1;
import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.push.news.PushManager2;
import com.velvotro.browser.server.url.ServerUrls;
import com.velvotro.browser.vclibrary.bean.db.SystemNews;
import com.velvotro.browser.vclibrary.db.DatabaseHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

import static com.velvotro.browser.bookmark.BookmarkFlowTest.awaitApp;
import static com.velvotro.browser.bookmark.BookmarkFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SystemNewsFlowTest {

    /**
     * receivedTime is now minus age, so a smaller age means a newer item.
     */
    private static void store(Dao<SystemNews, Long> dao, String title, String url, long age, boolean read) throws Exception {
        SystemNews news = new SystemNews();
        news.setTitle(title);
        news.setContentURL(url);
        news.setReceivedTime(new Date(System.currentTimeMillis() - age));
        news.setRead(read);
        dao.create(news);
    }

    private static long unread() throws Exception {
        // -1 means no answer yet. The callback sets the real count, which is never negative, and
        // that ends the wait.
        AtomicLong count = new AtomicLong(-1);
        PushManager2.getInstance().queryUnreadCount(count::set);
        waitFor(() -> count.get() >= 0);
        return count.get();
    }

    @After
    public void restoreHost() {
        // cdnHost is static, so it is put back after each test.
        ServerUrls.cdnHost = "";
    }

    @Test
    public void newsAreListedOpenedMarkedReadAndDeleted() throws Exception {
        awaitApp();
        Dao<SystemNews, Long> dao = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getDao(SystemNews.class);
        dao.deleteBuilder().delete();
        // Ages of 30, 20 and 10 s make the list order Newest, Middle, Oldest. Two of the three
        // rows are unread.
        store(dao, "Oldest", "https://other.example/a", 30000, true);
        store(dao, "Middle", "https://other.example/b", 20000, false);
        store(dao, "Newest", "https://cdn.example/c", 10000, false);
        assertEquals(2, unread());
        // Set before the screen opens, so Newest's URL counts as the app's own content host.
        ServerUrls.cdnHost = "cdn.example";

        Activity screen = Robolectric.buildActivity(SystemNewsListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 3);
        // Newest comes first, so the list is sorted with the most recent item on top.
        assertEquals("Newest", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.titleTV)).getText().toString());

        // news on the app's own content host opens in the browser, any other in the detail page
        list.getAdapter().getView(0, null, list).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://cdn.example/c", open.getStringExtra("system_content_url"));
        // Row 1 is Middle, on other.example, so it opens the detail page.
        list.getAdapter().getView(1, null, list).performClick();
        open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(loadWebDetailsActivity.class.getName(), open.getComponent().getClassName());
        awaitApp();
        // Opening the two unread rows marked both read.
        assertEquals(0, unread());

        // edit mode: the checked row is deleted from the list and the table
        screen.findViewById(R.id.btn_edit).performClick();
        // Row 2 is Oldest, so only Oldest is deleted from the list and the table.
        list.getAdapter().getView(2, null, list).performClick();
        screen.findViewById(R.id.btn_delete).performClick();
        awaitApp();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(2, dao.countOf());
        assertEquals(0, dao.queryForEq("title", "Oldest").size());
    }

    @Test
    public void readAllMarksEveryUnreadNews() throws Exception {
        awaitApp();
        Dao<SystemNews, Long> dao = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getDao(SystemNews.class);
        dao.deleteBuilder().delete();
        // One is newer than Two (1 s against 2 s old), so row 0 is One.
        store(dao, "One", "https://other.example/1", 1000, false);
        store(dao, "Two", "https://other.example/2", 2000, false);
        Activity screen = Robolectric.buildActivity(SystemNewsListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 2);

        // "mark as read" in edit mode writes the checked row and ends edit mode
        screen.findViewById(R.id.btn_edit).performClick();
        list.getAdapter().getView(0, null, list).performClick();
        screen.findViewById(R.id.mark_as_read).performClick();
        awaitApp();
        // After mark as read, the bottom bar is visible and the check box is cleared.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bottom).getVisibility());
        assertFalse(((CommonCheckBox1) screen.findViewById(R.id.common_check)).isChecked());
        assertTrue(dao.queryForEq("title", "One").get(0).isRead());
        // Only Two is still unread after One was marked.
        assertEquals(1, unread());

        // tv_read marks every remaining unread news item read, without edit mode.
        screen.findViewById(R.id.tv_read).performClick();
        awaitApp();
        assertEquals(0, unread());
    }
}
