/*
 * Static wrapper over one SharedPreferences file with a single shared editor. init must run before
 * any other method, since every other method uses the static fields it sets. Puts and removes stay
 * pending in the editor until applyChanges writes them asynchronously.
 */
package com.velvotro.browser.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.util.Map;

public class PrefsHelper {

    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    public static synchronized void applyChanges() {
        editor.apply();
    }

    public static synchronized boolean containsKey(String key) {
        return prefs.contains(key);
    }

    public static synchronized Map<String, ?> getAllEntries() {
        return prefs.getAll();
    }

    public static void init(Context context) {
        String mPreFileName = "uncompress";
        prefs = context.getSharedPreferences(mPreFileName, Context.MODE_MULTI_PROCESS);
        editor = prefs.edit();
    }

    public static synchronized void removeKey(String key) {
        if (key != null && !key.isEmpty()) {
            editor.remove(key);
        }
    }

    /**
     * A directory is stored under its full path. Any other path loses everything from its last
     * '.': "/sdcard/a.zip" becomes "/sdcard/a", and "/sdcard/my.dir/file" becomes "/sdcard/my".
     */
    public static synchronized void putPathFlag(String dirpath, boolean flag) {
        if (new File(dirpath).isDirectory()) {
            editor.putBoolean(dirpath, flag);
            Log.d("prefs", "dir put key = " + dirpath);
        } else {
            String key = dirpath;
            if (dirpath.contains(".")) {
                key = dirpath.substring(0, dirpath.lastIndexOf('.'));
            }
            editor.putBoolean(key, flag);
            Log.d("prefs", "file put key = " + key);
        }
    }
}
