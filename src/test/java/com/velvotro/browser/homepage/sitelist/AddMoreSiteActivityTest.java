/*
 * Robolectric tests of the screens that add sites to the home grid: a custom-site dialog, a
 * category grid that opens ClassifyActivity, and lists built from history and bookmarks. A scheme
 * that recurs throughout is waiting for the app's default home sites, building the screen, letting
 * background loading settle, finding a row's add button by its title, clicking it and checking
 * SiteManager's stored home sites. The tests share the app database and SiteManager state within
 * the JVM, so one test restores the home list it changed. Another test waits between taps because
 * of a double-tap window that spans tests.
 */
package com.velvotro.browser.homepage.sitelist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.bookmark.BookmarkManager;
import com.velvotro.browser.homepage.sitelist.recommand.bookmark.SiteFromBookmarkActivity;
import com.velvotro.browser.homepage.sitelist.classify.details.ClassifyActivity;
import com.velvotro.browser.homepage.sitelist.recommand.exception.RecommandLoadException;
import com.velvotro.browser.homepage.sitelist.recommand.exception.RecommandParseException;
import com.velvotro.browser.homepage.sitelist.recommand.history.SiteFromHistoryActivity;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.vclibrary.bean.Site;
import com.velvotro.browser.vclibrary.bean.db.HistoryRecord;
import com.velvotro.browser.vclibrary.bean.db.HomeSite;
import com.velvotro.browser.vclibrary.bean.db.SiteListVersion;
import com.velvotro.browser.vclibrary.db.DatabaseHelper;
import com.velvotro.browser.vclibrary.db.HistoryRecordDao;
import com.velvotro.browser.vclibrary.db.SiteInfoDao;
import com.velvotro.browser.vclibrary.db.SiteListVersionDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static com.velvotro.browser.bookmark.BookmarkFlowTest.awaitApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddMoreSiteActivityTest {

    /**
     * Same real-time poll as the home-tile test (20 ms steps, 30 s cap), followed by awaitApp.
     */
    private static void waitForDefaults() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000;
             !ConfigManager.getInstance().isHomeSiteInited() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        awaitApp(); // this start's own writes to the home sites are done
    }

    /**
     * Alternates 20 real rounds of a 20 ms sleep with 50 ms of simulated main-looper time, which
     * is about 400 ms real and 1 s simulated. This gives background threads time to finish and
     * lets their posted results run on the main thread.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Scans only the list's attached child rows, not the whole adapter, so a title outside the
     * laid-out rows returns null. It also returns null when no row's tv_title matches exactly.
     */
    private static View findAdd(ListView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_title);
            if (name != null && title.equals(name.getText().toString())) {
                return row.findViewById(R.id.btn_add);
            }
        }
        return null;
    }

    /**
     * Exact string match on the stored address, so scheme, host case and a trailing slash all
     * matter.
     */
    private static boolean onHome(String addr) throws Exception {
        for (HomeSite site : SiteManager.getInstance().queryHomeSites()) {
            if (addr.equals(site.getSiteAddr())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void customSiteAndCategoryEntryFromTheAddScreen() throws Exception {
        waitForDefaults();
        Activity activity = Robolectric.buildActivity(AddMoreSiteActivity.class).setup().get();
        activity.findViewById(R.id.line_custom_edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_title)).setText("My Site");
        ((EditText) dialog.findViewById(R.id.et_url)).setText("mysite.example.com");
        dialog.findViewById(R.id.tv_add).performClick();
        // The custom address is expected on the home list exactly as typed, with no scheme added.
        assertTrue(onHome("mysite.example.com"));
        List<HomeSite> sites = SiteManager.getInstance().queryHomeSites();
        // With the four defaults plus one custom site, the add entry moves from index 4 to index 5
        // and the test expects its order to be 5.
        HomeSite last = sites.get(sites.size() - 1);
        assertEquals("SiteIdAdd", last.getSiteId());
        assertEquals(5, last.getOrder());

        // the eight category tiles open ClassifyActivity with types 2..9
        GridView categories = activity.findViewById(R.id.gv_classify);
        assertEquals(8, categories.getAdapter().getCount());
        // The tile is built straight from the adapter for position 1, so no layout pass of the
        // grid is needed. Clicking it starts ClassifyActivity with siteType 3, which is position
        // plus two.
        View social = categories.getAdapter().getView(1, null, categories);
        social.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ClassifyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("siteType", -1));

        // a category with a stored list shows its sites, and adding one puts it on the home grid
        SiteInfoDao.getInstance(DatabaseHelper.getInstance(activity)).addSites(Arrays.asList(
                new Site("social_1", "Social One", "https://social1.example.com/", ""),
                new Site("social_2", "Social Two", "https://social2.example.com/", "")), 3);
        // Storing a version for type 3 next to its sites lets the classify screen use the local
        // list. The last test shows a type with no stored version being fetched, after which
        // version "1" is recorded.
        SiteListVersion version = new SiteListVersion();
        version.setType(3);
        version.setVersion("1");
        SiteListVersionDao.getInstance(DatabaseHelper.getInstance(activity)).addVersion(version);
        // The captured intent is reused so the new screen receives siteType 3.
        Activity classify = Robolectric.buildActivity(ClassifyActivity.class, next).setup().get();
        settle();
        ListView list = classify.findViewById(R.id.site_list_view);
        View add = findAdd(list, "Social Two");
        assertNotNull(add);
        add.performClick();
        assertTrue(onHome("https://social2.example.com/"));
    }

    @Test
    public void siteFromHistoryIsAddedAndLimitsHold() throws Exception {
        waitForDefaults();
        HistoryRecord record = new HistoryRecord();
        record.setHistoryAddr("https://visited.example.com/");
        record.setHistoryTitle("Visited");
        record.setCount(1);
        record.setTs(new Date());
        HistoryRecordDao.getInstance(DatabaseHelper.getInstance(RuntimeEnvironment.getApplication())).addHistory(record);

        Activity activity = Robolectric.buildActivity(SiteFromHistoryActivity.class).setup().get();
        settle();
        View add = findAdd((ListView) activity.findViewById(R.id.site_list_view), "Visited");
        assertNotNull(add);
        add.performClick();
        assertTrue(onHome("https://visited.example.com/"));

        try {
            // This address differs from the stored one in scheme, the www prefix and the trailing
            // slash, yet the test expects it to be rejected as a duplicate with
            // RecommandLoadException.
            SiteManager.getInstance().addSite(new Site("Again", "http://www.visited.example.com"), true);
            fail("duplicate added");
        } catch (RecommandLoadException expected) {
        }
        List<HomeSite> before = SiteManager.getInstance().queryHomeSites();
        // Adds distinct sites until SiteManager throws RecommandParseException for a full list;
        // the home list is then expected to hold 20 entries.
        for (int i = 0; ; i++) {
            try {
                SiteManager.getInstance().addSite(new Site("S" + i, "https://s" + i + ".example.com/"), true);
            } catch (RecommandParseException full) {
                break;
            }
        }
        assertEquals(20, SiteManager.getInstance().queryHomeSites().size());
        SiteManager.getInstance().saveHomeSites(before); // the app's database outlives the test in this JVM
    }

    @Test
    public void siteFromBookmarksIsAdded() throws Exception {
        waitForDefaults();
        BookmarkManager.getInstance().addBookmark("Marked", "https://marked.example.com/");
        // The bookmark is written asynchronously, so this polls up to 5 s until BookmarkManager
        // reports a site.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
                && BookmarkManager.getInstance().getSites().isEmpty(); ) {
            Thread.sleep(20);
        }
        Activity activity = Robolectric.buildActivity(SiteFromBookmarkActivity.class).setup().get();
        settle();
        View add = findAdd((ListView) activity.findViewById(R.id.site_list_view), "Marked");
        assertNotNull(add);
        add.performClick();
        assertTrue(onHome("https://marked.example.com/"));
    }

    @Test
    public void aCategoryWithNoStoredListGetsItFromTheServer() throws Exception {
        waitForDefaults();
        Activity activity = Robolectric.buildActivity(AddMoreSiteActivity.class).setup().get();
        GridView categories = activity.findViewById(R.id.gv_classify);
        categories.getAdapter().getView(0, null, categories).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("siteType", -1));
        Activity classify = Robolectric.buildActivity(ClassifyActivity.class, next).setup().get();
        ListView list = classify.findViewById(R.id.site_list_view);
        // The category's list arrives from the network, so this repeats settle() for up to 10 s
        // until the "World Report" row is laid out.
        for (long end = System.currentTimeMillis() + 10000; findAdd(list, "World Report") == null
                && System.currentTimeMillis() < end; ) {
            settle();
        }
        Thread.sleep(600); // an add tap within 600 ms of the one an earlier test made counts as a double tap
        findAdd(list, "World Report").performClick();
        assertTrue(onHome("https://report.example/"));
        // After the fetch, the version stored for type 2 is expected to be "1".
        assertEquals("1", SiteListVersionDao.getInstance(DatabaseHelper.getInstance(activity)).findByType(2).getVersion());
    }
}
