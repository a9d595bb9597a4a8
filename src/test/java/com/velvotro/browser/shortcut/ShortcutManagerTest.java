/*
 * Tests ShortcutManager against a shortcut.dat zip built in the files directory, holding a config
 * entry of tab-separated title and URL lines plus a PNG entry. After loadShortcuts, findShortcut
 * matches URLs against the entries. SiteShortcutActions.createShortcut must then send an
 * install-shortcut broadcast for the launcher.
 */
package com.velvotro.browser.shortcut;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.impl.SiteShortcutActions;

import com.velvotro.browser.homepage.customlogo.HomeLogoViewTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShortcutManagerTest {

    @Test
    public void shortcutsFromTheArchiveGiveTheDesktopIcon() throws Exception {
        HomeLogoViewTest.waitForAppInit();
        File archive = new File(JuziApp.getAppContext().getFilesDir(), "shortcut.dat");
        archive.getParentFile().mkdirs();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 64 by 64 ARGB bitmap compressed to PNG gives the archive a decodable image.
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            zip.putNextEntry(new ZipEntry("config"));
            // The first line joins two URLs with @@, the second has no tab, and the third is a
            // plain title and URL.
            zip.write(("Example\thttp://www.example.com/@@m.example.com\n"
                    + "broken line without tab\n"
                    + "Other\thttps://other.example.org/\n").getBytes("UTF-8"));
            zip.putNextEntry(new ZipEntry("1.png"));
            zip.write(png.toByteArray());
        }
        // The archive is read only after the try block has closed the zip stream, so its central
        // directory is already written.
        ShortcutManager.loadShortcuts();

        // A URL equal to one of the joined alternatives gives index 0 and the title, a scheme-less
        // host match also gives index 0 but an empty title, and an unknown URL gives -1.
        ShortcutMatch exact = ShortcutManager.findShortcut("http://m.example.com");
        assertEquals(0, exact.index);
        assertEquals("Example", exact.title);
        ShortcutMatch loose = ShortcutManager.findShortcut("www.example.com/");
        assertEquals(0, loose.index);
        assertEquals("", loose.title);
        assertEquals(-1, ShortcutManager.findShortcut("https://nowhere.example.net/").index);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The last broadcast is taken as the install intent, since earlier broadcasts may come
        // from start-up.
        new SiteShortcutActions().createShortcut(activity, "Other site", "https://other.example.org/");
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent install = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
        assertEquals("Other site", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        // The icon extra must be present, and the launch intent must target BrowserActivity with
        // the page address in its goto extra.
        assertNotNull(install.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON));
        Intent launch = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals("https://other.example.org/", launch.getStringExtra("com.velvotro.browser.BrowserActivity.goto"));
        assertTrue(launch.getComponent().getClassName().endsWith("BrowserActivity"));
    }
}
