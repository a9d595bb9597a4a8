package com.velvotro.browser.download.parser;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.ArrayList;

import com.velvotro.browser.ytbdownload.VideoModel;

/**
 * Takes up to two download URLs from page text: a JSON "contentUrl" value and the "src" parameter
 * of a video_redirect link.
 */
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
                OooO0OO.OooO0OO.OooO0O0.OooO00o.OooO0O0_2 matcher = OooO0OO.OooO0OO.OooO0O0.OooO00o.OooO0OO_2.OooO0O0(contentUrlPattern).OooOOO(text);
                if (matcher.OooO00o()) {
                    String group = matcher.group(1);
                    VideoModel model = new VideoModel();
                    if (!TextUtils.isEmpty(group)) {
                        group = group.replace("\\", "");
                    }
                    model.downUrl = URLDecoder.decode(group, "UTF-8");
                    model.ext = "mp4";
                    model.title = url;
                    models.add(model);
                }
                //取video_redirect
                matcher = OooO0OO.OooO0OO.OooO0O0.OooO00o.OooO0OO_2.OooO0O0(redirectPattern).OooOOO(text);
                if (matcher.OooO00o()) {
                    String group = matcher.group(1);
                    VideoModel model = new VideoModel();
                    if (!TextUtils.isEmpty(group)) {
                        group = group.replace("\\", "");
                    }
                    model.downUrl = URLDecoder.decode(group, "UTF-8");
                    model.ext = "mp4";
                    // The timestamp prefix keeps this title different from the contentUrl model's
                    // title, which is the bare url.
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
