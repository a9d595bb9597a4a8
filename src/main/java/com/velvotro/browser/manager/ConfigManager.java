/*
 * Keeps the browser's user settings, counters and account data in key-value storage through
 * ConfigWrapper, with a few flags also written straight to the "config" SharedPreferences file.
 * One lazily built instance loads a set of frequently read settings into fields at construction,
 * and later reads return those cached fields. Setters that have listeners write the value, call
 * commit(), and only when commit() returns true update the cached field and call every registered
 * PreferenceListener. Some changes also go out as system broadcasts or EventBus events. Other
 * getters and setters are plain read-through or write-through wrappers over a single key.
 */
package com.velvotro.browser.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.callback.PreferenceListener;
import com.velvotro.browser.config.ConfigKeys;
import com.velvotro.browser.env.AppEnv;
import com.velvotro.browser.utils.ConfigWrapper;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.vclibrary.bean.NormalSwitchBean;
import com.velvotro.browser.vclibrary.bean.events.SPConfigChangedEvent;
import com.velvotro.browser.vclibrary.bean.login.UserAccountData;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.Gson;

public class ConfigManager {
    /**
     * Read without a lock in getInstance, so it is volatile: another thread cannot see the
     * reference before the constructor's initFields() has finished.
     */
    private static volatile ConfigManager instance;
    private boolean imageEnabled = true;
    private int fontSize = 0;
    private int uaType = 0;
    private boolean plugVideoDownload = false;
    private boolean serverVideoState = true;
    private boolean adBlockEnabled = true;
    private boolean historyVisited = false;
    private boolean nightMode = false;
    private boolean fullScreen = false;
    private boolean quickSearch = false;
    private boolean screenLock = false;
    private boolean saveTab = false;
    private boolean pendingState = false;
    /**
     * Copy-on-write, so the notify loops iterate a snapshot and a listener may add or remove
     * listeners during a callback without a ConcurrentModificationException. Duplicates are
     * allowed, so a listener added twice is called twice per change.
     */
    private CopyOnWriteArrayList<PreferenceListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Private, so getInstance is the only way in. The cached fields are filled from storage here,
     * before any getter can run.
     */
    private ConfigManager() {
        initFields();
    }

    /**
     * 计算节省时间
     */
    private long randomSaveTime(int count) {
        // A new Random each call. Each of the count rounds adds between 100 and 129, so count 3
        // yields 300 to 387, and count 0 or a negative count yields 0.
        Random random = new Random();
        int randomTime = 0;

        for (int i = 0; i < count; i++) {
            int number = random.nextInt(30);
            // nextInt(30) gives 0..29. Java's % keeps the sign of the dividend, and every value is
            // smaller than 69, so this step leaves the number unchanged (for example 17 % -69 is
            // 17).
            number = number % -69;
            number = number + 100;
            randomTime += number;
        }

        return randomTime;
    }

    /**
     * 计算节省流量
     */
    private long randomSaveTraffic(int count) {
        Random random = new Random();
        int randomTraffic = 0;

        for (int i = 0; i < count; i++) {
            // nextInt gives 0..29999. The % 20001 keeps 0..20000 and wraps 20001..29999 down to
            // 0..9998, and adding 10000 makes each round 10000..30000. For example 25000 becomes
            // 4999, then 14999.
            int number = random.nextInt(30000);
            number = number % 20001;
            number = number + 10000;
            randomTraffic += number;
        }

        return randomTraffic;
    }

    /**
     * 读取设置的字体大小
     */
    private final int readFontSize() {
        return ConfigWrapper.getInt("FONT_SIZE", 0);
    }

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from each
     * building one.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns whatever getsId() holds, null included. A maintainer should note that it
     * dereferences JuziApp.getUserAccountData() with no null check.
     */
    private String getSessionId() {
        if (JuziApp.getUserAccountData().getsId() == null) {
            return null;
        }
        return JuziApp.getUserAccountData().getsId();
    }

    private final int readUaType() {
        return ConfigWrapper.getInt("UA_TYPE", 0);
    }

    private final boolean readAdBlock() {
        return ConfigWrapper.getBoolean("ENABLE_AD_BLOCK", true);
    }

    private final boolean readImageEnabled() {
        return ConfigWrapper.getBoolean("ENABLE_IMG", true);
    }

    private boolean readNightMode() {
        // Night mode, screen lock, full screen and save-tab are read from the "config"
        // SharedPreferences file in multi-process mode, not through ConfigWrapper. Each of these
        // readers also assigns its field as a side effect.
        SharedPreferences config = JuziApp.getInstance().getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
        nightMode = config.getBoolean("ENABLE_NIGHT_MODE", false);
        return nightMode;
    }

    private final boolean readQuickSearch() {
        return ConfigWrapper.getBoolean("ENABLE_QUICK_SEARCH", true);
    }

    /**
     * Private: the public entry points are applyImageEnabled (runs on the calling thread) and
     * setImageEnabledAsync (posted to the IO thread). synchronized serializes the write and notify
     * against other synchronized setters.
     */
    private final synchronized void setImageEnabled(boolean enabled) {
        ConfigWrapper.putBoolean("ENABLE_IMG", enabled);
        // If commit() fails, the cached field and the listeners keep the old value, though the put
        // has been staged.
        if (ConfigWrapper.commit()) {
            Logger.logError("ConfigManager", "无图模式现在值：" + enabled);
            imageEnabled = enabled;
            for (PreferenceListener l : listeners) {
                l.onBooleanChanged("ENABLE_IMG", imageEnabled);
            }
        }
    }

    private boolean readScreenLock() {
        SharedPreferences config = JuziApp.getInstance().getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
        screenLock = config.getBoolean("ENABLE_SCREEN_LOCK", false);
        return screenLock;
    }

    private boolean readServerVideoState() {
        return ConfigWrapper.getBoolean("server_video_state", true);
    }

    private final boolean readPlugVideoDownload() {
        return ConfigWrapper.getBoolean("PLUG_VIDEO_DOWNLOAD", true);
    }

