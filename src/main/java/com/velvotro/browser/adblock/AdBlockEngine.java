/*
 * Loads ad-block filter lists from the app's files directory and answers two questions: whether a
 * request should be blocked, and which CSS selectors to hide on a host. reloadFilterList parses a
 * list line by line through parseLine and toRegex into block, exception and hiding rules, then
 * swaps them into that list's slot. isUrlBlocked checks the exceptions from every list before any
 * block rule, and filterContent gathers hiding selectors for injectElementHiding. The public
 * instance methods share the rule lists under the instance lock.
 */
package com.velvotro.browser.adblock;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.utils.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Ad-block rules read from the filter lists in filesDir (list 1: rawAdblock.dat, list 2:
 * winAdblock.dat), in Adblock Plus syntax: URL rules, "@@" exceptions and "##" element hiding.
 */
public class AdBlockEngine {
    public static final byte[] EMPTY_GIF = {0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 0x01, 0x00, 0x01, 0x00,
            (byte) 0x80, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xff, (byte) 0xff, (byte) 0xff, 0x21,
            (byte) 0xf9, 0x04, 0x01, 0x00, 0x00, 0x00, 0x00, 0x2c, 0x00, 0x00, 0x00, 0x00, 0x01,
            0x00, 0x01, 0x00, 0x00, 0x02, 0x02, 0x44, 0x01, 0x00, 0x3b};
    public static final String EMPTY_HTML = "<html><head></head><body></body></html>";
    public static final String EMPTY_JS = "";
    public static final String EMPTY_XML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";

    /**
     * Index 0 is empty so that list numbers 1 and 2 index this array directly; slot 0 is never
     * loaded, and its rule lists stay empty.
     */
    private static final String[] LIST_FILES = {null, "rawAdblock.dat", "winAdblock.dat"};
    private static AdBlockEngine instance;

    private static class UrlRule {
        Pattern pattern;
        boolean thirdParty;
        boolean firstParty;
        String[] domains;
    }

    private static class HidingRule {
        String[] domains;
        String selector;
    }

    private final List<List<UrlRule>> blockRules = new ArrayList<>();
    private final List<List<UrlRule>> allowRules = new ArrayList<>();
    private final List<List<HidingRule>> hidingRules = new ArrayList<>();

    public static synchronized AdBlockEngine getInstance() {
        if (instance == null) {
            instance = new AdBlockEngine();
        }
        return instance;
    }

    private AdBlockEngine() {
        // One list per slot, including 0, so that set(listType) in reloadFilterList always has an
        // index to replace.
        for (int i = 0; i < LIST_FILES.length; i++) {
            blockRules.add(new ArrayList<UrlRule>());
            allowRules.add(new ArrayList<UrlRule>());
            hidingRules.add(new ArrayList<HidingRule>());
        }
    }

    public void init() {
        reloadFilterList(1);
        reloadFilterList(2);
    }

