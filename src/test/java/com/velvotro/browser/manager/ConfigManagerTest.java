package com.velvotro.browser.manager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    private static ConfigManager restart() throws Exception {
        Field instance = ConfigManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return ConfigManager.getInstance();
    }

    @Test
    public void storedValuesSurviveARestart() throws Exception {
        ConfigManager config = ConfigManager.getInstance();
        config.setLastRunVersion("9.9");
        config.setLastRunLanguage("fr");
        config.setFullScreen(true);
        config.setFontSize(3);
        config.setAdBlockEnabled(false);

        ConfigManager again = restart();
        assertEquals("9.9", again.getLastRunVersion());
        assertEquals("fr", again.getLastRunLanguage());
        assertTrue(again.isFullScreen());
        assertEquals(3, again.getFontSize());
        assertFalse(again.isAdBlockEnabled());
    }
}
