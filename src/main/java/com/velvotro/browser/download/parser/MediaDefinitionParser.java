/*
 * Takes the array assigned to page_params.video.mediaDefinition from page script, parses it as
 * JSON and turns each entry into an mp4 model labelled by its quality. A parse error keeps the
 * models built so far, and the list then goes to the callback when one is set.
 */
package com.velvotro.browser.download.parser;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.velvotro.browser.ytbdownload.VideoModel;

public class MediaDefinitionParser extends VideoParser{

    public MediaDefinitionParser(ResultCallback callback, String url) {
        super(callback, url);
    }

    @Override
    public void parse(String text) {
        ArrayList<VideoModel> models = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(text)) {
                // The reluctant (.*?) stops at the first ]; and . does not cross newlines, so the
                // array must be on one line.
                java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("page_params.video.mediaDefinition\\s+=\\s+\\[(.*?)\\];").matcher(text);
                if(matcher.find()){
                    // Brackets are added back because the capture leaves them out.
                    String videoUrlStr = "[" + matcher.group(1) + "]";
                    JSONArray urlList = new JSONArray(videoUrlStr);
                    for(int i = 0; i < urlList.length(); i++){
                        JSONObject item = urlList.getJSONObject(i);
                        VideoModel model = new VideoModel();
                        model.format = item.optString("quality");
                        model.downUrl = item.optString("videoUrl");
                        model.ext = "mp4";
                        // For quality 720 the title becomes url_720; a missing quality gives url_
                        // because optString returns an empty string.
                        model.title = url + "_" + model.format;
                        models.add(model);
                    }
                }
            }
        }catch (Throwable throwable){
        }
        if (callback != null) {
            callback.onResult(models);
        }
    }
}
