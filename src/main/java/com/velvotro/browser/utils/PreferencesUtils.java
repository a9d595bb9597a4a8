/*
 * Static helpers that read and write typed values in the private "juzi" SharedPreferences file
 * through the application context, which is looked up again on each call. Missing keys read as 0,
 * false or null, and every write commits synchronously on the calling thread.
 */
package com.velvotro.browser.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.velvotro.browser.JuziApp;

public class PreferencesUtils {

    /**
     * A missing key returns 0, which cannot be told apart from a stored 0; use readIntOrDefault
     * when the difference matters.
     */
    public static int readInt(String key) {
        SharedPreferences sp = JuziApp.getAppContext().getSharedPreferences("juzi", Context.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }

    public static int readIntOrDefault( String key, int defaultValue){
        SharedPreferences sp = JuziApp.getAppContext().getSharedPreferences("juzi", Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);
    }

    public static boolean readBoolean(String key) {
        SharedPreferences sp = JuziApp.getAppContext().getSharedPreferences("juzi", Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    public static String readString(String key) {
        SharedPreferences sp = JuziApp.getAppContext().getSharedPreferences("juzi", Context.MODE_PRIVATE);
        return sp.getString(key, null);
    }

    public static void writeInt(String key, int value) {
        SharedPreferences sp = JuziApp.getAppContext().getSharedPreferences("juzi", Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putInt(key, value);
        // commit writes to disk before returning, so this blocks the calling thread; its boolean
        // result is not checked.
        ed.commit();
    }

    public static void writeBoolean(String key, boolean value) {
        SharedPreferences sp = JuziApp.getAppContext().getSharedPreferences("juzi", Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putBoolean(key, value);
        ed.commit();
    }

    public static void writeString(String key, String value) {
        SharedPreferences sp = JuziApp.getAppContext().getSharedPreferences("juzi", Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putString(key, value);
        ed.commit();
    }
}
