/*
 * Drives the history page from stored visits to deletion. Visits are written straight through
 * HistoryRecordDao, and BookmarkActivity is opened on item 0, whose HistoryView lists them under
 * day headers. The test clicks a row to check the browser intent, long-presses a row to delete
 * only that row, and finally selects all rows and deletes them. After each step it checks both the
 * adapter and the database, waiting through BookmarkFlowTest's awaitApp and waitFor.
 */
package com.velvotro.browser.history;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.bookmark.BookmarkActivity;
import com.velvotro.browser.common.ui.CommonBottomBar3;
import com.velvotro.browser.vclibrary.bean.db.HistoryRecord;
import com.velvotro.browser.vclibrary.bean.db.SearchRecord;
import com.velvotro.browser.vclibrary.db.DatabaseHelper;
import com.velvotro.browser.vclibrary.db.HistoryRecordDao;
import com.velvotro.browser.vclibrary.db.SearchRecordDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static com.velvotro.browser.bookmark.BookmarkFlowTest.awaitApp;
import static com.velvotro.browser.bookmark.BookmarkFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryFlowTest {

    /**
     * Depth-first search that returns the first view, the root included, that is an instance of
     * the type, or null if there is none.
     */
    static View find(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void visit(HistoryRecordDao dao, String url, String title, Date when) throws Exception {
        HistoryRecord record = new HistoryRecord();
        record.setHistoryAddr(url);
        record.setHistoryTitle(title);
        record.setTs(when);
        dao.recordVisit(record);
    }

    /**
     * Clicks delete, confirms with the middle button of the newest dialog, and then waits for the
     * app to settle.
     */
    private static void confirmDelete(CommonBottomBar3 bottom) throws Exception {
        Thread.sleep(650); // the delete button ignores a second click within 600 ms
        bottom.getDeleteBtn().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_btn_middle).performClick();
        awaitApp();
    }

    @Test
    public void visitsAreListedByDayOpenedAndDeleted() throws Exception {
        awaitApp();
        HistoryRecordDao dao = HistoryRecordDao.getInstance(DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()));
        // Clearing first makes the counts below reflect only these visits.
        dao.deleteAll();
        // Three days back falls under the earlier header rather than today.
        visit(dao, "https://old.example/", "Old", new Date(System.currentTimeMillis() - 3 * 86400000L));
        visit(dao, "https://new.example/", "New", new Date());
        // Two visits to one address leave one record, so there are two rows in total and one match
        // for the address.
        visit(dao, "https://new.example/", "New", new Date());
        assertEquals(2, dao.getRecentHistory(10).size());
        assertEquals(1, dao.findByAddress("https://new.example/").getCount());
        // One past search is stored so the deletes below can show when searches are cleared too.
        SearchRecordDao.getInstance(DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()))
                .addSearch(new SearchRecord("query", 1, new Date()));

        // The extra item 0 selects the page that holds the HistoryView.
        Activity screen = Robolectric.buildActivity(BookmarkActivity.class, new Intent().putExtra("item", 0)).setup().get();
        View page = find(screen.getWindow().getDecorView(), HistoryView.class);
        StickyListHeadersListView list = page.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        HistoryListAdapter adapter = (HistoryListAdapter) list.getAdapter();
        // The newest visit is first in the data.
        assertEquals("https://new.example/", adapter.getData().get(0).url);
        assertEquals(screen.getString(R.string.today),
                ((TextView) adapter.getHeaderView(0, null, list).findViewById(R.id.title)).getText().toString());
        assertEquals(screen.getString(R.string.earlier),
                ((TextView) adapter.getHeaderView(1, null, list).findViewById(R.id.title)).getText().toString());
        // Different header ids put the two rows in separate day sections.
        assertTrue(adapter.getHeaderId(0) != adapter.getHeaderId(1));

        // The wrapped ListView's listener is called directly with row 0's view and position 0.
        list.getWrappedList().getOnItemClickListener().onItemClick(null, adapter.getView(0, null, list), 0, 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://new.example/", open.getStringExtra("com.velvotro.browser.BrowserActivity.goto"));

        // long press selects the row in edit mode; delete removes only it
        ListAdapter rows = list.getAdapter();
        // Long-pressing row 1, the older visit, enters edit mode with that row selected.
        list.getWrappedList().getOnItemLongClickListener().onItemLongClick(null, adapter.getView(1, null, list), 1, 0);
        CommonBottomBar3 bottom = page.findViewById(R.id.bottom_bar);
        confirmDelete(bottom);
        waitFor(() -> rows.getCount() == 1);
        assertEquals(1, dao.getRecentHistory(10).size());
        // Deleting a single row leaves the past search in place.
        assertEquals(1, SearchRecordDao.getInstance(DatabaseHelper.getInstance(screen)).getRecentSearches(10).size());

        // selecting every row and deleting clears the history and the past searches
        page.findViewById(R.id.btn_edit).performClick();
        // After edit mode is entered again, check-all selects each row; this delete also clears
        // past searches, as the zero count shows.
        bottom.getCheckAllBtn().performClick();
        confirmDelete(bottom);
        waitFor(() -> rows.getCount() == 0);
        assertEquals(0, dao.getRecentHistory(10).size());
        assertEquals(0, SearchRecordDao.getInstance(DatabaseHelper.getInstance(screen)).getRecentSearches(10).size());
    }
}
