/*
 * Checks that ConfigManager's settings are persisted: values set on one instance are read back by
 * a fresh instance made after the singleton field is cleared by reflection.
 */
package com.velvotro.browser.manager;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    /**
     * Clearing the private static "instance" field makes the next getInstance build a new
     * ConfigManager, which must load its values from storage.
     */
    private static ConfigManager restart() throws Exception {
        Field instance = ConfigManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return ConfigManager.getInstance();
    }

    @Test
    public void storedValuesSurviveARestart() throws Exception {
        // The app's own start-up (logic thread) stores the running version: let it finish first.
        for (int i = 0; i < 400; i++) {
            Intent s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (s != null && s.hasExtra("isFirstRun")) {
                break;
            }
            Thread.sleep(25);
        }
        ConfigManager config = ConfigManager.getInstance();
        config.setLastRunVersion("9.9");
        config.setLastRunLanguage("fr");
        config.setFullScreen(true);
        config.setFontSize(3);
        config.setAdBlockEnabled(false);

        // Each value set above is checked on the new instance, covering a string, a boolean and an
        // int setting.
        ConfigManager again = restart();
        assertEquals("9.9", again.getLastRunVersion());
        assertEquals("fr", again.getLastRunLanguage());
        assertTrue(again.isFullScreen());
        assertEquals(3, again.getFontSize());
        assertFalse(again.isAdBlockEnabled());
    }
}