    /**
     * Private, and reached through setNightModeAsync. A call with the value already cached returns
     * early, with no write, callback or broadcast.
     */
    private final synchronized void setNightMode(boolean enabled) {
        if (enabled == nightMode) {
            return;
        }
        SharedPreferences config = JuziApp.getInstance().getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = config.edit();
        // The flag goes into the "config" file through its own editor. The ConfigWrapper.commit()
        // below decides whether the field, the listeners and the broadcast follow.
        edit.putBoolean("ENABLE_NIGHT_MODE", enabled).commit();
        if (ConfigWrapper.commit()) {
            nightMode = enabled;
            for (PreferenceListener l : listeners) {
                l.onBooleanChanged("ENABLE_NIGHT_MODE", enabled);
            }

            // Sent only after a successful commit. The extra carries the new cached value under
            // the same key as the stored flag.
            Intent intent = new Intent("com.velvotro.browser.ACTION_NIGHT_MODE_CHANGED");
            intent.putExtra("ENABLE_NIGHT_MODE", nightMode);
            JuziApp.getInstance().sendBroadcast(intent);
        }
    }

    /**
     * Adds to the stored running total, but calls no commit of its own. In updateBlockCount, the
     * commit that follows writes it.
     */
    private void addAdSaveTime(long time) {
        ConfigWrapper.putLong("ad_save_time", time + getAdSaveTime());
    }

    private boolean readFullScreen() {
        SharedPreferences config = JuziApp.getInstance().getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
        fullScreen = config.getBoolean("ENABLE_FULL_SCREEN", false);
        return fullScreen;
    }

    private boolean readSaveTab() {
        SharedPreferences config = JuziApp.getInstance().getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
        saveTab = config.getBoolean("ENABLE_SAVE_TAB", false);
        return saveTab;
    }

    public String getCurrentDownFolder() {
        return ConfigWrapper.getString("key_current_down_folder", "");
    }

    public boolean isAlbumAvailable() {
        return ConfigWrapper.getBoolean("album_available", false);
    }

    public int getAdBlockedCount() {
        return ConfigWrapper.getInt("AD_BLOCKED_COUNT", 0);
    }

    /**
     * Example: for a non-temporary name with account type "type_login_facebook" the result is
     * "type_login_facebook_avatar_<millis>.png". With a null type it is "avatar_<millis>.png", and
     * with isTemp it is "temp_avatar_<millis>.png".
     */
    public String buildAvatarFileName(boolean isTemp) {
        StringBuffer buffer = new StringBuffer();
        if (!isTemp) {
            if (JuziApp.getUserAccountData().getAccountType() != null) {
                buffer.append(JuziApp.getUserAccountData().getAccountType());
                buffer.append("_");
            }
        } else {
            buffer.append("temp_");
        }
        buffer.append("avatar_").append(System.currentTimeMillis()).append(".png");
        return buffer.toString();
    }

    /**
     * Each type is listed when its flag key is true, in the fixed order shown.
     * markFileCountChanged sets these flags, using the file type as the key. With no flags set the
     * list is empty, never null.
     */
    public ArrayList<String> getEnabledFileTypes() {
        ArrayList<String> allowedFileTypes = new ArrayList<>();
        if (ConfigWrapper.getBoolean("apk", false)) {
            allowedFileTypes.add("apk");
        }
        if (ConfigWrapper.getBoolean("image", false)) {
            allowedFileTypes.add("image");
        }
        if (ConfigWrapper.getBoolean("other", false)) {
            allowedFileTypes.add("other");
        }
        if (ConfigWrapper.getBoolean("doc", false)) {
            allowedFileTypes.add("doc");
        }
        if (ConfigWrapper.getBoolean("web_page", false)) {
            allowedFileTypes.add("web_page");
        }
        if (ConfigWrapper.getBoolean("audio", false)) {
            allowedFileTypes.add("audio");
        }
        if (ConfigWrapper.getBoolean("video", false)) {
            allowedFileTypes.add("video");
        }
        if (ConfigWrapper.getBoolean("zip_file", false)) {
            allowedFileTypes.add("zip_file");
        }
        return allowedFileTypes;
    }

    /**
     * A non-empty custom UA wins. Otherwise the default UA is used, and "" comes back when neither
     * is stored.
     */
    public String getUserAgent() {
        String ua = ConfigWrapper.getString("CUSTOM_UA", "");
        if (TextUtils.isEmpty(ua)) {
            ua = ConfigWrapper.getString("DEFAULT_UA", "");
        }
        return ua;
    }

    public String getDefaultUa() {
        return ConfigWrapper.getString("DEFAULT_UA", "");
    }

