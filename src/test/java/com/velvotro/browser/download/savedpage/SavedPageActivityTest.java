/*
 * Checks under Robolectric that .mht files in the saved-page folder are listed newest first by
 * modification time, with the extension dropped from the shown name. It also checks that clicking
 * a row starts BrowserActivity with the saved-page action and the file's absolute path. The test
 * writes the files, opens SavedPageActivity, reads its ListView adapter, and inspects the next
 * started activity.
 */
package com.velvotro.browser.download.savedpage;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.velvotro.browser.R;
import com.velvotro.browser.activity.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SavedPageActivityTest {

    @Test
    public void savedPagesAreListedNewestFirstAndOpenInBrowser() throws Exception {
        File dir = SavedPageManager.getSavedPageDir();
        File older = new File(dir, "Older page.mht");
        File newer = new File(dir, "Newer page.mht");
        Files.write(older.toPath(), "MIME-Version: 1.0\n".getBytes());
        Files.write(newer.toPath(), "MIME-Version: 1.0\n".getBytes());
        // Only the newer page gets a .desc side file holding its URL; the expected count of 2
        // means the side file is not listed as a page.
        Files.write(new File(dir, "Newer page.mht.desc").toPath(), "https://example.org/newer\n".getBytes());
        // The explicit times, 1.0e12 and 1.5e12 ms, fix the order, so "Newer page" at index 0 does
        // not depend on write order.
        older.setLastModified(1_000_000_000_000L);
        newer.setLastModified(1_500_000_000_000L);

        SavedPageActivity activity = Robolectric.buildActivity(SavedPageActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_savedpage);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Newer page", ((SavedPageInfo) list.getAdapter().getItem(0)).getName());

        // Building row 0's view and clicking it runs the row's click handler without a layout
        // pass.
        list.getAdapter().getView(0, null, list).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("com.velvotro.browser.BrowserActivity.load.savedpage", open.getAction());
        assertEquals(newer.getAbsolutePath(), open.getStringExtra("com.velvotro.browser.BrowserActivity.type.load.savedpage.data"));
    }
}