    /**
     * New lists are built first and replace the old ones at the end. A missing file clears that
     * list's rules, and a read error keeps the lines parsed before it. Numbers other than 1 and 2
     * are ignored.
     */
    public synchronized void reloadFilterList(int listType) {
        if (listType < 1 || listType >= LIST_FILES.length) {
            return;
        }
        List<UrlRule> blocks = new ArrayList<>();
        List<UrlRule> allows = new ArrayList<>();
        List<HidingRule> hides = new ArrayList<>();
        Context context = JuziApp.getAppContext();
        File file = new File(context.getFilesDir(), LIST_FILES[listType]);
        if (file.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    parseLine(line.trim(), blocks, allows, hides);
                }
            } catch (Exception e) {
                Logger.logException(e);
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (Exception ignore) {
                }
            }
        }
        blockRules.set(listType, blocks);
        allowRules.set(listType, allows);
        hidingRules.set(listType, hides);
    }

    private static void parseLine(String line, List<UrlRule> blocks, List<UrlRule> allows, List<HidingRule> hides) {
        // Skips blank lines, "!" comments, "[" headers and the "#@#", "#?#" and "#$#" rule kinds,
        // which this parser does not handle.
        if (line.isEmpty() || line.startsWith("!") || line.startsWith("[") || line.contains("#@#")
                || line.contains("#?#") || line.contains("#$#")) {
            return;
        }
        // Hiding rule: "a.com,~b.a.com##.ad" gives domains [a.com, ~b.a.com] and selector ".ad";
        // "##.ad" gives null domains, which applies it on every site.
        int hideIndex = line.indexOf("##");
        if (hideIndex >= 0) {
            HidingRule rule = new HidingRule();
            rule.selector = line.substring(hideIndex + 2);
            String domains = line.substring(0, hideIndex);
            rule.domains = domains.isEmpty() ? null : domains.split(",");
            if (!rule.selector.isEmpty()) {
                hides.add(rule);
            }
            return;
        }
        boolean allow = line.startsWith("@@");
        if (allow) {
            line = line.substring(2);
        }
        UrlRule rule = new UrlRule();
        // Options follow the last '$': "||ads.com^$third-party,domain=a.com|~b.com" sets
        // thirdParty and domains [a.com, ~b.com] and leaves "||ads.com^" as the pattern. Unknown
        // options are dropped.
        int optionIndex = line.lastIndexOf('$');
        if (optionIndex >= 0) {
            for (String option : line.substring(optionIndex + 1).split(",")) {
                if (option.equals("third-party")) {
                    rule.thirdParty = true;
                } else if (option.equals("~third-party")) {
                    rule.firstParty = true;
                } else if (option.startsWith("domain=")) {
                    rule.domains = option.substring(7).split("\\|");
                }
            }
            line = line.substring(0, optionIndex);
        }
        // A rule with only options, or a pattern that fails to compile below, is dropped.
        if (line.isEmpty()) {
            return;
        }
        try {
            rule.pattern = Pattern.compile(toRegex(line), Pattern.CASE_INSENSITIVE);
        } catch (Exception e) {
            return;
        }
        (allow ? allows : blocks).add(rule);
    }

    private static String toRegex(String rule) {
        // Text between two slashes is used as a regular expression as it stands.
        if (rule.length() > 1 && rule.startsWith("/") && rule.endsWith("/")) {
            return rule.substring(1, rule.length() - 1);
        }
        StringBuilder sb = new StringBuilder();
        int start = 0;
        int end = rule.length();
        if (rule.startsWith("||")) {
            sb.append("^[a-z][a-z0-9+.-]*://([^/?#]*\\.)?");
            start = 2;
        } else if (rule.startsWith("|")) {
            sb.append('^');
            start = 1;
        }
        // A trailing '|' anchors the end; the end > start test keeps a lone "|" or "||" from being
        // read as both anchors.
        boolean anchorEnd = end > start && rule.charAt(end - 1) == '|';
        if (anchorEnd) {
            end--;
        }
        for (int i = start; i < end; i++) {
            char c = rule.charAt(i);
            if (c == '*') {
                sb.append(".*");
            } else if (c == '^') {
                // '^' is a separator: any character other than a letter, digit, '_', '.', '%' or
                // '-', or the end of the URL.
                sb.append("(?:[^\\w.%-]|$)");
            } else if ("\\.+?()[]{}$|".indexOf(c) >= 0) {
                sb.append('\\').append(c);
            } else {
                sb.append(c);
            }
        }
        if (anchorEnd) {
            sb.append('$');
        }
        return sb.toString();
    }

    private static String hostOf(String url) {
        if (url == null) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        // A URL without a host yields "".
        return host == null ? "" : host.toLowerCase(Locale.US);
    }

    private static boolean hostMatches(String host, String domain) {
        // Exact or subdomain match: "cdn.a.com" matches "a.com", but "bada.com" does not.
        return host.equals(domain) || host.endsWith("." + domain);
    }

    private static boolean domainsMatch(String[] domains, String host) {
        if (domains == null) {
            return true;
        }
        boolean hasInclude = false;
        boolean included = false;
        for (String d : domains) {
            d = d.trim().toLowerCase(Locale.US);
            if (d.isEmpty()) {
                continue;
            }
            // Any matching "~" exclusion rejects at once. Otherwise a list with includes needs one
            // of them to match, and a list of only exclusions accepts every other host. E.g. with
            // [a.com, ~b.a.com], c.a.com passes and b.a.com fails.
            if (d.startsWith("~")) {
                if (hostMatches(host, d.substring(1))) {
                    return false;
                }
            } else {
                hasInclude = true;
                if (hostMatches(host, d)) {
                    included = true;
                }
            }
        }
        return !hasInclude || included;
    }

    private static boolean matches(List<UrlRule> rules, String url, String pageHost, boolean thirdParty) {
        for (UrlRule rule : rules) {
            if (rule.thirdParty && !thirdParty) {
                continue;
            }
            if (rule.firstParty && thirdParty) {
                continue;
            }
            if (!domainsMatch(rule.domains, pageHost)) {
                continue;
            }
            // find matches anywhere in the URL, so unanchored patterns match substrings; the first
            // rule that passes every check decides.
            if (rule.pattern.matcher(url).find()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when a request for url, made by the page refer, matches a block rule and no exception.
     */
    public synchronized boolean isUrlBlocked(String url, String refer) {
        String pageHost = hostOf(refer);
        String urlHost = hostOf(url);
        boolean thirdParty = !(hostMatches(urlHost, pageHost) || hostMatches(pageHost, urlHost));
        // Exceptions from all lists are checked first, so an exception in list 2 overrides a block
        // in list 1.
        for (List<UrlRule> allows : allowRules) {
            if (matches(allows, url, pageHost, thirdParty)) {
                return false;
            }
        }
        for (List<UrlRule> blocks : blockRules) {
            if (matches(blocks, url, pageHost, thirdParty)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the element-hiding selectors that apply to the given host, joined with ",".
     */
    public synchronized String filterContent(String host) {
        String h = host == null ? "" : host.toLowerCase(Locale.US);
        StringBuilder sb = new StringBuilder();
        // Selectors come in list order, then file order; the result is "" when none apply.
        for (List<HidingRule> rules : hidingRules) {
            for (HidingRule rule : rules) {
                if (domainsMatch(rule.domains, h)) {
                    if (sb.length() > 0) {
                        sb.append(',');
                    }
                    sb.append(rule.selector);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Adds a style sheet to the page that hides every element matching the selectors.
     */
    public static void injectElementHiding(WebView view, String filter) {
        if (view == null || TextUtils.isEmpty(filter)) {
            return;
        }
        // Backslashes are doubled before quotes are escaped, so the added escapes are not doubled
        // again. Newlines become spaces to keep the JavaScript string on one line. ".ad,#top"
        // becomes ".ad,#top{display:none !important;}".
        String css = filter.replace("\\", "\\\\").replace("'", "\\'").replace("\n", " ")
                + "{display:none !important;}";
        view.loadUrl("javascript:(function(){var s=document.createElement('style');s.type='text/css';"
                + "s.appendChild(document.createTextNode('" + css + "'));"
                + "(document.head||document.documentElement).appendChild(s);})()");
    }

    /**
     * Guesses what a blocked request is from its path: 1 page, 2 image, 4 script, 8 style sheet,
     * 16 XML, 0 anything else.
     */
    public static int getResourceType(String url) {
        // Only the path is examined: "/a.PNG?v=1" gives 2 after lowercasing, and "/" gives 0. A
        // null URL or path also gives 0.
        String path = url == null ? null : Uri.parse(url).getPath();
        if (path == null) {
            return 0;
        }
        path = path.toLowerCase(Locale.US);
        if (path.endsWith(".gif") || path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg")
                || path.endsWith(".webp") || path.endsWith(".bmp") || path.endsWith(".ico") || path.endsWith(".svg")) {
            return 2;
        }
        if (path.endsWith(".js")) {
            return 4;
        }
        if (path.endsWith(".css")) {
            return 8;
        }
        if (path.endsWith(".xml")) {
            return 16;
        }
        if (path.endsWith(".html") || path.endsWith(".htm") || path.endsWith(".php") || path.endsWith(".asp")
                || path.endsWith(".aspx") || path.endsWith(".jsp")) {
            return 1;
        }
        return 0;
    }
}
