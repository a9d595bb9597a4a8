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
                // The lazy match ends at the first "];" after the assignment. The brackets are
                // added back so the captured text parses as a JSON array.
                OooO0OO.OooO0OO.OooO0O0.OooO00o.OooO0O0_2 matcher = OooO0OO.OooO0OO.OooO0O0.OooO00o.OooO0OO_2.OooO0O0("page_params.video.mediaDefinition\\s+=\\s+\\[(.*?)\\];").OooOOO(text);
                if(matcher.OooO00o()){
                    String videoUrlStr = "[" + matcher.group(1) + "]";
                    JSONArray urlList = new JSONArray(videoUrlStr);
                    // Makes one model per entry. For url "p" and quality "720", the title is
                    // "p_720". Missing keys give empty strings.
                    for(int i = 0; i < urlList.length(); i++){
                        JSONObject item = urlList.getJSONObject(i);
                        VideoModel model = new VideoModel();
                        model.format = item.optString("quality");
                        model.downUrl = item.optString("videoUrl");
                        model.ext = "mp4";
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
