package com.velvotro.browser.jni;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class NativeManagerTest {

    /** The library keeps what it is fed and gives nothing back to Java: each call the app makes must link and be taken. */
    @Test
    public void appCallsReachTheNativeLibrary() {
        NativeManager.loadNativeLibrary();
        NativeManager.initNativeQueryData(0, "[{\"name\":\"Example\",\"url\":\"https://example.org/\"}]");
        NativeManager.addItem(2, "Example".getBytes(StandardCharsets.UTF_8), "example.png", 0, System.currentTimeMillis());
        NativeManager.addItem(2, "Example".getBytes(StandardCharsets.UTF_8), "example2.png", 0, System.currentTimeMillis());
        NativeManager.initNativeQueryData(2, "[{\"name\":\"Example\",\"id\":1,\"type\":0,\"url\":\"https://example.org/\"}]");
        NativeManager.initNativeQueryData(2, null);
        NativeManager.init(null);
    }
}