    public boolean isFbMessageNotificationEnabled() {
        return ConfigWrapper.getBoolean("ENABLE_FB_MESSAGE_NOTIFICATION", true);
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getFbNotifyNumber() {
        return ConfigWrapper.getInt("FB_NOTIFY_MEG_NUMBER", 0);
    }

    public NormalSwitchBean getGoDownloadSwitch() {
        String value = ConfigWrapper.getString("godownload_flag", "");

        Gson gson = new Gson();
        // Gson returns null for an absent or empty string, so callers get null when the key was
        // never written. Malformed JSON is not caught here, unlike in getUserAccount.
        NormalSwitchBean switchBean = gson.fromJson(value, NormalSwitchBean.class);

        return switchBean;
    }

    public boolean isHasOfferEnabled() {
        return ConfigWrapper.getBoolean("HASOFFER_ENABLED", true);
    }

    public boolean isLanChangedRestart() {
        return ConfigWrapper.getBoolean("LAN_CHANGED_RESTART", false);
    }

    public String getLocalSetting() {
        return ConfigWrapper.getString("LOCAL_SETTING", "");
    }

    public String getLastRunLanguage() {
        return ConfigWrapper.getString("LAST_RUN_LANGUAGE", "");
    }

    public String getSearchEngineLastList() {
        return ConfigWrapper.getString("search_engine_last_list", "");
    }

    public String getLastRunVersion() {
        return ConfigWrapper.getString("LAST_RUN_VERSION", "");
    }

    public String getBookmarkTimeStamp() {
        return ConfigWrapper.getString("bookmark_time_stamp", "");
    }

    /**
     * 读取用户头像
     */
    public String getUserAvatarPath() {
        //读取头像地址
        try {
            // The stored path is the session id followed by the real path, as written by
            // setUserAvatarPath, and it is kept under a different key for each login type.
            String sessionId = getSessionId();
            String avatarPath = null;
            // Only phone-number and Facebook logins have an avatar key. Any other account type
            // leaves avatarPath null and falls through to the clearing step.
            if ("type_login_phone_number".equals(JuziApp.getUserAccountData().getAccountType())) {
                avatarPath = ConfigWrapper.getString("user_avatar_path_phone_num_login", null);
            } else if ("type_login_facebook".equals(JuziApp.getUserAccountData().getAccountType())) {
                avatarPath = ConfigWrapper.getString("user_avatar_path_facebook_login", null);
            }
            // The prefix check ties the avatar to the current session. A path saved under an
            // earlier session id fails it and is treated as absent.
            if (sessionId != null && avatarPath != null && avatarPath.startsWith(sessionId)) {
                // Since startsWith holds, indexOf is 0 and the prefix is simply cut off. For
                // example, session "s1" and stored "s1/data/a.png" give "/data/a.png".
                avatarPath = avatarPath.substring(avatarPath.indexOf(sessionId) + sessionId.length());
                File file = new File(avatarPath);
                // The file must still be on disk. A deleted file leads to the stored entry being
                // cleared below.
                if (file.exists()) {
                    //表明头像存在
                    return avatarPath;
                }
            }
        } catch (Exception ex) {
            // An exception (for example, no account data) falls through to the same clearing and
            // null result as a missing avatar.
            ex.printStackTrace();
        }

        //头像地址不存在或者对应头像不存在，说明 该sid 下没有头像，需要置null
        setUserAvatarPath(null);
        return null;
    }

    public long getUserAvatarUpdateTime() {
        // -1 means no update time has been recorded. isAvatarUpToDate compares this against the
        // account's last-modified value.
        return ConfigWrapper.getLong("user_avatar_update_time", -1L);
    }

    public String getSyncResult() {
        // Scoped per user. User id "42" reads key "sync_result_42".
        return ConfigWrapper.getString("sync_result_" + getUserId(), "");
    }

    public boolean isNotifyNewsEngine() {
        return ConfigWrapper.getBoolean("NOTIFY_NEWS_ENGINE", true);
    }

    public String getMcc() {
        return ConfigWrapper.getString("MCC", "");
    }

    public boolean isNotifySystemEngine() {
        return ConfigWrapper.getBoolean("NOTIFY_SYSTEM_ENGINE", true);
    }

    public String getOnlineSetting() {
        return ConfigWrapper.getString("ONLINE_SETTING", "");
    }

    public int getUaType() {
        // The cached value, loaded by initFields and changed only by setUaType after a successful
        // commit.
        return uaType;
    }

    public String getSearchEngineList() {
        return ConfigWrapper.getString("search_engine_list", "");
    }

    public long getAdSaveTime() {
        return ConfigWrapper.getLong("ad_save_time", 0L);
    }

    public long getAdSaveTraffic() {
        return ConfigWrapper.getLong("ad_save_traffic", 0L);
    }

    public int getSearchEngine() {
        return ConfigWrapper.getInt("SEARCH_ENGINE", 0);
    }

    public String getSearchEngineV() {
        return ConfigWrapper.getString("search_engine_v", "");
    }

    public boolean isServerHasOfferEnabled() {
        return ConfigWrapper.getBoolean("SERVER_HASOFFER_ENABLED", true);
    }

    public synchronized String getSuggestionEvent() {
        return ConfigWrapper.getString("suggestion_event", "");
    }

    public int getSlidingBackForward() {
        // The default is 1, the same value resetDefaults writes back.
        return ConfigWrapper.getInt("SLIDING_BACK_FORWARD", 1);
    }

    public String getUserScopedValue() {
        // The user id itself is the storage key. setUserScopedValue writes this key and refreshes
        // the bookmark timestamp at the same time.
        return ConfigWrapper.getString(getUserId(), "");
    }

    public String getTabList() {
        return ConfigWrapper.getString("TAB_LIST", "");
    }

    public UserAccountData getUserAccount() {
        UserAccountData accountData = null;
        try {
            // Default null: on first use Gson gets null, returns null, and the method falls back
            // to a new empty UserAccountData.
            String jsonString = ConfigWrapper.getString("user_information", null);
            Gson gson = new Gson();
            accountData = gson.fromJson(jsonString, UserAccountData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Never returns null. A missing or unreadable record turns into a fresh UserAccountData
        // object.
        return accountData != null ? accountData : new UserAccountData();
    }

    public String getUserId() {
        return ConfigWrapper.getString("userID", "");
    }

    public String getToken() {
        // Null when no token is stored. isLoggedIn relies on this null default.
        return ConfigWrapper.getString("token", null);
    }

    public boolean isAdBlockEnabled() {
        return adBlockEnabled;
    }

    public boolean isAdBlockTip() {
        return ConfigWrapper.getBoolean("ENABLE_AD_BLOCK_TIP", true);
    }

    public boolean isAppForeground() {
        return ConfigWrapper.getBoolean("is_app_fg", true);
    }

    public boolean isPcBookmark() {
        return ConfigWrapper.getBoolean("pc_bookmark", true);
    }

    public boolean isModifiedHomeSite() {
        return ConfigWrapper.getBoolean("IS_MODIFIED_HOME_SITE", false);
    }

    public boolean isExitClear() {
        return ConfigWrapper.getBoolean("ENABLE_EXIT_CLEAR", false);
    }

    public boolean isImageEnabled() {
        return imageEnabled;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public boolean isOnlyWifiDownload() {
        return ConfigWrapper.getBoolean("ENABLE_ONLY_WIFI_DOWNLOAD", true);
    }

    public boolean isSaveAccount() {
        return ConfigWrapper.getBoolean("SAVE_ACCOUNT", true);
    }

    public boolean isPlugVideoDownload() {
        return plugVideoDownload;
    }

    public boolean isBottomMenuNavigateEnabled() {
        return ConfigWrapper.getBoolean("BOTTOM_MENU_NAVIGATE", true);
    }

    public boolean isPcBrowserSetting() {
        return ConfigWrapper.getBoolean("pc_browser_setting", true);
    }

    public boolean isShowSusWin() {
        return ConfigWrapper.getBoolean("show_sus_win", true);
    }

    public boolean isSearchShowSuggestion() {
        return ConfigWrapper.getBoolean("SEARCH_SHOW_SUGGESTION", true);
    }

    public boolean isShownEditLogoGuide() {
        return ConfigWrapper.getBoolean("IS_SHOWN_EDITLOGO_GUIDE", false);
    }

    public boolean isShownHelpGuide() {
        return ConfigWrapper.getBoolean("IS_SHOWN_HELP_GUIDE", false);
    }

    public boolean isShownSlideGuide() {
        return ConfigWrapper.getBoolean("IS_SHOWN_SLIDE_GUIDE", false);
    }

    public boolean isShownVideoDownloadTip() {
        return ConfigWrapper.getBoolean("IS_SHOWN_VIDEODOWNLOAD_TIP", false);
    }

    public boolean isShownLogoGuide() {
        return ConfigWrapper.getBoolean("IS_SHOWN_LOGOGUIDE", false);
    }

    /**
     * Restores settings one after another. Each setter with listeners fires its own callback, so
     * listeners see a burst of changes, not one reset event.
     */
    public void resetDefaults() {
        setFontSize(0);
        setUaType(0);
        // The user UA and the custom UA are both set to the default, so getUserAgent afterwards
        // returns the default UA.
        setUserUa(getDefaultUa());
        setCustomUa(getDefaultUa());
        // Pushes the default UA to the open tabs right away instead of waiting for a listener to
        // react.
        TabViewManager.getInstance().applyUserAgent(getDefaultUa());

        setScreenLock(false);
        setQuickSearch(true);
        setSafetyWarning(true);
        // Runs setImageEnabled on the calling thread, unlike setImageEnabledAsync.
        applyImageEnabled(true);
        setExitNeverRemind(false);
        setExitClear(false);
        setFullScreen(false);
        setSlidingBackForward(1);
        setPrivacyMode(false);
        setSaveTab(false);
        setOnlyWifiDownload(true);
        setAdBlockEnabled(true);
        setAdBlockTip(true);

        // Night mode is reset last. The runnable is posted to the UI thread after 100 ms, and it
        // then hands the actual write to the IO thread through setNightModeAsync.
        Runnable mDelay = new Runnable() {
            @Override
            public void run() {
                setNightModeAsync(false);
            }
        };

        setSearchShowSuggestion(true);

        ThreadManager.postUiDelayed(mDelay, 100L);
    }

    /**
     * Only notifies listeners with a fixed true value. Nothing is stored.
     */
    public void notifyImHidden() {
        for (PreferenceListener listener : listeners) {
            listener.onBooleanChanged("HIDE_IM", true);
        }
    }

    public synchronized void notifySearchKeyChanged(String value) {
        for (PreferenceListener l : listeners) {
            l.onStringChanged("search_key_changed", value);
        }
    }

    public void setCurrentDownFolder(String downFolder) {
        ConfigWrapper.putString("key_current_down_folder", downFolder);
        ConfigWrapper.commit();
    }

    /**
     * The savings totals grow on every call. For count 0 or below the random helpers return 0, so
     * nothing is really added.
     */
    public void updateBlockCount(int count, boolean override) {
        addAdSaveTraffic(randomSaveTraffic(count));
        addAdSaveTime(randomSaveTime(count));
        // Only positive counts are added to the blocked counter, and only they can trigger a
        // notification.
        if (count > 0) {
            // Listeners fire when override is set or when this batch crosses 100. Example: stored
            // 95 and count 7 gives 95 < 100 and 102 >= 100, so listeners get 7 (the batch, not the
            // total) and the stored count becomes 102.
            if (override || (getAdBlockedCount() < 100 && getAdBlockedCount() + count >= 100)) {
                for (PreferenceListener l : listeners) {
                    l.onIntChanged("AD_BLOCKED_COUNT", count);
                }
            }

            // Done after the threshold test, so the test above sees the count from before this
            // batch.
            ConfigWrapper.putInt("AD_BLOCKED_COUNT", count + getAdBlockedCount());
            ConfigWrapper.commit();
        }
    }

    public void setSearchEngineList(String list) {
        ConfigWrapper.putString("search_engine_list", list);
        ConfigWrapper.commit();
    }

    /**
     * With needNotify false the value is still stored, but listeners are not told.
     */
    public synchronized void setSuggestionEvent(String suggestionEvent, boolean needNotify) {
        ConfigWrapper.putString("suggestion_event", suggestionEvent);
        // The short-circuit keeps listeners silent both when commit() fails and when needNotify is
        // false.
        if (ConfigWrapper.commit() && needNotify) {
            for (PreferenceListener listener : listeners) {
                listener.onStringChanged("suggestion_event", suggestionEvent);
            }
        }
    }

    public void setAlbumAvailable(boolean isAvailable) {
        ConfigWrapper.putBoolean("album_available", isAvailable);
        ConfigWrapper.commit();
    }

    /**
     * Notify-only, like notifyImHidden: the flag is not persisted.
     */
    public void notifyAdToastChanged(boolean enabled) {
        for (PreferenceListener l : listeners) {
            l.onBooleanChanged("IS_AD_TOAST", enabled);
        }
    }

    public void setDefaultBookmarkHistory(int bookOrHistory) {
        ConfigWrapper.putInt("DEFAULT_BOOKMARK_HISTORY", bookOrHistory);
        ConfigWrapper.apply();
    }

    public boolean isShownUpdateApkTip() {
        return ConfigWrapper.getBoolean("IS_SHOWN_UPDATE_APK_TIP", false);
    }

    public void setDefaultUa(String defaultUa) {
        ConfigWrapper.putString("DEFAULT_UA", defaultUa);
        ConfigWrapper.apply();
    }

    public void setModifiedHomeSite(boolean isModifiedHomeSite) {
        ConfigWrapper.putBoolean("IS_MODIFIED_HOME_SITE", isModifiedHomeSite);
        ConfigWrapper.apply();
    }

    public void setCustomUa(String customUa) {
        ConfigWrapper.putString("CUSTOM_UA", customUa);
        ConfigWrapper.apply();
    }

    public void markSearchEngineModified() {
        ConfigWrapper.putBoolean("search_engine_modified", true);
        ConfigWrapper.commit();
    }

    /**
     * Sends a boolean true under the key from ConfigKeys, without writing anything to storage.
     */
    public void notifyListenersDefault() {
        for (PreferenceListener listener : listeners) {
            listener.onBooleanChanged(ConfigKeys.DEFAULT_NOTIFY_KEY, true);
        }
    }

    /**
     * Not synchronized, unlike several other notifying setters. The cached adBlockEnabled changes
     * only when commit() succeeds.
     */
    public final void setAdBlockEnabled(boolean enabled) {
        ConfigWrapper.putBoolean("ENABLE_AD_BLOCK", enabled);
        if (ConfigWrapper.commit()) {
            adBlockEnabled = enabled;
            for (PreferenceListener l : listeners) {
                l.onBooleanChanged("ENABLE_AD_BLOCK", enabled);
            }
        }
    }

    public final void setAdBlockTip(boolean enabled) {
        ConfigWrapper.putBoolean("ENABLE_AD_BLOCK_TIP", enabled);
        if (ConfigWrapper.commit()) {
            for (PreferenceListener l : listeners) {
                l.onBooleanChanged("ENABLE_AD_BLOCK_TIP", enabled);
            }
        }
    }

    public void setExitClear(boolean isExitClear) {
        ConfigWrapper.putBoolean("ENABLE_EXIT_CLEAR", isExitClear);
        ConfigWrapper.apply();
    }

    /**
     * The file type string is itself the flag key that getEnabledFileTypes checks. Listeners
     * receive the type name after a successful commit.
     */
    public void markFileCountChanged(String fileType) {
        ConfigWrapper.putBoolean(fileType, true);
        if (ConfigWrapper.commit()) {
            for (PreferenceListener l : listeners) {
                l.onStringChanged("file_count_changed", fileType);
            }
        }
    }

    /**
     * A value that matches the cache returns before any write, callback or broadcast.
     */
    public final synchronized void setFullScreen(boolean enabled) {
        if (enabled == fullScreen) {
            return;
        }
        SharedPreferences config = JuziApp.getInstance().getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = config.edit();
        // The flag goes into the "config" file through its own editor, as in setNightMode. The
        // ConfigWrapper.commit() below gates the cache and the listeners.
        edit.putBoolean("ENABLE_FULL_SCREEN", enabled).commit();
        if (ConfigWrapper.commit()) {
            fullScreen = enabled;
            // Keeps both AppEnv statics in step with the cached field, for code that reads AppEnv
            // instead of this class.
            AppEnv.FULL_SCREEN = AppEnv.isFullScreen = enabled;
            for (PreferenceListener l : listeners) {
                l.onBooleanChanged("ENABLE_FULL_SCREEN", enabled);
            }
        }

        // Runs even when commit() failed, and then the extra carries the unchanged cached value.
        Intent intent = new Intent("com.velvotro.browser.ACTION_FULL_SCREEN_CHANGED");
        intent.putExtra("ENABLE_FULL_SCREEN", fullScreen);
        JuziApp.getInstance().sendBroadcast(intent);
    }

    /**
     * Hands the write to the IO thread through ThreadManager, so the caller does not wait for
     * commit(). Listeners are then called on that thread.
     */
    public final void setImageEnabledAsync(final boolean enabled) {
        ThreadManager.postIo(new Runnable() {
            @Override
            public void run() {
               setImageEnabled(enabled);
            }
        });
    }

    public void clearVisitedSiteCount() {
        // "Clearing" stores false. isVisitedSite reads this key with a default of true.
        ConfigWrapper.putBoolean("visited_site_count", false);
        ConfigWrapper.commit();
    }

    /**
     * Updates the cached plugVideoDownload and notifies only after a successful commit. The read
     * default in initFields is true.
     */
    public final void setPlugVideoDownload(boolean setting) {
        ConfigWrapper.putBoolean("PLUG_VIDEO_DOWNLOAD", setting);
        if (ConfigWrapper.commit()) {
            plugVideoDownload = setting;
            for (PreferenceListener l : listeners) {
                l.onBooleanChanged("PLUG_VIDEO_DOWNLOAD", setting);
            }
        }

    }

    /**
     * Same pattern as setFullScreen, but with no broadcast.
     */
    public final synchronized void setSaveTab(boolean enabled) {
        if (enabled == saveTab) {
            return;
        }
        SharedPreferences config = JuziApp.getInstance().getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = config.edit();
        edit.putBoolean("ENABLE_SAVE_TAB", enabled).commit();
        if (ConfigWrapper.commit()) {
            saveTab = enabled;
            for (PreferenceListener l : listeners) {
                l.onBooleanChanged("ENABLE_SAVE_TAB", enabled);
            }
        }

    }

    /**
     * A public synchronous route to the private setImageEnabled.
     */
    public final void applyImageEnabled(boolean imageEnabled) {
        setImageEnabled(imageEnabled);
    }

    /**
     * Early return on an unchanged value. Past that, the broadcast below goes out even if commit()
     * fails, carrying the cached value.
     */
    public final void setScreenLock(boolean enabled) {
        if (enabled == screenLock) {
            return;
        }
        SharedPreferences config = JuziApp.getInstance().getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = config.edit();
        edit.putBoolean("ENABLE_SCREEN_LOCK", enabled).commit();
        if (ConfigWrapper.commit()) {
            screenLock = enabled;
            for (PreferenceListener l : listeners) {
                l.onBooleanChanged("ENABLE_SCREEN_LOCK", enabled);
            }
        }

        Intent intent = new Intent("com.velvotro.browser.ACTION_SCREEN_LOCKED");
        intent.putExtra("ENABLE_SCREEN_LOCK", screenLock);
        JuziApp.getInstance().sendBroadcast(intent);
    }

    public final void setQuickSearch(boolean enabled) {
        ConfigWrapper.putBoolean("ENABLE_QUICK_SEARCH", enabled);
        if (ConfigWrapper.commit()) {
            quickSearch = enabled;
            for (PreferenceListener l : listeners) {
                l.onBooleanChanged("ENABLE_QUICK_SEARCH", enabled);
            }
        }
    }

    /**
     * Listeners get the new size only when commit() succeeds. getFontSize and getPageSetting then
     * return it from the cache.
     */
    public final synchronized void setFontSize(int fontSize) {
        ConfigWrapper.putInt("FONT_SIZE", fontSize);
        if (ConfigWrapper.commit()) {
            this.fontSize = fontSize;
            for (PreferenceListener l : listeners) {
                l.onIntChanged("FONT_SIZE", fontSize);
            }
        }

    }

    public void setFbMessageNotification(boolean isEnabled) {
        ConfigWrapper.putBoolean("ENABLE_FB_MESSAGE_NOTIFICATION", isEnabled);
        ConfigWrapper.commit();
    }

    public void setKillProcessFlag(boolean enabled) {
        // The key is a fixed literal that isKillProcessFlag reads back with a default of false.
        ConfigWrapper.putBoolean("\u5f3a\u6740\u8fdb\u7a0b", enabled);
        ConfigWrapper.apply();
    }

    public void setAppForeground(boolean isFg) {
        ConfigWrapper.putBoolean("is_app_fg", isFg);
        ConfigWrapper.commit();
    }

    public void setHasOfferEnabled(boolean hasOfferEnabled) {
        ConfigWrapper.putBoolean("HASOFFER_ENABLED", hasOfferEnabled);
        ConfigWrapper.apply();
    }

    /**
     * synchronized around a copy-on-write list. Listeners stay registered until removeListener or
     * unregisterListener removes them.
     */
    public synchronized void addListener(PreferenceListener l) {
        listeners.add(l);
    }

    /**
     * Posts an EventBus event whether or not commit() succeeded. It neither touches the cached
     * field nor calls the PreferenceListeners, unlike setHistoryVisited.
     */
    public void setHistoryVisitedAndPublish(boolean hasOfferEnabled) {
        // 更新SP
        ConfigWrapper.putBoolean("history_visited", hasOfferEnabled);
        ConfigWrapper.commit();

        // 通知外部其他对应参数内容修改
        SPConfigChangedEvent event = new SPConfigChangedEvent(hasOfferEnabled, "history_visited");
        EventBus.getDefault().post(event);
    }

    public void setFbNotifyNumber(int messageNum) {
        ConfigWrapper.putInt("FB_NOTIFY_MEG_NUMBER", messageNum);
        ConfigWrapper.commit();
    }

    public void setPcBookmark(boolean select) {
        ConfigWrapper.putBoolean("pc_bookmark", select);
        ConfigWrapper.apply();
    }

    public void setPcHomepage(boolean flag) {
        ConfigWrapper.putBoolean("pc_homepage", flag);
        ConfigWrapper.apply();
    }

    public boolean isScreenLock() {
        // Logs on every call, so calls from a hot path write a log line each time.
        Logger.logWarning("ConfigManager", "isScreenLock == " + screenLock);
        return screenLock;
    }

    public void setPcSyncInWifi(boolean flag) {
        ConfigWrapper.putBoolean("pc_sync_in_wifi", flag);
        ConfigWrapper.apply();
    }

    public void setPcBrowserSetting(boolean select) {
        ConfigWrapper.putBoolean("pc_browser_setting", select);
        ConfigWrapper.apply();
    }

    public void setLastRunVersion(String version) {
        ConfigWrapper.putString("LAST_RUN_VERSION", version);
        ConfigWrapper.apply();
    }

    public void setSaveAccount(boolean save) {
        Logger.logDebug("ConfigManager","[account]"+save);
        ConfigWrapper.putBoolean("SAVE_ACCOUNT",save);
        // Notifies under "SAVE_ACCOUNT" only after a successful commit. isSavePasswordEnabled
        // reads this same key.
        if (ConfigWrapper.commit()){
            for (PreferenceListener listener : listeners){
                listener.onBooleanChanged("SAVE_ACCOUNT",save);
            }
        }

    }

    public void setLanChangedRestart(boolean isRestart) {
        ConfigWrapper.putBoolean("LAN_CHANGED_RESTART", isRestart);
        ConfigWrapper.apply();
    }

    public void setSearchEngineLastList(String last) {
        ConfigWrapper.putString("search_engine_last_list", last);
        ConfigWrapper.commit();
    }

    public void setLastRunLanguage(String language) {
        ConfigWrapper.putString("LAST_RUN_LANGUAGE", language);
        ConfigWrapper.apply();
    }

    public void markLoginSuccessTip() {
        ConfigWrapper.putBoolean("login_success_tip", true);
        ConfigWrapper.commit();
    }

    public final void setNightModeAsync(final boolean enabled) {
        // The same IO-thread hand-off as setImageEnabledAsync. resetDefaults reaches it through a
        // delayed UI post.
        ThreadManager.postIo(new Runnable() {
            @Override
            public void run() {
                setNightMode(enabled);
            }
        });
    }

    public void setBookmarkTimeStamp(String stamp) {
        ConfigWrapper.putString("bookmark_time_stamp", stamp);
        ConfigWrapper.commit();
    }

    public void setLocalSetting(String locusId) {
        ConfigWrapper.putString("LOCAL_SETTING", locusId);
        ConfigWrapper.commit();
    }

    public synchronized void setOnlyWifiDownload(boolean isEnabled) {
        ConfigWrapper.putBoolean("ENABLE_ONLY_WIFI_DOWNLOAD", isEnabled);
        if (ConfigWrapper.commit()) {
            for (PreferenceListener l : listeners) {
                l.onBooleanChanged("ENABLE_ONLY_WIFI_DOWNLOAD", isEnabled);
            }
        }

    }

    public void setUserAvatarUpdateTime(long time) {
        ConfigWrapper.putLong("user_avatar_update_time", time);
        ConfigWrapper.commit();
    }

    /**
     * 保存用户头像地址
     */
    public void setUserAvatarPath(String avatarPath) {
        // The session id is prefixed so that getUserAvatarPath can reject a path saved under
        // another session. If either value is null the stored path becomes null, which clears it.
        String sessionId = getSessionId();
        if (sessionId != null && avatarPath != null) {
            avatarPath = sessionId + avatarPath;
        } else {
            avatarPath = null;
        }
        // For an account type other than phone or Facebook nothing is put, and the commit below
        // writes nothing new.
        if ("type_login_phone_number".equals(JuziApp.getUserAccountData().getAccountType())) {
            ConfigWrapper.putString("user_avatar_path_phone_num_login", avatarPath);
        } else if ("type_login_facebook".equals(JuziApp.getUserAccountData().getAccountType())) {
            ConfigWrapper.putString("user_avatar_path_facebook_login", avatarPath);
        }
        ConfigWrapper.commit();
    }

    public void setSyncResult(String value) {
        ConfigWrapper.putString("sync_result_" + getUserId(), value);
        ConfigWrapper.commit();
    }

    public void setNeedSendSuggestionEvent(boolean flag) {
        ConfigWrapper.putBoolean("is_need_send_suggestion_event", flag);
        ConfigWrapper.apply();
    }

    public void setMcc(String mcc) {
        ConfigWrapper.putString("MCC", mcc);
        ConfigWrapper.commit();
    }

    public void setExitNeverRemind(boolean isRemind) {
        ConfigWrapper.putBoolean("EXIT_NEVER_REMIND", isRemind);
        ConfigWrapper.apply();
    }

    public void disableBottomMenuNavigate() {
        ConfigWrapper.putBoolean("BOTTOM_MENU_NAVIGATE", false);
        ConfigWrapper.commit();
    }

    /**
     * Unlike setHistoryVisitedAndPublish, this updates the cached field and uses
     * PreferenceListeners instead of EventBus. isHistoryVisited still reads the key from storage.
     */
    public final void setHistoryVisited(boolean hasOfferEnabled) {
        ConfigWrapper.putBoolean("history_visited", hasOfferEnabled);
        if (ConfigWrapper.commit()) {
            historyVisited = hasOfferEnabled;
            for (PreferenceListener l : listeners) {
                l.onBooleanChanged("history_visited", hasOfferEnabled);
            }
        }
    }

    public void setNotifySystemEngine(boolean isNotify) {
        ConfigWrapper.putBoolean("NOTIFY_SYSTEM_ENGINE", isNotify);
        ConfigWrapper.commit();
    }

    public void setOnlineSetting(String onlineSetting) {
        ConfigWrapper.putString("ONLINE_SETTING", onlineSetting);
        ConfigWrapper.commit();
    }

    public void setPrivacyMode(boolean enable) {
        ConfigWrapper.putBoolean("PRIVACY_MODE", enable);
        if (ConfigWrapper.commit()) {
            for (PreferenceListener l : listeners) {
                l.onBooleanChanged("PRIVACY_MODE", enable);
            }
        }

    }

    /**
     * The EventBus event is posted even if commit() fails. Subscribers receive the requested value
     * paired with the key.
     */
    public void setSafetyWarning(boolean isShow) {
        ConfigWrapper.putBoolean("SAFETY_WARNING", isShow);
        ConfigWrapper.commit();

        // 通知外部其他对应参数内容修改
        SPConfigChangedEvent event = new SPConfigChangedEvent(isShow, "SAFETY_WARNING");
        EventBus.getDefault().post(event);
    }

    public void addAdSaveTraffic(long traffic) {
        // Read-modify-write with no lock. The new total is the stored total plus the increment,
        // e.g. 50000 + 12000 = 62000.
        ConfigWrapper.putLong("ad_save_traffic", traffic + getAdSaveTraffic());
        ConfigWrapper.commit();
    }

    /**
     * Listeners are called only when commit() succeeds and needNotify is true.
     */
    public final void setSearchEngine(int searchEngine, boolean needNotify) {
        ConfigWrapper.putInt("SEARCH_ENGINE", searchEngine);
        if (ConfigWrapper.commit() && needNotify) {
            for (PreferenceListener listener : listeners) {
                listener.onIntChanged("SEARCH_ENGINE", searchEngine);
            }
        }
    }

    /**
     * Runs in the constructor and can be called again to reload every cached field from storage.
     * Changes made directly in storage are not seen by the cached getters until it runs.
     */
    public void initFields() {
        imageEnabled = readImageEnabled();
        fontSize = readFontSize();
        uaType = readUaType();
        plugVideoDownload = readPlugVideoDownload();
        serverVideoState = readServerVideoState();
        adBlockEnabled = readAdBlock();
        // These readers also assign their own fields, so the assignment here writes the same value
        // a second time.
        nightMode = readNightMode();
        fullScreen = readFullScreen();
        quickSearch = readQuickSearch();
        screenLock = readScreenLock();
        saveTab = readSaveTab();
    }

    public void setUserScopedValue(String userScopedValue) {
        // 更新UserScopedValue
        ConfigWrapper.putString(getUserId(), userScopedValue);
        ConfigWrapper.commit();
        // 刷新书签时间戳
        String bookmarkTimeStamp = !TextUtils.isEmpty(userScopedValue) ? String.valueOf(System.currentTimeMillis()) : userScopedValue;
        setBookmarkTimeStamp(bookmarkTimeStamp);
    }

    /**
     * A finished swipe navigation means the user has learned the gesture, so the slide guide is
     * not shown again.
     */
    public void onNavigationFinished() {
        ConfigWrapper.putBoolean("IS_SHOWN_SLIDE_GUIDE", true);
        ConfigWrapper.apply();
    }

    public void setPendingState(boolean pending) {
        // Only sets the in-memory field. Nothing is written to storage, and no listener is called.
        pendingState = pending;
    }

    public void setStartupFlag(boolean flag) {
        ConfigWrapper.putBoolean("STARTUP_FLAG", flag);
        ConfigWrapper.apply();
    }

    public void setCurrentSearchEngine(String name) {
        ConfigWrapper.putString("CURRENT_SEARCH_ENGINE", name);
        ConfigWrapper.apply();
    }

    public void markHelpGuideShown() {
        ConfigWrapper.putBoolean("IS_SHOWN_HELP_GUIDE", true);
        ConfigWrapper.apply();
    }

    public void setSearchShowSuggestion(boolean show) {
        ConfigWrapper.putBoolean("SEARCH_SHOW_SUGGESTION", show);
        ConfigWrapper.commit();
    }

    public void setSlidingBackForward(int index) {
        ConfigWrapper.putInt("SLIDING_BACK_FORWARD", index);
        ConfigWrapper.apply();
    }

    public void setShowSusWin(boolean supShow) {
        ConfigWrapper.putBoolean("show_sus_win", supShow);
        ConfigWrapper.commit();
    }

    public void setUserUa(String userUa) {
        ConfigWrapper.putString("USER_UA", userUa);
        ConfigWrapper.apply();
    }

    public void setTabList(String urls) {
        ConfigWrapper.putString("TAB_LIST", urls);
        ConfigWrapper.apply();
    }

    /**
     * Same pattern as setFontSize: the cache and the "UA_TYPE" listeners follow only a successful
     * commit.
     */
    public final synchronized void setUaType(int uaType) {
        ConfigWrapper.putInt("UA_TYPE", uaType);
        if (ConfigWrapper.commit()) {
            this.uaType = uaType;
            for (PreferenceListener l : listeners) {
                l.onIntChanged("UA_TYPE", uaType);
            }
        }
    }

    /**
     * Removes a single occurrence. A listener added twice needs two removals.
     */
    public synchronized void removeListener(PreferenceListener l) {
        listeners.remove(l);
    }

    public void setUserAccount(UserAccountData userAccount) {
        try {
            if (userAccount != null) {
                Gson gson = new Gson();
                String jsonString = gson.toJson(userAccount);
                ConfigWrapper.putString("user_information", jsonString);
            } else {
                // A null account stores null under the key. getUserAccount then returns an empty
                // UserAccountData.
                ConfigWrapper.putString("user_information", null);
            }
            ConfigWrapper.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setFcmSystemNewsHintState(boolean state) {
        ConfigWrapper.putBoolean("FCM_SYSTEM_NEWS_HINT_STATE", state);
        if (ConfigWrapper.commit()) {
            for (PreferenceListener l : listeners) {
                l.onBooleanChanged("FCM_SYSTEM_NEWS_HINT_STATE", state);
            }
        }
    }

    public boolean isHasDownloadingTask() {
        return ConfigWrapper.getBoolean("HAS_DOWNLOADING_TASK", false);
    }

    public boolean isVisitedSite() {
        // The default is true. clearVisitedSiteCount sets it to false.
        return ConfigWrapper.getBoolean("visited_site_count", true);
    }

    public boolean isHistoryVisited() {
        // Reads storage directly, not the historyVisited field.
        return ConfigWrapper.getBoolean("history_visited", true);
    }

    public boolean isLoggedIn() {
        String token = getToken();
        // Any non-null stored token, even an empty one, counts as logged in.
        return token != null;
    }

    public boolean isAvatarUpToDate() {
        try {
            long avatarUpdateTime = getUserAvatarUpdateTime();
            long avatarLastModified = JuziApp.getUserAccountData().getAvatarLastModified();
            // True only when the locally recorded update time equals the account's last-modified
            // value. The default -1 normally fails, so a fresh install does not count as up to
            // date.
            return avatarUpdateTime == avatarLastModified;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean isHomeSiteInited() {
        return ConfigWrapper.getBoolean("home_site_inited", false);
    }

    public boolean isSaveCardNewsState() {
        return ConfigWrapper.getBoolean("IS_SAVE_CARDNEWS_STATE", false);
    }

    public boolean isQuickSearch() {
        return quickSearch;
    }

    public boolean isSafetyWarning() {
        return ConfigWrapper.getBoolean("SAFETY_WARNING", true);
    }

    public void markHomeSiteInited() {
        ConfigWrapper.putBoolean("home_site_inited", true);
        ConfigWrapper.commit();
    }

    public boolean isKillProcessFlag() {
        return ConfigWrapper.getBoolean("\u5f3a\u6740\u8fdb\u7a0b", false);
    }

    public boolean isSearchEngineModified() {
        return ConfigWrapper.getBoolean("search_engine_modified", false);
    }

    public boolean isPcSyncInWifi() {
        return ConfigWrapper.getBoolean("pc_sync_in_wifi", true);
    }

    public boolean isPrivacyMode() {
        return ConfigWrapper.getBoolean("PRIVACY_MODE", false);
    }

    /**
     * Alias of isPrivacyMode: both read "PRIVACY_MODE".
     */
    public boolean isPrivateMode() {
        return isPrivacyMode();
    }

    public boolean isSavePasswordEnabled() {
        // Alias: it reads the "SAVE_ACCOUNT" flag that setSaveAccount writes.
        return isSaveAccount();
    }

    public int getSlideMode() {
        return getSlidingBackForward();
    }

    public String getUserToken() {
        return getToken();
    }

    public int getPageSetting() {
        // Returns the cached font size, the same value as getFontSize.
        return getFontSize();
    }

    public void registerListener(PreferenceListener l) {
        // Delegates to the synchronized addListener.
        addListener(l);
    }

    public void unregisterListener(PreferenceListener l) {
        removeListener(l);
    }

    public boolean isPcHomepage() {
        return ConfigWrapper.getBoolean("pc_homepage",true);
    }

    public boolean isSaveTab() {
        return saveTab;
    }

    public boolean isFullScreen() {
        // Logs each call and returns the cached value that setFullScreen maintains.
        Logger.logWarning("ConfigManager", "isFullScreen == " + fullScreen);
        return fullScreen;
    }

    public void setNotifyNewsEngine(boolean isNotify) {
        ConfigWrapper.putBoolean("NOTIFY_NEWS_ENGINE", isNotify);
        ConfigWrapper.commit();
    }
}
