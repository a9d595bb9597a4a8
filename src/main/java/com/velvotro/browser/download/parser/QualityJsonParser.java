/*
 * Reads a JSON response holding a qualities object and returns at most one mp4 link, taken from
 * the first entry in the 144 array whose type mentions mp4. Other quality levels are ignored, and
 * malformed JSON leaves an empty list that still reaches the callback.
 */
package com.velvotro.browser.download.parser;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.velvotro.browser.ytbdownload.VideoModel;

public class QualityJsonParser extends VideoParser {

    private String videoPathPattern = "/video/([a-zA-Z0-9]+)";

    public QualityJsonParser(ResultCallback callback, String contentUrl) {
        super(callback, contentUrl);
    }

    @Override
    public void parse(String text) {
        ArrayList<VideoModel> models = new ArrayList<>();
        if (!TextUtils.isEmpty(text) && text != null && !text.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(text);
                // getJSONObject throws JSONException when qualities is absent or not an object,
                // and the catch then leaves the list empty.
                JSONObject qualities = jsonObject.getJSONObject("qualities");
                if (qualities != null) {
                    JSONArray item144Arr = qualities.optJSONArray("144");
                    if (item144Arr != null) {
                        for (int i = 0; i < item144Arr.length(); i++) {
                            JSONObject object = item144Arr.getJSONObject(i);
                            String type = object.optString("type");
                            // The lowercase comparison accepts a type like video/MP4; entries with
                            // no type are passed over.
                            if (!TextUtils.isEmpty(type) && type.toLowerCase().contains("mp4")) {
                                // This model gets no title, unlike the models built by the other
                                // parsers.
                                VideoModel model = new VideoModel();
                                model.format = "144";
                                model.downUrl = object.optString("url");
                                model.ext = "mp4";
                                models.add(model);
                                // Stops at the first mp4 entry, so later 144 entries are never
                                // used.
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        if (callback != null) {
            callback.onResult(models);
        }
    }

}
