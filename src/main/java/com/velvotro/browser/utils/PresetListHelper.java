package com.velvotro.browser.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PresetListHelper {

    private static Object presetList;

    /**
     * Keeps the parsed preset site list (a JSON object or array); text that is no JSON leaves the
     * earlier list in place.
     */
    public static void parse(String json) {
        if (json == null) {
            return;
        }
        try {
            Object value = new JSONTokener(json).nextValue();
            if (value instanceof JSONObject || value instanceof JSONArray) {
                presetList = value;
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }
}
