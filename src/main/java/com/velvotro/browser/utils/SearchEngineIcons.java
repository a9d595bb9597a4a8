/*
 * Search engine lookups. NAMES, HOSTS and SEARCH_URLS are parallel arrays, where each index refers
 * to the same engine. The current engine is the index stored in ConfigManager, with out-of-range
 * values falling back to index 0. URLs are recognised as result pages by their host, and the query
 * is read back from a result URL's parameter. Icons and display names come from
 * ConfigKeys.DEFAULT_ENGINES. A ConfigManager set with setConfigManager is used ahead of the
 * singleton.
 */
package com.velvotro.browser.utils;

import android.content.Context;
import android.text.TextUtils;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.config.ConfigKeys;
import com.velvotro.browser.manager.ConfigManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchEngineIcons {

    /**
     * Every name here must also be a key of ConfigKeys.DEFAULT_ENGINES, because the icon and
     * display-name lookups read that entry without a null check.
     */
    private static final String[] NAMES = {"google", "bing", "yahoo", "duckduckgo"};
    private static final String[] HOSTS = {"google.", "bing.com", "search.yahoo.com", "duckduckgo.com"};
    private static final String[] SEARCH_URLS = {
            "https://www.google.com/search?q=%s",
            "https://www.bing.com/search?q=%s",
            "https://search.yahoo.com/search?p=%s",
            "https://duckduckgo.com/?q=%s"};

    private static ConfigManager configManager;

    public static void setConfigManager(ConfigManager manager) {
        configManager = manager;
    }

    private static ConfigManager getConfigManager() {
        return configManager != null ? configManager : ConfigManager.getInstance();
    }

    /**
     * Returns the first engine whose name appears anywhere in the lowercased text. For example,
     * "Google Search" gives 0. Null or unmatched text gives -1.
     */
    private static int indexOf(String name) {
        if (name == null) {
            return -1;
        }
        String key = name.toLowerCase(Locale.US);
        for (int i = 0; i < NAMES.length; i++) {
            if (key.contains(NAMES[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A stored index outside 0..3, for example 7, selects index 0, which is google.
     */
    private static int currentIndex() {
        int index = getConfigManager().getSearchEngine();
        return index >= 0 && index < NAMES.length ? index : 0;
    }

    /**
     * The name of the engine that searches are sent to.
     */
    public static String getEngineName() {
        return NAMES[currentIndex()];
    }

    /**
     * The name of the engine whose result page the URL is, or null for any other page.
     */
    public static String getEngineName(String url) {
        String host = UrlUtils.getHost(url);
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        host = host.toLowerCase(Locale.US);
        for (int i = 0; i < HOSTS.length; i++) {
            if (host.contains(HOSTS[i])) {
                return NAMES[i];
            }
        }
        return null;
    }

    /**
     * The query of an engine's result page as it stands in the URL (still URL-encoded), or null.
     */
    public static String getSearchKey(String url) {
        int index = indexOf(getEngineName(url));
        if (index < 0) {
            return null;
        }
        String template = SEARCH_URLS[index];
        String param = template.substring(template.lastIndexOf('?') + 1, template.length() - 2);
        Matcher matcher = Pattern.compile("[?&]" + Pattern.quote(param) + "([^&#]*)").matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }

    public static boolean isSearchEngineUrl(String url) {
        return getEngineName(url) != null;
    }

    /**
     * The search URL of the current engine for the keyword, or "" for an empty keyword.
     */
    public static String buildSearchUrl(String keyword, Context context) {
        if (TextUtils.isEmpty(keyword)) {
            return "";
        }
        String encoded;
        try {
            encoded = URLEncoder.encode(keyword.trim(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encoded = keyword.trim();
        }
        return String.format(SEARCH_URLS[currentIndex()], encoded);
    }

    public static String getSearchUrl(String keyword, Context context) {
        return buildSearchUrl(keyword, context);
    }

    public static String formatSearchUrl(String keyword, Context context) {
        return buildSearchUrl(keyword, context);
    }

    /**
     * Element [0] of a DEFAULT_ENGINES entry is used as a drawable id. A name that matches no
     * engine gets the default engine background.
     */
    public static int getEngineIconRes(String name) {
        int index = indexOf(name);
        if (index < 0) {
            return R.drawable.engin_default_bg;
        }
        return ConfigKeys.DEFAULT_ENGINES.get(NAMES[index])[0];
    }

    public static int getIconResId(String name) {
        return getEngineIconRes(name);
    }

    /**
     * Element [1] of the entry is used as a string resource id. An unmatched name, including null,
     * is returned exactly as it was given.
     */
    public static String getEngineDisplayName(String name) {
        int index = indexOf(name);
        if (index < 0) {
            return name;
        }
        return JuziApp.getAppContext().getString(ConfigKeys.DEFAULT_ENGINES.get(NAMES[index])[1]);
    }
}
