/*
 * Cloud sync of browser settings. sync starts SyncService with the current token and user id, and
 * only for a signed-in user. Settings move as a gzip-compressed JSON array of [key, type, value]
 * triples. writeLocalSettings builds that array from the "config" preferences into a local file.
 * restoreOnlineSettings reads the per-user downloaded file and writes each entry back through
 * ConfigWrapper. Per-user time stamps and sync state are kept under keys that include the user id.
 */
package com.velvotro.browser.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.loginassistant.login.LoginManager;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.utils.CompressUtils;
import com.velvotro.browser.utils.ConfigWrapper;
import com.velvotro.browser.utils.FileUtils;

import org.json.JSONArray;

import java.io.File;
import java.util.Map;

/**
 * 云同步: 浏览器设置文件与同步请求
 */
public class SyncManager {

    /**
     * Created lazily by the synchronized getInstance; the private constructor keeps callers from
     * making others.
     */
    private static SyncManager instance;

    private SyncManager() {
    }

    public static synchronized SyncManager getInstance() {
        if (instance == null) {
            instance = new SyncManager();
        }
        return instance;
    }

    /**
     * Starts a cloud sync of the given type for the signed-in user; does nothing when signed out.
     */
    public void sync(int syncType) {
        if (!LoginManager.getInstance().isLoggedIn()) {
            return;
        }
        // The token and user id are read at call time, so a sign-in change afterwards does not
        // affect a sync already started.
        SyncService.startSync(JuziApp.getAppContext(), syncType, ConfigManager.getInstance().getToken(),
                ConfigManager.getInstance().getUserId());
    }

    /**
     * Same as sync, with the same signed-out check.
     */
    public void requestSync(int syncType) {
        sync(syncType);
    }

    public void setSyncState(int state) {
        // The key carries the current user id, for example "sync_state_42" for user 42, so each
        // account keeps its own state.
        ConfigWrapper.putInt("sync_state_" + ConfigManager.getInstance().getUserId(), state);
        ConfigWrapper.apply();
    }

    /**
     * Drops this user's synced settings: the downloaded copy and its time stamp.
     */
    public void deleteRemoteData(String userId, String timestamp) {
        // The time stamp is stored for the given userId, but the file deleted below belongs to the
        // user currently signed in, because getSettingFilePath reads ConfigManager.
        saveLocalSettingTime(userId, timestamp);
        String path = getSettingFilePath();
        // Signed out, the path is empty and no file is deleted.
        if (!TextUtils.isEmpty(path)) {
            new File(path).delete();
        }
    }

    public String getLocalSettingFilePath() {
        return String.format("%s/%s", JuziApp.getAppContext().getFilesDir(), "setting_local");
    }

    public String getSettingFilePath() {
        if (LoginManager.getInstance().isLoggedIn()) {
            // The user id is joined to the name with no separator, for example "42setting_online".
            String onlineName = ConfigManager.getInstance().getUserId() + "setting_online";
            return String.format("%s/%s", JuziApp.getAppContext().getFilesDir(), onlineName);
        }
        return "";
    }

    public void saveLocalSettingTime(String userId, String timestamp) {
        // An empty user id stores nothing, so keys never start with a bare "_".
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        ConfigWrapper.putString(userId + "_sync_setting_local_time", timestamp);
        ConfigWrapper.apply();
    }

    public String getSettingLocalTime(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return "";
        }
        // Returns "" both for an empty user id and for a user with no stored time.
        return ConfigWrapper.getString(userId + "_sync_setting_local_time", "");
    }

    public boolean hasLocalSettingFile() {
        File file = new File(getLocalSettingFilePath());
        // An empty file counts as missing.
        return file.exists() && file.length() > 0;
    }

    /**
     * Writes the current settings to the local file first, so the upload sends them.
     */
    public boolean hasSettingFileToUpload() {
        // The result is whether writing the file succeeded, not whether a file existed before.
        return writeLocalSettings();
    }

    /**
     * Like backupLocalSettings and hasSettingFileToUpload, this just rewrites the local file from
     * the current preferences.
     */
    public void resetLocalSettings() {
        writeLocalSettings();
    }

    public void backupLocalSettings() {
        writeLocalSettings();
    }

    /**
     * Applies the downloaded settings file to the preferences.
     */
    public void restoreOnlineSettings() {
        try {
            String path = getSettingFilePath();
            if (TextUtils.isEmpty(path)) {
                return;
            }
            // The file is gunzipped before parsing, matching the gzip applied in
            // writeLocalSettings.
            byte[] data = CompressUtils.decompressGzip(FileUtils.readFileBytes(new File(path)));
            if (data == null || data.length == 0) {
                return;
            }
            JSONArray entries = new JSONArray(new String(data, "UTF-8"));
            for (int i = 0; i < entries.length(); i++) {
                JSONArray entry = entries.getJSONArray(i);
                String key = entry.getString(0);
                String type = entry.getString(1);
                String value = entry.getString(2);
                // Type codes match writeLocalSettings. "s" and any unknown code fall to default
                // and are stored as strings, for example ["font", "i", "3"] becomes putInt("font",
                // 3).
                switch (type) {
                    case "b":
                        ConfigWrapper.putBoolean(key, Boolean.parseBoolean(value));
                        break;
                    case "i":
                        ConfigWrapper.putInt(key, Integer.parseInt(value));
                        break;
                    case "l":
                        ConfigWrapper.putLong(key, Long.parseLong(value));
                        break;
                    case "f":
                        ConfigWrapper.putFloat(key, Float.parseFloat(value));
                        break;
                    default:
                        ConfigWrapper.putString(key, value);
                        break;
                }
            }
            // Any exception, such as a bad number or malformed JSON, jumps to the catch before
            // this apply is reached.
            ConfigWrapper.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Browser settings only: account, sync and time keys stay on the device.
     */
    private boolean isSyncedKey(String key) {
        // For example "token", "pc_bookmark", "sync_state_42" and "last_update_time" stay on the
        // device, while "font_size" is synced.
        return !(key.equals("token") || key.equals("userID") || key.equals("user_information")
                || key.startsWith("pc_") || key.startsWith("sync_") || key.endsWith("_time"));
    }

    private boolean writeLocalSettings() {
        try {
            // These are the "config" preferences opened in multi-process mode.
            SharedPreferences prefs = JuziApp.getAppContext().getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
            JSONArray entries = new JSONArray();
            for (Map.Entry<String, ?> item : prefs.getAll().entrySet()) {
                Object value = item.getValue();
                if (value == null || !isSyncedKey(item.getKey())) {
                    continue;
                }
                String type;
                if (value instanceof Boolean) {
                    type = "b";
                } else if (value instanceof Integer) {
                    type = "i";
                } else if (value instanceof Long) {
                    type = "l";
                } else if (value instanceof Float) {
                    type = "f";
                } else if (value instanceof String) {
                    type = "s";
                } else {
                    // Types other than these five, such as string sets, are left out.
                    continue;
                }
                JSONArray entry = new JSONArray();
                entry.put(item.getKey());
                entry.put(type);
                // Each value is written as text, for example Integer 3 becomes ["font_size", "i",
                // "3"], and is parsed back by type in restoreOnlineSettings.
                entry.put(String.valueOf(value));
                entries.put(entry);
            }
            // The JSON text is encoded as UTF-8, gzipped and written; the result of writeFileBytes
            // becomes the return value.
            return FileUtils.writeFileBytes(new File(getLocalSettingFilePath()),
                    CompressUtils.compressGzip(entries.toString().getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
