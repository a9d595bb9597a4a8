/*
 * Finds the first "video_url":"..." pair in page text and returns its URL-decoded value as a
 * single mp4 model.
 */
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
        // Null text from a failed load is treated as empty, so nothing matches and an empty list
        // is reported.
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile(videoUrlPattern).matcher(text == null ? "" : text);
        if (matcher.find()) {
            try {
                // Wrapping the match in braces makes a one-field JSON object, so JSON parsing
                // undoes escapes such as \/ before URL decoding.
                String contentStr = "{" + matcher.group(0) + "}";
                JSONObject content = new JSONObject(contentStr);
                String video_url = content.optString("video_url");
                VideoModel model = new VideoModel();
                // A JSON or decode error drops the model, but the empty list is still sent.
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
