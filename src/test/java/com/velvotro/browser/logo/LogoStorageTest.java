/*
 * Checks that home-page tile logos are drawn, written to disk under a key, and read back. The key
 * is the address's host plus the logo letter, or the MD5 hex of the whole address when it has no
 * host. Saves are posted to the IO thread, so a helper waits for the file and then for the IO
 * queue before the test reads.
 */
package com.velvotro.browser.logo;

import android.graphics.Bitmap;
import android.os.Looper;

import com.velvotro.browser.homepage.customlogo.LogoItem;
import com.velvotro.browser.library.util.DesCipher;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.vclibrary.bean.db.HomeSite;

import com.velvotro.browser.homepage.customlogo.HomeLogoViewTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogoStorageTest {

    /**
     * Polls every 20 ms for up to 5 s, idling the main looper each time so work posted there can
     * run. It returns the File even when the wait times out, and the caller's isFile assertion
     * reports that case.
     */
    private static File waitFor(String path) throws InterruptedException {
        File file = new File(path);
        for (long end = System.currentTimeMillis() + 5000; !file.isFile() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the save posted to the IO thread is done once a later task there has run
        CountDownLatch written = new CountDownLatch(1);
        ThreadManager.postIo(written::countDown);
        // The await result is ignored, so a timeout just falls through to the return.
        written.await(5, TimeUnit.SECONDS);
        return file;
    }

    @Test
    public void tileLogoIsDrawnSavedUnderTheHostAndReadBack() throws Exception {
        HomeLogoViewTest.waitForAppInit();
        HomeSite site = new HomeSite();
        site.setSiteId("s1");
        site.setSiteName("gallery");
        site.setSiteAddr("https://www.example.com/photos?x=1");
        // Setting the site is enough to make LogoItem draw and save its logo. Nothing else is
        // called.
        new LogoItem(RuntimeEnvironment.getApplication()).setSite(site);

        // LogoItem looks its logo up by host plus the logo letter
        File file = waitFor(LogoStorage.logoPath("www.example.com" + "G"));
        assertTrue(file.getPath(), file.isFile());
        Bitmap read = FileUtils.getBitmap(file.getPath());
        assertNotNull(read);
        // A logo read back is expected to be 300 pixels wide.
        assertEquals(300, read.getWidth());
    }

    @Test
    public void addressWithoutHostIsSavedUnderItsMd5() throws Exception {
        HomeLogoViewTest.waitForAppInit();
        Bitmap bitmap = LogoRenderer.createLogo("H");
        // "###History" has no host, so the key must fall back to the MD5 of the full address.
        LogoStorage.saveLogo("logo_dir", "###History", "H", bitmap);
        File file = waitFor(LogoStorage.logoPath(DesCipher.md5HexOfString("###History") + "H"));
        assertTrue(file.getPath(), file.isFile());
    }
}
