/*
 * Runs the settings screens under Robolectric, each test first waiting for app start-up through
 * awaitApp. The main menu must start every sub-screen and open the font size dialog. Toggles in
 * the plug, download, notify and clear-data screens must persist through ConfigManager, and
 * clearing data must remove only the chosen kind. Setting the default browser must start the
 * system chooser. restartConfig makes ConfigManager rebuild, so later reads come from storage
 * rather than the cached instance.
 */
package com.velvotro.browser.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.vclibrary.bean.db.HistoryRecord;
import com.velvotro.browser.vclibrary.db.DatabaseHelper;
import com.velvotro.browser.vclibrary.db.HistoryRecordDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Date;

import static com.velvotro.browser.bookmark.BookmarkFlowTest.awaitApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsFlowTest {

    @Before
    public void setUp() throws Exception {
        awaitApp();
    }

    /**
     * Sets the private static instance field to null by reflection, so the next getInstance builds
     * a fresh ConfigManager; this depends on the field keeping that name.
     */
    private static ConfigManager restartConfig() throws Exception {
        Field instance = ConfigManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return ConfigManager.getInstance();
    }

    @Test
    public void menuOpensEachScreen() throws Exception {
        Activity menu = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, menu.findViewById(R.id.line_setting_account).getVisibility());
        // The rows and screens arrays are paired by index, so the row at position i must start the
        // screen at i; a new row needs its class at the same position.
        int[] rows = {R.id.line_setting_notify, R.id.line_setting_saved_account, R.id.line_setting_default_browser,
                R.id.line_setting_plug, R.id.line_setting_download, R.id.line_setting_clear_data,
                R.id.line_setting_ad_block, R.id.line_setting_feedback};
        Class<?>[] screens = {NotifyManagerActivity.class, SavedAccountActivity.class, SetDefaultBrowserActivity.class,
                SettingPlugActivity.class, SettingDownloadActivity.class, ClearDataActivity.class,
                AdBlockSettingActivity.class, FeedBackActivity.class};
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Building each started screen from its intent also checks that the screen sets up and
            // is shown without failing.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup().get();
            assertTrue(screen.getWindow().getDecorView().isShown());
        }
        menu.findViewById(R.id.line_setting_font_size).performClick();
        Dialog fontSize = ShadowDialog.getLatestDialog();
        assertTrue(fontSize instanceof FontSizeDialog && fontSize.isShowing());
        // Idling lets the dialog lay out, so the done button has a visible rectangle before it is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fontSize.findViewById(R.id.rl_menu_done).getGlobalVisibleRect(new Rect()));
        fontSize.findViewById(R.id.rl_menu_done).performClick();
        assertTrue(!fontSize.isShowing());
    }

    @Test
    public void togglesAreStoredAndShownAgain() throws Exception {
        // The stored values are read first, so each later check expects the flip of whatever was
        // stored, whatever the defaults are.
        ConfigManager config = ConfigManager.getInstance();
        boolean adBlock = config.isAdBlockEnabled();
        boolean video = config.isPlugVideoDownload();
        boolean wifi = config.isOnlyWifiDownload();
        boolean news = config.isNotifyNewsEngine();
        boolean system = config.isNotifySystemEngine();

        Activity plug = Robolectric.buildActivity(SettingPlugActivity.class).setup().get();
        plug.findViewById(R.id.line_ad_block).performClick();
        plug.findViewById(R.id.line_video_download).performClick();
        Robolectric.buildActivity(SettingDownloadActivity.class).setup().get()
                .findViewById(R.id.line_download_wifi).performClick();
        Robolectric.buildActivity(NotifyManagerActivity.class).setup().get()
                .findViewById(R.id.line_notify_news).performClick();
        Robolectric.buildActivity(ClearDataActivity.class).setup().get()
                .findViewById(R.id.line_exit_clear).performClick();
        // Exit-clear is expected to be on after its tap rather than flipped, so its value is
        // captured here, before the restart.
        boolean exitClear = config.isExitClear();
        // tapped last, so no other switch saves it
        Robolectric.buildActivity(NotifyManagerActivity.class).setup().get()
                .findViewById(R.id.line_notify_system).performClick();

        // Rebuilding the manager makes every assertion below read what was stored, not what the
        // old instance held in memory.
        ConfigManager again = restartConfig();
        assertEquals(!adBlock, again.isAdBlockEnabled());
        assertEquals(!video, again.isPlugVideoDownload());
        assertEquals(!wifi, again.isOnlyWifiDownload());
        assertEquals(!news, again.isNotifyNewsEngine());
        assertEquals(!system, again.isNotifySystemEngine());
        assertTrue(exitClear && again.isExitClear());
        Activity reopened = Robolectric.buildActivity(SettingPlugActivity.class).setup().get();
        // Reopening the plug screen checks that the stored ad-block value also sets the switch's
        // checked state.
        assertEquals(!adBlock, ((CompoundButton) reopened.findViewById(R.id.sb_ad_block)).isChecked());
    }

    @Test
    public void clearDataClearsOnlyWhatWasChosen() throws Exception {
        Activity activity = Robolectric.buildActivity(ClearDataActivity.class).setup().get();
        // A 2048-byte file in the cache directory gives clear-cache something to delete and a size
        // that must drop to zero.
        File cached = new File(activity.getCacheDir(), "page.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        HistoryRecordDao history = HistoryRecordDao.getInstance(DatabaseHelper.getInstance(activity));
        HistoryRecord record = new HistoryRecord();
        record.setHistoryAddr("https://seen.example/");
        record.setTs(new Date());
        history.recordVisit(record);
        CookieManager.getInstance().setCookie("https://seen.example/", "id=1");

        // Each clear row opens a confirm dialog whose middle button runs the clearing; history is
        // cleared first, and the cache file must survive it.
        activity.findViewById(R.id.line_clear_history).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_btn_middle).performClick();
        // awaitApp lets background work finish before the recent-history count is read.
        awaitApp();
        assertEquals(0, history.getRecentHistory(10).size());
        assertTrue(cached.exists());

        activity.findViewById(R.id.line_clear_cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_btn_middle).performClick();
        assertTrue(!cached.exists());
        // After the cache is cleared, the size label reads 0B and the cookie set earlier is still
        // present.
        assertEquals("0B", ((TextView) activity.findViewById(R.id.cache_size)).getText().toString());
        assertEquals("id=1", CookieManager.getInstance().getCookie("https://seen.example/"));

        activity.findViewById(R.id.line_clear_cookie).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_btn_middle).performClick();
        // Clearing cookies removes it, so getCookie returns null for that site.
        assertNull(CookieManager.getInstance().getCookie("https://seen.example/"));
    }

    @Test
    public void setDefaultBrowserAsksTheSystemChooser() throws Exception {
        Activity activity = Robolectric.buildActivity(SetDefaultBrowserActivity.class).setup().get();
        // Tapping set starts a view intent aimed at the platform's resolver activity, which lets
        // the user pick the browser.
        activity.findViewById(R.id.btn_set).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chooser.getAction());
        assertEquals("com.android.internal.app.ResolverActivity", chooser.getComponent().getClassName());
    }
}
