/*
 * Checks JsInjector's script injection. Descriptor JSON files and their scripts are written under
 * ShortcutManager.filesDir before each test and loaded with loadInjectInfos. The tests then check
 * which script each inject call evaluates in a WebView, for a matching host, another host, and the
 * common entry. Evaluation is read back from Robolectric's WebView shadow after the main looper
 * idles.
 */
package com.velvotro.browser.manager;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import com.velvotro.browser.shortcut.ShortcutManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JsInjectorTest {

    private Application app;

    /**
     * Parent folders are created first, so paths like "vc-demo/hook.js" can be written into a
     * fresh directory.
     */
    private void write(String path, String text) throws IOException {
        File file = new File(ShortcutManager.filesDir, path);
        file.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(file)) {
            w.write(text);
        }
    }

    /**
     * The "vc-injectList" value is itself a JSON string, so its inner quotes are escaped.
     * descriptor("2","common","vc-common","common.js") gives
     * {"vc-injectList":"{\"injectTiming\":\"2\",\"host\":\"common\",\"extName\":\"vc-common\",\"hook\":\"common.js\"}"}.
     */
    private static String descriptor(String timing, String host, String extName, String hook) {
        return "{\"vc-injectList\":\"{\\\"injectTiming\\\":\\\"" + timing + "\\\",\\\"host\\\":\\\"" + host
                + "\\\",\\\"extName\\\":\\\"" + extName + "\\\",\\\"hook\\\":\\\"" + hook + "\\\"}\"}";
    }

    /**
     * Runs posted main-thread work first, then returns the last evaluated script, or null if none
     * was evaluated.
     */
    private String injected(WebView view) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(view).getLastEvaluatedJavascript();
    }

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // The extension's script sits beside its descriptor, as the injector reads them; other app files share the folder.
        write("vc-demo.json", descriptor("13", "example.org", "vc-demo", "hook.js"));
        write("vc-demo/hook.js", "document.title='demo';");
        write("vc-common.json", descriptor("2", "common", "vc-common", "common.js"));
        write("vc-common/common.js", "window.common=1;");
        write("rawAdblock.dat", "||ads.example.com^");
        // Must follow the writes, because it reads the descriptors present in the folder at call
        // time.
        JsInjector.loadInjectInfos();
    }

    @Test
    public void scriptsRunAtTheirTimingOnTheirHost() {
        WebView view = new WebView(app);
        JsInjector.injectOnNavigate(view, "https://example.org/page");
        // With timing "13", the script runs both on navigate and on finish for its host, with
        // "javascript:" in front.
        assertEquals("javascript:document.title='demo';", injected(view));

        WebView finished = new WebView(app);
        JsInjector.injectOnFinish(finished, "https://example.org/page");
        assertEquals("javascript:document.title='demo';", injected(finished));

        WebView other = new WebView(app);
        JsInjector.injectOnNavigate(other, "https://other.org/");
        // A host with no descriptor gets nothing evaluated.
        assertNull(injected(other));
    }

    @Test
    public void commonScriptRunsWhenAnyPageStarts() {
        WebView view = new WebView(app);
        // injectOnStart takes no URL. The common script is expected whatever page the view loads.
        view.loadUrl("https://other.org/");
        JsInjector.injectOnStart(view);
        assertEquals("javascript:window.common=1;", injected(view));
    }
}
