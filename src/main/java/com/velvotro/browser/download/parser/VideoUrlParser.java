package com.velvotro.browser.download.parser;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONObject;

import com.velvotro.browser.ytbdownload.VideoModel;

public class VideoUrlParser extends VideoParser {

    private String videoUrlPattern = "\"video_url\":\"([^\"]*)\"";

    public VideoUrlParser(ResultCallback callback, String url) {
        super(callback, url);
    }

    @Override
    public void parse(String text) {
        ArrayList<VideoModel> models = new ArrayList<>();
        OooO0OO.OooO0OO.OooO0O0.OooO00o.OooO0O0_2 matcher = OooO0OO.OooO0OO.OooO0O0.OooO00o.OooO0OO_2.OooO0O0(videoUrlPattern).OooOOO(text);
        if (matcher.OooO00o()) {
            try {
                // Wrapping the matched "video_url":"..." pair in braces makes a one-key JSON
                // object, so the JSON parser resolves string escapes before decoding.
                String contentStr = "{" + matcher.group(0) + "}";
                JSONObject content = new JSONObject(contentStr);
                String video_url = content.optString("video_url");
                VideoModel model = new VideoModel();
                // Percent-escapes are decoded last. Any failure leaves the list empty.
                model.downUrl = URLDecoder.decode(video_url, "UTF-8");
                model.ext = "mp4";
                model.title = url;
                models.add(model);
            } catch (Throwable throwable) {
            }
        }
        if (callback != null) {
            callback.onResult(models);
        }
    }
}
