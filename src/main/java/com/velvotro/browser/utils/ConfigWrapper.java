/*
 * Gives static access to one SharedPreferences file through a single shared editor. init binds
 * them to the config file via the app context, and initServiceConfig binds them to service_config
 * from a given context; whichever ran last decides the file for later calls. Put methods only
 * stage values in the editor until apply or commit. One of the init methods must run before any
 * other method.
 */
package com.velvotro.browser.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvotro.browser.JuziApp;

public class ConfigWrapper {

    private static SharedPreferences prefs;
    /**
     * One editor serves all puts, so staged values pile up until the next apply or commit.
     */
    private static SharedPreferences.Editor editor;


    public static synchronized void putFloat(String key, float value) {
        editor.putFloat(key, value);
    }

    /**
     * Writes staged values asynchronously; commit writes synchronously and returns whether it
     * succeeded.
     */
    public static synchronized void apply() {
        editor.apply();
    }

    public static synchronized boolean commit() {
        return editor.commit();
    }

    public static synchronized float getFloat(String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    public static synchronized int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public static synchronized String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public static synchronized long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public static synchronized boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public static void initServiceConfig(Context context) {
        prefs = context.getSharedPreferences("service_config", Context.MODE_MULTI_PROCESS);
        editor = prefs.edit();
    }

    public static synchronized void putInt(String Key, int value) {
        editor.putInt(Key, value);
    }

    public static synchronized void putLong(String key, long value) {
        editor.putLong(key, value);
    }

    public static synchronized void putString(String key, String value) {
        editor.putString(key, value);
    }
    public static synchronized void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
    }

    public static void init() {
        Context context = JuziApp.getAppContext();
        prefs = context.getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
        editor = prefs.edit();
    }
}
