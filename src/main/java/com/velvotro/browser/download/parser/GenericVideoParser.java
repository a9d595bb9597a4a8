/*
 * Scans page HTML for video addresses with three case-insensitive regular expressions run in turn
 * over the same text, and hands the callback one VideoModel per distinct address. A LinkedHashSet
 * keeps first-seen order, so og:video values come first, then video and source src values, then
 * bare links, and an address matched by two patterns appears once. The callback gets a list even
 * when the text is empty or nothing matched.
 */
package com.velvotro.browser.download.parser;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.velvotro.browser.ytbdownload.VideoModel;

/**
 * Takes every video address a page names plainly: og:video meta values, video and source src
 * attributes, and absolute .mp4 or .m3u8 links, one model each.
 */
public class GenericVideoParser extends VideoParser {

    private String metaPattern = "<meta[^>]+property=\"og:video(?::url|:secure_url)?\"[^>]+content=\"([^\"]+)\"";
    private String srcPattern = "<(?:video|source)[^>]+src=\"(https?://[^\"]+)\"";
    /**
     * Slashes may be written as \/, the lazy match ends at the first .mp4 or .m3u8 with an
     * optional query, and a quote, space or angle bracket must follow it.
     */
    private String linkPattern = "(https?:(?:\\\\?/){2}[^\"'\\s<>]+?\\.(?:mp4|m3u8)(?:\\?[^\"'\\s<>]*)?)[\"'\\s<>]";

    public GenericVideoParser(ResultCallback callback, String url) {
        super(callback, url);
    }

    @Override
    public void parse(String text) {
        ArrayList<VideoModel> models = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            try {
                Set<String> found = new LinkedHashSet<>();
                for (String pattern : new String[]{metaPattern, srcPattern, linkPattern}) {
                    Matcher matcher = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(text);
                    while (matcher.find()) {
                        found.add(matcher.group(1).replace("\\/", "/").replace("&amp;", "&"));
                    }
                }
                int index = 0;
                for (String link : found) {
                    VideoModel model = new VideoModel();
                    model.downUrl = link;
                    model.ext = link.toLowerCase().contains(".m3u8") ? "m3u8" : "mp4";
                    // Titles must differ, so all but the first get their index appended.
                    model.title = index == 0 ? url : url + "_" + index;
                    models.add(model);
                    index++;
                }
            } catch (Throwable throwable) {
            }
        }
        if (callback != null) {
            callback.onResult(models);
        }
    }
}
