/*
 * Walks the download-folder setting flow. From SettingDownloadPath the test opens
 * SelectDownloadDir, clicks the Movies row under the phone root, and confirms. It then checks that
 * the last broadcast carries the folder, that DownloadPaths reports it as the base folder, and
 * that the setting screen names it.
 */
package com.velvotro.browser.downloadfolder;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.download_refactor.filename.DownloadPaths;
import com.velvotro.browser.folder.FileEntry;
import com.velvotro.browser.manager.SnifferPaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingDownloadPathTest {

    @Test
    public void chosenPhoneFolderBecomesDownloadFolderAndIsBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        String phoneRoot = SnifferPaths.getInstance().getExternalDir();
        File movies = new File(phoneRoot, "Movies");
        // mkdirs returns false if the folder already exists, so isDirectory covers that case.
        assertTrue(movies.mkdirs() || movies.isDirectory());

        SettingDownloadPath setting = Robolectric.buildActivity(SettingDownloadPath.class).setup().get();
        setting.findViewById(R.id.downlaod_dest1).performClick();
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectDownloadDir.class.getName(), pick.getComponent().getClassName());

        SelectDownloadDir select = Robolectric.buildActivity(SelectDownloadDir.class, pick).setup().get();
        ListView folders = select.findViewById(R.id.lv_folders);
        int movieRow = -1;
        // The loop keeps the last row named Movies; -1 means no such row was listed.
        for (int i = 0; i < folders.getAdapter().getCount(); i++) {
            if ("Movies".equals(((FileEntry) folders.getAdapter().getItem(i)).name)) {
                movieRow = i;
            }
        }
        assertTrue(movieRow >= 0);
        folders.getAdapter().getView(movieRow, null, folders).performClick();
        select.findViewById(R.id.btn_confirm).performClick();
        // Idling runs the posted work so the broadcast and the stored setting are in place before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The expected value ends with a separator, as in <phone root>/Movies/.
        String chosen = movies.getPath() + File.separator;
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the newest broadcast is checked, since others may have been sent earlier.
        Intent changed = sent.get(sent.size() - 1);
        assertEquals("com.velvotro.browser.ACTION_DOWNLOAD_FOLDER_CHANGED", changed.getAction());
        assertEquals(chosen, changed.getStringExtra("key_down_root"));
        // DownloadPaths now returns the chosen folder, separator included, as the base folder.
        assertEquals(chosen, DownloadPaths.getBaseDir(""));
        assertTrue(((TextView) setting.findViewById(R.id.current_dest)).getText().toString().contains("Movies"));
    }
}
