/*
 * Scans page text for up to two video links, one from a JSON-style contentUrl field and one from a
 * video_redirect src query, and reports them as mp4 models. Empty text or a thrown error still
 * ends with the collected list, possibly empty, going to the callback when one is set.
 */
package com.velvotro.browser.download.parser;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.ArrayList;

import com.velvotro.browser.ytbdownload.VideoModel;

public class ContentUrlParser extends VideoParser {

    private String contentUrlPattern = "\"contentUrl\":\"([^\"]*)\"";
    private String redirectPattern = "video_redirect/\\?src=([^\"]*)";

    public ContentUrlParser(ResultCallback callback, String url) {
        super(callback, url);
    }

    @Override
    public void parse(String text) {
        ArrayList<VideoModel> models = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(text)) {
                //取contentUrl
                java.util.regex.Matcher matcher = java.util.regex.Pattern.compile(contentUrlPattern).matcher(text);
                if (matcher.find()) {
                    String group = matcher.group(1);
                    VideoModel model = new VideoModel();
                    if (!TextUtils.isEmpty(group)) {
                        group = group.replace("\\", "");
                    }
                    // A malformed percent escape makes decode throw IllegalArgumentException; only
                    // this entry is dropped and the redirect search still runs.
                    try {
                        model.downUrl = URLDecoder.decode(group, "UTF-8");
                        model.ext = "mp4";
                        model.title = url;
                        models.add(model);
                    } catch (IllegalArgumentException ignored) {
                    }
                }
                //取video_redirect
                matcher = java.util.regex.Pattern.compile(redirectPattern).matcher(text);
                if (matcher.find()) {
                    String group = matcher.group(1);
                    VideoModel model = new VideoModel();
                    if (!TextUtils.isEmpty(group)) {
                        group = group.replace("\\", "");
                    }
                    // A decode failure here falls to the outer catch instead, so a contentUrl
                    // model already added stays in the reported list.
                    model.downUrl = URLDecoder.decode(group, "UTF-8");
                    model.ext = "mp4";
                    // The timestamp prefix keeps this title different from the contentUrl entry's
                    // title.
                    model.title = System.currentTimeMillis() + url;
                    models.add(model);
                }
            }
        } catch (Throwable throwable) {
        }
        if (callback != null) {
            callback.onResult(models);
        }
    }
}
