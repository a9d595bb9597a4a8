/*
 * Loads script descriptors from JSON files in the shortcut files directory into a static list,
 * then evaluates matching scripts in a WebView at three page events. Start, navigate and finish
 * pass the timings "2", "1" and "3". A descriptor runs when its timing string contains that digit
 * and its host fits the page. Finish also runs two Instagram scripts read from fixed paths and
 * cached in static fields. loadInjectInfos must run before any injection finds descriptors, and
 * script evaluation is posted through ThreadManager, so ThreadManager.init must run first.
 */
package com.velvotro.browser.manager;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.velvotro.browser.bean.JsInfo;
import com.velvotro.browser.callback.WebTab;
import com.velvotro.browser.shortcut.ShortcutManager;
import com.velvotro.browser.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class JsInjector {

    /**
     * Shared static state. loadInjectInfos clears and refills it, and injectByTiming iterates it,
     * with no locking between the two.
     */
    private static List<JsInfo> injectInfos = new ArrayList<>();
    /**
     * Holds the descriptor parsed last, even one that failed the host and timing check and was not
     * added.
     */
    private static JsInfo lastInjectInfo;
    /**
     * Script texts cached after the first read. Because the check is isEmpty, a null or empty read
     * is retried on the next call.
     */
    private static String albumInsScript, albumInsAvailableScript;
    private static String instagramAdblockScript;
    /**
     * Fixed for the life of the loaded class. The random part lies in the range 0 to 49999.
     */
    public static final String sessionTag = "China" + String.valueOf(new Random().nextInt(50000));

    /**
     * Rebuilds the descriptor list from scratch. A file that is no descriptor (scripts, lists and
     * other files share filesDir) is skipped.
     */
    public static void loadInjectInfos() {
        try {
            injectInfos.clear();
            Gson gson = new Gson();
            File file = new File(ShortcutManager.filesDir);
            List<File> javascriptList = FileUtils.getAllFiles(new ArrayList<>(), file.toString());
            if (javascriptList != null && javascriptList.size() > 0) {
                for (File javaScriptFile : javascriptList) {
                    if (TextUtils.equals(javaScriptFile.getName(), "hasoffer.json")){
                        continue;
                    }

                    String jsonString = FileUtils.readFile(javaScriptFile.getPath());
                    if (!TextUtils.isEmpty(jsonString)) try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        // The descriptor is the value under key "vc-injectList". getString returns
                        // a nested object as its JSON text, which Gson then parses. A missing key
                        // throws JSONException, and the file is skipped.
                        lastInjectInfo = gson.fromJson(jsonObject.getString("vc-injectList"), JsInfo.class);
                        // This filter keeps injectByTiming from dereferencing a null timing.
                        // injectExtension then tests the host for emptiness.
                        if (lastInjectInfo != null && lastInjectInfo.getInjectTiming() != null && lastInjectInfo.getHost() != null) {
                            injectInfos.add(lastInjectInfo);
                        }
                    } catch (JSONException | RuntimeException e) {
                        continue;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void injectByTiming(WebView webView, String url, String timing) {
        if (injectInfos != null && injectInfos.size() > 0){
            for (JsInfo jsInfo : injectInfos) {

                if (TextUtils.equals(jsInfo.getExtName(),"hasoffer")){
                    continue;
                }

                //vc-fbNoti 不执行自动注入
                if (TextUtils.equals(jsInfo.getExtName(),"vc-fbNoti")){
                    continue;
                }

                // contains is a substring test. A timing of "13" fires on both navigate and
                // finish, and "123" fires on all three events.
                if (jsInfo.getInjectTiming().contains(timing)) {
                    injectExtension(webView, url, jsInfo);
                }
            }
        }
    }

    public static void injectOnStart(WebView webView) {
        // The URL is read from the WebView itself here, while navigate and finish use the URL
        // their caller passes in.
        injectByTiming(webView, webView.getUrl(), "2");
    }

    public static void injectOnNavigate(WebView webView, String url) {
        injectByTiming(webView, url, "1");
    }

    public static void injectOnFinish(WebView webView, String url) {
        // The Instagram scripts are posted before the descriptor scripts, and both go to the same
        // UI handler.
        injectForUrl(webView, url);

        injectByTiming(webView, url, "3");
    }

    private static void injectExtension(final WebView webView, String url, JsInfo jsInfo) {
        try {
            // vc-albumIns scripts only run through the dedicated methods below, never through
            // descriptor matching.
            if (TextUtils.equals(jsInfo.getExtName(), "vc-albumIns")){
                return;
            }

            String host = jsInfo.getHost();

            // An unparseable url makes new URL throw MalformedURLException, an IOException. It is
            // caught below, so nothing is injected.
            String pageHost = new URL(url).getHost();
            // The host matches when the descriptor's host string contains a non-empty page host,
            // or when it is "common", which matches every page.
            if (!TextUtils.isEmpty(host) && url != null && ((!TextUtils.isEmpty(pageHost) && host.contains(pageHost))
                    || TextUtils.equals(host, "common"))) {
                final String script = FileUtils.readFile(ShortcutManager.filesDir + File.separator +
                        jsInfo.getExtName() + File.separator + jsInfo.getHook());
                if (script == null || script.isEmpty()) {
                    return;
                }
                if (TextUtils.equals(jsInfo.getExtName(),"vc-upImgFb")) {
                    // The vc-upImgFb script waits 3000 ms on the logic thread, then evaluateScript
                    // posts it on to the UI thread.
                    ThreadManager.postLogicDelayed(new Runnable() {
                        @Override
                        public void run() {
                            evaluateScript(webView, "javascript:" + script);
                        }
                    },3000);
                } else {
                    evaluateScript(webView, "javascript:" + script);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void injectAlbumIns(final WebTab webTab) {
        try {
            if (TextUtils.isEmpty(albumInsScript)) {
                albumInsScript = FileUtils.readFile(ShortcutManager.filesDir + "vc-albumIns"
                        + File.separator + "vc-albumIns.js");
            }

            if (albumInsScript == null) {
                return;
            }

            // Unlike the other injections, this calls loadUrl on the tab directly from the
            // caller's thread instead of posting through evaluateScript.
            webTab.loadUrl("javascript:" + albumInsScript);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void injectAlbumInsAvailable(final WebView webView) {
        try {
            String url = webView.getUrl();
            if (!urlEquals(url, "https://www.instagram.com/")) {
                return;
            }

            if (TextUtils.isEmpty(albumInsAvailableScript)) {
                albumInsAvailableScript = FileUtils.readFile(ShortcutManager.filesDir + "vc-albumIns"
                        + File.separator + "vc-albumInsAvailable.js");
            }

            if (albumInsAvailableScript == null) {
                return;
            }

            evaluateScript(webView, "javascript:" + albumInsAvailableScript);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean urlEquals(String url1, String url2) {
        // Without this guard, TextUtils.equals would treat two nulls as equal.
        if (url1 == null || url2 == null) return false;
        return TextUtils.equals(url1, url2);
    }

    private static void injectInstagramAdblock(final WebView webView, String url) {
        try {
            if (url == null || !TextUtils.equals(
                    new URL(url).getHost(), "www.instagram.com")) {
                return;
            }

            if (TextUtils.isEmpty(instagramAdblockScript)) {
                instagramAdblockScript = FileUtils.readFile(ShortcutManager.filesDir + "vc-albumIns"
                        + File.separator + "vc-instagramAdblock.js");
            }

            if (instagramAdblockScript == null) {
                return;
            }

            evaluateScript(webView, "javascript:" + instagramAdblockScript);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private static void injectForUrl(WebView webView, String url) {
        injectAlbumInsAvailable(webView);
        injectInstagramAdblock(webView, url);
    }

    /**
     * Every WebView call here is posted to the UI handler, because a WebView may only be touched
     * on the main thread. Empty scripts and a null view are dropped before posting.
     */
    public static void evaluateScript(final WebView webView, final String script) {
        if (TextUtils.isEmpty(script) || webView == null) return;
        ThreadManager.postUi(new Runnable() {
            @Override
            public void run() {
                try {
                    // evaluateJavascript exists from API 19 (KitKat) on. Below that, the script is
                    // run through loadUrl. The result value is ignored, and any Throwable is
                    // swallowed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript(script, new ValueCallback() {
                            @Override
                            public void onReceiveValue(Object value) {
                            }
                        });
                    } else {
                        webView.loadUrl("javascript:" + script);
                    }
                } catch (Throwable ex) {
                }
            }
        });
    }
}
