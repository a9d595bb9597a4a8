/*
 * Keeps the browser's open tabs as a process-wide singleton: an ordered list of id and TabView
 * pairs, one current tab whose WebView sits in the content frame, and a tab panel shown in its
 * place. Callers run initialize, then onCreate, before opening tabs. createTab is the only place
 * here that constructs a TabView, and showTab and activateTab swap which tab's WebView is
 * attached, while navigation and switching report the current URL and title to registered
 * StringPairListener objects. The tab list is saved as JSON in ConfigManager by a debounced task
 * and rebuilt by restoreTabs. destroy tears everything down and drops the singleton, so the next
 * getInstance starts over.
 */
package com.velvotro.browser.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.analytics.EventReporter;
import com.velvotro.browser.callback.ItemCheckListener;
import com.velvotro.browser.callback.PreferenceListener;
import com.velvotro.browser.callback.ProgressListener;
import com.velvotro.browser.callback.ScrollListener;
import com.velvotro.browser.callback.ScrollObserver;
import com.velvotro.browser.callback.SimpleCallback;
import com.velvotro.browser.callback.StringPairListener;
import com.velvotro.browser.callback.TabCallback;
import com.velvotro.browser.callback.ViewEventListener;
import com.velvotro.browser.callback.ViewItemListener;
import com.velvotro.browser.impl.TabSaveTask;
import com.velvotro.browser.config.SwitchState;
import com.velvotro.browser.tabview.ContentFrame;
import com.velvotro.browser.tabview.TabContentView;
import com.velvotro.browser.tabview.TabScreenshotHelper;
import com.velvotro.browser.tabview.TabView;
import com.velvotro.browser.utils.CookieUtils;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.DeviceUtils;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.utils.UrlUtils;
import com.velvotro.browser.view.ToolbarController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabViewManager {
    /**
     * Page scripts pushed to every tab by applyNightMode; loadModeScripts fills them from assets,
     * and because they are static they outlive a single manager.
     */
    public static String nightModeScript;
    public static String dayModeScript;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed manager;
     * destroy resets it to null.
     */
    private static volatile TabViewManager instance;
    private Activity activity;
    private Animation newTabAnimation;
    private ViewEventListener webViewHolder;
    private Animation newTabFromBottomAnimation;
    private ItemCheckListener tabHistoryRecorder;
    private ListenerRegistry tabContainer;
    private ScrollObserver tabMenuState;
    private TabScreenshotHelper tabPanel;
    private ContentFrame contentFrame;
    private ViewItemListener tabEventHandler;
    private ScrollListener tabPersistence;
    private TabView currentTab;
    /**
     * Value handed to each tab's setZoom; setTransitionSpeed maps the configured font size onto
     * it, starting at 100.
     */
    private int transitionDuration = 100;
    private SimpleCallback webViewPool;
    private ConfigManager sessionStore;
    private ProgressListener tabMessenger;
    private ToolbarController navigationBar;
    private TabContentView.TitleCallback formDataHandler;
    /**
     * Incremented before each tab is built, so ids start at 1 and are not reused within one
     * manager, even after closeTab.
     */
    private Integer tabIdCounter = 0;


    /**
     * Ordered tab list; new tabs go in at the current tab's position, and this order is what
     * getTabAt and the saved JSON follow.
     */
    private List<TabEntry> tabEntries = new ArrayList<>();
    private List<StringPairListener> tabListeners = new ArrayList<>();
    /**
     * Created lazily by scheduleSaveTabs and kept so a pending post can be removed there and in
     * destroy.
     */
    private Runnable saveTabListTask;

    /**
     * Starts true so the very first activateTab attaches its WebView without an animation; after
     * that it stays false.
     */
    private boolean skipNextAnimation = true;

    // JS Bridge
    private TabCallback jsBridge;

    /**
     * JSON keys for one saved tab; restoreTabs reads back the same names that getTabsArray writes.
     */
    private String titleKey = "title";
    private String urlKey = "url";
    private String imageKey = "image";
    private String isCurrentKey = "is_current";
    private String tabsKey = "tabs";
    /**
     * Wall-clock milliseconds of the last goForward or goBack.
     */
    private long lastSwitchTime = 0;

    private TabViewManager() {
    }

    /**
     * Finds the entry whose id equals the current tab's getTabIndex(), returning its list position
     * or -1 when no entry matches.
     */
    private int currentTabIndex() {
        for (int i = 0; i < tabEntries.size(); ++i) {
            if (tabEntries.get(i).tabId == getCurrentTabId())
                return i;
        }
        return -1;
    }

    /**
     * Compares with equals because both sides are Integer objects, and == would compare references
     * outside the small cached range.
     */
    private int indexOfTab(Integer tabId) {
        for (int i = 0; i < tabEntries.size(); ++i) {
            if (tabEntries.get(i).tabId.equals(tabId))
                return i;
        }
        return -1;
    }

    /**
     * The unsynchronised first check keeps later calls cheap; the second check inside the lock
     * stops two threads that both saw null from building two managers.
     */
    public static TabViewManager getInstance() {
        if (instance == null) {
            synchronized (TabViewManager.class) {
                if (instance == null) {
                    instance = new TabViewManager();
                }
            }
        }
        return instance;
    }

    /**
     * Hands the panel this manager plus the shared callbacks; called from onCreate, so initialize
     * must already have set these fields.
     */
    private void bindTabPanel() {
        tabPanel.bind(this, tabEventHandler, tabPersistence, webViewPool, webViewHolder, navigationBar);
    }

    /**
     * Deactivates and pauses the outgoing tab before its WebView is detached; callers follow with
     * activateTab or showTab, otherwise the frame is left empty.
     */
    private void hideCurrentTab() {
        if (currentTab != null) {
            currentTab.setActive(false);
            currentTab.onPause2();
        }

        contentFrame.removeContent();
    }

    private void findContentFrame() {
        contentFrame = (ContentFrame) activity.findViewById(R.id.content_frame);
    }

    /**
     * Each script is read only while its field is empty, so repeated initialize calls reuse the
     * loaded text; the bytes are decoded with the platform default charset.
     */
    private void loadModeScripts() {
        if (TextUtils.isEmpty(nightModeScript)) {
            byte[] bytes = FileUtils.readAsset(JuziApp.getAppContext(), "night_mode.js");
            nightModeScript = new String(bytes);
        }

        if (TextUtils.isEmpty(dayModeScript)) {
            byte[] bytes = FileUtils.readAsset(JuziApp.getAppContext(), "day_mode.js");
            dayModeScript = new String(bytes);
        }
    }

    /**
     * Makes tabView current, resumes it and attaches its WebView. needSave picks the
     * slide-from-bottom animation over the plain new-tab one. The first call ever, and any call on
     * a low-memory device, skips the animation. A tab showing its snapshot animates the panel view
     * instead of the content frame.
     */
    private void activateTab(TabView tabView, boolean needSave) {
        currentTab = tabView;
        tabView.setActive(true);
        currentTab.onResume2();
        contentFrame.addContent(currentTab.getWebView());

        if (skipNextAnimation) {
            skipNextAnimation = false;
            return;
        }

        if (DeviceUtils.isLowMemoryDevice(activity)){
            return;
        }

        Animation fadeAnimation;
        if (needSave)
            fadeAnimation = newTabFromBottomAnimation;
        else
            fadeAnimation = newTabAnimation;
        if (currentTab.isShowingSnapshot()) {
            tabPanel.getView().startAnimation(fadeAnimation);
        } else {
            contentFrame.startAnimation(fadeAnimation);
        }
    }

    /**
     * Listeners are called in registration order with (url, title); most callers pass null as the
     * title.
     */
    private void notifyListeners(String url, String title) {
        for (StringPairListener listener : tabListeners) {
            listener.onPairReceived(url, title);
        }
    }

    /**
     * Switches to an existing tab rather than a new one: it always uses the plain animation, tells
     * listeners and the history recorder about the new current tab, then loads any initial URL
     * stored by setInitialInfo, which restoreTabs sets through openTabWithTitle instead of calling
     * loadUrl.
     */
    private void showTab(TabView tab) {
        activateTab(tab,false);

        notifyListeners(currentTab.getDisplayUrl(), currentTab.getDisplayTitle());
        tabHistoryRecorder.onItemStateChanged(currentTab.getProgress(), currentTab.isShowingSnapshot(), currentTab.getTabIndex());
        if (tab.hasInitialUrl())
            tab.loadInitialUrl();
    }

    /**
     * Builds one object per tab in list order, e.g.
     * {"title":"","url":...,"image":...,"is_current":false}. A null title is written as an empty
     * string, and is_current is true where the tab index equals the current tab's.
     */
    private JSONArray getTabsArray() {
        JSONArray tabsJsonArray = new JSONArray();
        synchronized (tabEntries) {
            if (tabEntries != null && tabEntries.size() > 0) {
                for (TabEntry tabEntry : tabEntries) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        String title = tabEntry.tab.getDisplayTitle();
                        if (title == null)
                            title = "";
                        jsonObject.put(titleKey, title);
                        jsonObject.put(urlKey, tabEntry.tab.getDisplayUrl());
                        jsonObject.put(imageKey, tabEntry.tab.getSnapshotFileName());
                        if (currentTab.getTabIndex() == tabEntry.tab.getTabIndex()) {
                            jsonObject.put(isCurrentKey, true);
                        } else {
                            jsonObject.put(isCurrentKey, false);
                        }
                        tabsJsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        Logger.logException(e);
                    }
                }
            }
        }

        return tabsJsonArray;
    }

    /**
     * Wraps the array as {"tabs":[...]} and stores the string through ConfigManager, which
     * restoreTabs reads back later.
     */
    private void persistTabs() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = getTabsArray();
            jsonObject.put(tabsKey, jsonArray);
            String string = jsonObject.toString();
            Logger.logWarning("TabViewManager", "toJson:" + string);
            ConfigManager.getInstance().setTabList(string);
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    /**
     * Reacts only to the boolean PRIVACY_MODE key; int and string changes are ignored.
     */
    private PreferenceListener privacyListener = new PreferenceListener() {
        @Override
        public void onIntChanged(String key, int value) {
        }

        @Override
        public void onBooleanChanged(String key, boolean value) {
            if (key.equals("PRIVACY_MODE")) {
                // Turning privacy mode off clears cookies, pauses every tab and wipes saved form
                // data, HTTP auth credentials and passwords, each only when the WebView database
                // reports some. Any exception is logged, and the visibility loop below still runs.
                if (value == false) {
                    try {
                        CookieUtils.clearCookies(activity.getApplicationContext());

                        pauseAllTabs();

                        //clear form data
                        if (WebViewDatabase.getInstance(activity).hasFormData()) {
                            WebViewDatabase.getInstance(activity.getApplicationContext()).clearFormData();
                        }
                        if (WebViewDatabase.getInstance(activity).hasHttpAuthUsernamePassword()) {
                            WebViewDatabase.getInstance(activity.getApplicationContext()).clearHttpAuthUsernamePassword();
                        }
                        if (WebViewDatabase.getInstance(activity).hasUsernamePassword()) {
                            WebViewDatabase.getInstance(activity.getApplicationContext()).clearUsernamePassword();
                        }

                    } catch (Exception th) {
                        Logger.logException(th);
                    }
                }

                // Runs for either value: WebViews are hidden while privacy mode is on and shown
                // again when it is turned off.
                for (Iterator<TabEntry> it = tabEntries.iterator(); it.hasNext(); ) {
                    TabEntry tabEntry = it.next();
                    tabEntry.tab.setWebViewVisible(!value);
                }
            }
        }

        @Override
        public void onStringChanged(String key, String value) {

        }
    };

    /**
     * Counterpart of the addListener call in initialize; does nothing if sessionStore was never
     * set.
     */
    private void unregisterListener() {
        if (sessionStore != null)
            sessionStore.removeListener(privacyListener);
    }

    /**
     * Creates an at-top tab that takes focus when therapist is true, then loads url at the given
     * privacy level. When the tab limit stops creation, nothing is loaded or reported.
     */
    public void openUrlInTab(String url, boolean headless, boolean therapist, int privacyLevel) {
        TabView tabView = addTabOrFocus(headless,therapist);
        if (tabView != null) {
            tabView.loadUrl(url, privacyLevel);
            notifyListeners(url, null);
        }
    }

    /**
     * Always creates an at-top tab and focuses it.
     */
    public TabView addTab(boolean isHeadless) {
        return addTabOrFocus(isHeadless, true);
    }

    /**
     * needSave decides whether the new tab becomes current, with animation and listener updates,
     * or stays in the background with a toast. isAtTop both enables the tab's cache and selects
     * the bottom-slide animation. Example: with [A, B] and B current, a new tab C is inserted at
     * B's index, giving [A, C, B].
     */
    public TabView createTab(boolean isHeadless,boolean needSave,boolean isAtTop){
        // A 16th tab is refused with a toast and null; callers here that use the returned tab
        // check for null.
        if (tabEntries.size() == 15) {
            CustomToast.getInstance().showPlainResText(R.string.toast_tab_limited);
            return null;
        }

        Logger.logError("TabViewManager", "addTabView()");

        // Id assigned before construction so the TabView and its TabEntry share the same value.
        ++tabIdCounter;
        // New tabs start with the current image-loading and night-mode settings.
        SwitchState switchState = new SwitchState(sessionStore.isImageEnabled(),
                sessionStore.isNightMode());
        TabView tab = new TabView(this, tabContainer, activity, switchState,
                isHeadless, tabIdCounter, tabEventHandler, tabPersistence, formDataHandler, webViewPool,
                tabMessenger);

        tab.setCacheEnabled(isAtTop);
        int currentTabIndex = currentTabIndex();
        TabEntry tabEntry = new TabEntry(tabIdCounter, tab);
        // -1 means no entry matches the current tab, so the new one goes to the end.
        if (currentTabIndex == -1)
            tabEntries.add(tabEntry);
        else
            tabEntries.add(currentTabIndex, tabEntry);

        if (needSave == true) {
            hideCurrentTab();
            activateTab(tab,isAtTop);
            notifyListeners(currentTab.getDisplayUrl(), null);
            tabHistoryRecorder.onItemStateChanged(currentTab.getProgress(), currentTab.isShowingSnapshot(), currentTab.getTabIndex());
        } else
            CustomToast.getInstance().showPlainResText(R.string.toast_opened_background);

        // Applies the current transitionDuration so new tabs match those already updated by
        // setTransitionSpeed.
        tab.setZoom(transitionDuration);
        return tab;
    }


    public TabView addTabOrFocus(boolean isHeadless,boolean needFocus) {
        TabView tab = createTab(isHeadless,needFocus,true);
        return tab;
    }

    /**
     * Used by restoreTabs: creates a focused tab but only records title, URL and snapshot name,
     * leaving the load to showTab. The URL is normalised even when creation fails.
     */
    public void openTabWithTitle(String title, String url, String imageName) {
        TabView tabView = addTabOrFocus(false,true);
        url = UrlUtils.normalizeUrl(url);
        if (tabView != null) {
            tabView.setInitialInfo(title, url);
            tabView.setSnapshotFileName(imageName);
        }
    }

    /**
     * tag is passed on as the headless flag; the tab gets focus and privacy level 0.
     */
    public void openUrl(String url, boolean tag) {
        openUrlInTab(url, tag, true, 0);
    }

    /**
     * Like openUrlInTab, but the caller chooses isAtTop, which controls the tab's cache and its
     * creation animation.
     */
    public void openUrlIn(String url, boolean headless, boolean therapist, int privacyLevel,
                          boolean isAtTop) {
        TabView tabView = createTab(headless,therapist,isAtTop);
        if (tabView != null) {
            tabView.loadUrl(url, privacyLevel);
            notifyListeners(url, null);
        }

    }

    public void openUrlAtTop(String url, boolean headless, boolean therapist,
                             boolean isAtTop) {
        openUrlIn(url, headless, therapist, 0, isAtTop);
    }

    /**
     * Only the first tab in the list has its snapshots cleared, because the loop exits after one
     * pass; any exception is ignored.
     */
    public void resumeFirstTab() {
        try {
            if (tabEntries != null && tabEntries.size() > 0) {
                for (TabEntry tabEntry : tabEntries) {
                    tabEntry.tab.clearSnapshots();
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The pending save is cancelled before the list is cleared, so a delayed persist cannot
     * overwrite the saved list with an empty {"tabs":[]}.
     */
    public void destroy() {
        if (saveTabListTask != null)
            ThreadManager.getUiHandler().removeCallbacks(saveTabListTask);
        if (tabEntries != null) {
            for (TabEntry tabEntry : tabEntries) {
                tabEntry.tab.destroy();
            }
            tabEntries.clear();
        }

        if (tabPanel != null)
            tabPanel.release();
        unregisterListener();

        contentFrame = null;
        tabPanel = null;
        activity = null;
        currentTab = null;
        // With the singleton cleared, the next getInstance builds a new manager that needs
        // initialize and onCreate again.
        instance = null;
    }

    /**
     * Calls onPause2 on every tab, the current one included; an exception from any tab silently
     * stops the loop.
     */
    public void pauseAllTabs() {
        try {
            if (tabEntries != null && tabEntries.size() > 0) {
                for (TabEntry tabEntry : tabEntries) {
                    tabEntry.tab.onPause2();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Pushes the night or day script, loaded in initialize, to every tab together with the flag.
     */
    public void applyNightMode(boolean night) {
        for (TabEntry i : tabEntries) {
            if (night)
                i.tab.updateState(night, nightModeScript);
            else
                i.tab.updateState(night, dayModeScript);
        }
    }

    /**
     * Resumes each tab other than the current one and asks it to capture in night mode; it
     * compares ids against currentTab, so a current tab must exist.
     */
    public void refreshBackgroundTabs() {
        if (tabEntries != null && tabEntries.size() > 0) {
            for (TabEntry tabEntry : tabEntries) {
                if (tabEntry.tabId != currentTab.getTabIndex()) {
                    tabEntry.tab.onResume2();
                    tabEntry.tab.forceCaptureInNightMode();
                }
            }

        }
    }

    /**
     * Matches the given WebView against the view unwrapped from each tab's wrapper and returns
     * that tab's index; null or no match gives -1.
     */
    public Integer findTabIdForView(WebView webView) {
        if (webView == null)
            return -1;
        for (int i = 0; i < tabEntries.size(); ++i) {
            if (webView.equals(tabEntries.get(i).tab.getWebView().getWebView().getView())) {
                return tabEntries.get(i).tab.getTabIndex();
            }
        }

        return -1;
    }

    /**
     * Rebuilds tabs from the JSON written by persistTabs. With no saved list, with privacy mode
     * on, or with tab saving off, it opens one blank focused tab instead.
     */
    public void restoreTabs() {
        String tabList = ConfigManager.getInstance().getTabList();
        Logger.logError("TabViewManager", "tabList:" + tabList);
        if (tabList == null || tabList.isEmpty() || ConfigManager.getInstance().isPrivacyMode()
                || !ConfigManager.getInstance().isSaveTab()) {
            addTab(true);
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(tabList);
            // A saved string without the tabs key returns here without creating any tab.
            if (!jsonObject.has(tabsKey))
                return;

            JSONArray tabsArray = jsonObject.getJSONArray(tabsKey);
            if (tabsArray == null)
                return;

            Logger.logError("TabViewManager", "JsonLength :" + String.valueOf(tabsArray.length()));
            int currentIndex = 0;
            // Walks the array backwards. Each createTab makes the new tab current, and the next
            // one is inserted at its position, so [A, B, C] is rebuilt as C, then B before C, then
            // A before B, restoring the saved order.
            for (int i = tabsArray.length() - 1; i >= 0; --i) {
                JSONObject object = tabsArray.getJSONObject(i);
                if (object.has(urlKey)) {
                    String url = object.getString(urlKey);
                    // An empty URL still gets a blank tab, so that slot is kept.
                    if (url == null || url.isEmpty()) {
                        addTab(true);
                        continue;
                    }
                    // URLs starting with /data are skipped and get no tab.
                    if (url.startsWith("/data"))
                        continue;

                    // Remembers the saved position flagged as current; 0 is used when none is
                    // flagged.
                    if (object.has(isCurrentKey) && object.getBoolean(isCurrentKey))
                        currentIndex = i;

                    String imageName = "";
                    if (object.has(imageKey))
                        imageName = object.getString(imageKey);

                    String title = "";
                    if (object.has(titleKey))
                        title = object.getString(titleKey);

                    openTabWithTitle(title, url, imageName);
                }
            }

            // If every entry was skipped, one blank tab is opened so that a current tab exists.
            if (tabEntries == null || tabEntries.size() == 0)
                addTab(true);

            // Shows the remembered position; getTabAt falls back to the first tab when it is out
            // of range.
            selectTabIndex(currentIndex, false);
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    /**
     * Returns the current tab's getTabIndex(), which createTab's TabEntry also stores as its id;
     * requires a current tab.
     */
    public int getCurrentTabId() {
        return currentTab.getTabIndex();
    }

    public int getTransitionDuration() {
        return transitionDuration;
    }

    public TabView getCurrentTab() {
        return currentTab;
    }

    public String getCurrentUrl() {
        return currentTab.getDisplayUrl();
    }

    public String getCurrentTitle() {
        return currentTab.getDisplayTitle();
    }

    public TabScreenshotHelper getTabPanel() {
        return tabPanel;
    }

    public ScrollObserver getMenuState() {
        return tabMenuState;
    }

    public long getLastSwitchTime() {
        return lastSwitchTime;
    }

    public int getTabCount() {
        return tabEntries.size();
    }

    /**
     * Out-of-range indexes are logged and fall back to the first tab, so callers get null only
     * when the list is empty.
     */
    public TabView getTabAt(int index){
        if (index < tabEntries.size() && index >= 0)
            return tabEntries.get(index).tab;

        Logger.logError("TabViewManager", "index > mTabViewMap.size()");
        if (tabEntries.size() == 0)
            return null;
        return tabEntries.get(0).tab;
    }

    public void goForward() {
        currentTab.getWebView().goForward();
        notifyListeners(currentTab.getDisplayUrl(), null);
        lastSwitchTime = System.currentTimeMillis();
    }

    /**
     * Returns null when the id is unknown.
     */
    public TabView getTabById(Integer tabId) {
        int index = indexOfTab(tabId);
        if (index < tabEntries.size() && index >= 0)
            return tabEntries.get(index).tab;

        return  null;
    }

    /**
     * Returns the live list rather than a copy, so any change a caller makes affects this manager.
     */
    public List<TabEntry> getTabEntries() {
        return tabEntries;
    }

    /**
     * With no back history, a tab whose isCacheEnabled() is false is closed outright (createTab
     * passes isAtTop to setCacheEnabled). Otherwise the tab is resumed and the panel is shown with
     * the selection cleared.
     */
    public void goBack() {
        Log.d("TabViewManager", "[watch] go back");
        if (!currentTab.canGoBack()) {
            if (!currentTab.isCacheEnabled()) {
                // closeTab chooses the next current tab and notifies listeners, so this returns
                // before the update below.
                closeTab(currentTab.getTabIndex());
                return;
            }
            currentTab.resume();
            showTabPanel();
            tabHistoryRecorder.onSelectionCleared();
        } else {
            currentTab.goForward();
        }
        notifyListeners(currentTab.getDisplayUrl(), null);
        lastSwitchTime = System.currentTimeMillis();
    }

    /**
     * Loads the bundled home page into the current tab and then switches to the tab panel; does
     * nothing while the tab is showing its snapshot.
     */
    public void openHomePage(){
        if (!currentTab.isShowingSnapshot()) {
            currentTab.loadUrl("file:///android_asset/html/home.html" ,0);
            TabViewManager.getInstance().exitCurrentTab();
        }
    }

    public void showTabPanel() {
        setContentVisibility(View.GONE);
        setPanelVisibility(View.VISIBLE);
    }

    /**
     * Keeps the current tab but hides its content behind the panel, clears the recorder's
     * selection and re-reports the tab's URL.
     */
    public void exitCurrentTab() {
        currentTab.resume();
        showTabPanel();
        tabHistoryRecorder.onSelectionCleared();
        notifyListeners(currentTab.getDisplayUrl(), null);
    }

    /**
     * Must run before onCreate and before any tab is created. The parameter named webViewHolder is
     * kept in formDataHandler, and webViewScrollCallback is kept in the webViewHolder field.
     */
    public void initialize(ListenerRegistry tabContainer, ConfigManager sessionStore, Activity activity,
                           ItemCheckListener tabHistoryRecorder, ScrollObserver tabLifecycleMenuState, ViewItemListener tabEventHandler,
                           ScrollListener tabPersistence, TabContentView.TitleCallback webViewHolder, SimpleCallback webViewPool,
                           TabScreenshotHelper tabPanel, ViewEventListener webViewScrollCallback,
                           ProgressListener tabMessenger, ToolbarController navigationBar) {
        loadModeScripts();
        // One TabSaveTask instance serves both as the bridge used by jsShowContent and as the tab
        // container's main listener.
        jsBridge = new TabSaveTask();
        this.tabContainer = tabContainer;
        this.tabContainer.setMainListener((TabSaveTask)jsBridge);
        this.sessionStore = sessionStore;
        this.activity = activity;
        this.tabHistoryRecorder = tabHistoryRecorder;
        this.tabMenuState = tabLifecycleMenuState;
        this.tabPersistence = tabPersistence;
        this.tabEventHandler = tabEventHandler;
        this.formDataHandler = webViewHolder;
        this.webViewPool = webViewPool;
        this.tabPanel = tabPanel;
        this.webViewHolder = webViewScrollCallback;
        this.tabMessenger = tabMessenger;
        this.navigationBar = navigationBar;

        newTabAnimation = AnimationUtils.loadAnimation(activity, R.anim.new_tab);
        newTabFromBottomAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.new_tab_from_bottom);
        // Registered for privacy-mode changes; destroy removes it again through
        // unregisterListener.
        sessionStore.addListener(privacyListener);
    }

    /**
     * A non-strict load without extra headers, so the URL gets normalised.
     */
    public void openUrlInCurrent(String url, int inputSource) {
        loadUrl(url, null, inputSource, null, false);
    }

    /**
     * True when there is no current tab or when it is showing its snapshot instead of a page.
     */
    public boolean isCurrentTabEmpty(){
        if (currentTab==null)
            return true;
        return currentTab.isShowingSnapshot();
    }

    /**
     * Returns canGoForward() of the first tab whose WebView wrapper owns view, or false when no
     * tab owns it.
     */
    public boolean isFullscreenView(WebView view) {
        boolean back = false;
        for (TabEntry tabEntry : tabEntries) {
            if (tabEntry != null && tabEntry.tab != null && tabEntry.tab.getWebView() != null && tabEntry.tab.getWebView().isWebViewOwner(view)) {
                back = tabEntry.tab.getWebView().canGoForward();
                break;
            }
        }
        return back;
    }

    /**
     * Ignored for an empty URL or when no tab is current. With strictUrl false the URL is
     * normalised and loaded, with headerMap when given. With strictUrl true it is not normalised,
     * and str and url are passed to loadUrlWithHeaders with a web-archive MIME type and UTF-8.
     */
    public void loadUrl(String url, String str, int inputSource, Map<String, String> headerMap, boolean strictUrl) {
        if (!TextUtils.isEmpty(url) && currentTab != null) {
            if (!strictUrl)
                url = UrlUtils.normalizeUrl(url);
            if (!strictUrl) {
                // A snapshot-only tab without back history gets a fresh session carrying the
                // current image and night-mode settings, then its zoom value again, before the
                // load.
                if (currentTab.isShowingSnapshot() && !currentTab.canGoBack()) {
                    SwitchState switchState = new SwitchState(ConfigManager.getInstance().isImageEnabled(),
                            ConfigManager.getInstance().isNightMode());
                    currentTab.replaceSession(switchState);
                    currentTab.setZoom(transitionDuration);
                }
                if (headerMap != null) {
                    currentTab.loadUrlWithParams(url, inputSource, headerMap);
                } else {
                    currentTab.loadUrl(url, inputSource);
                }

                // These are substring checks, so a host name appearing anywhere in the URL,
                // including in a path or query, counts as a visit.
                if (url.contains("amazon.in")) {
                    EventReporter.onEvent("网站总访问次数", "amazon.in");
                } else if (url.contains("snapdeal.com")) {
                    EventReporter.onEvent("网站总访问次数", "snapdeal.com");
                } else if (url.contains("flipkart.com")) {
                    EventReporter.onEvent("网站总访问次数", "flipkart.com");
                }

            } else {
                currentTab.loadUrlWithHeaders(null, str, "application/x-webarchive-xml", "UTF-8", url);
            }
            // Both branches end by showing the page and reporting the requested URL with no title.
            currentTab.showContent();
            notifyListeners(url, null);

        }
    }

    /**
     * Same as pauseAllTabs, but without catching exceptions.
     */
    public void stopAllTabs() {
        if (tabEntries != null && tabEntries.size() > 0) {
            for (TabEntry tabEntry : tabEntries) {
                tabEntry.tab.onPause2();
            }
        }
    }

    /**
     * Second setup step after initialize: binds the panel, looks up the content frame in the
     * activity layout and derives the transition value from the saved font size.
     */
    public void onCreate() {
        bindTabPanel();
        findContentFrame();
        setTransitionSpeed(ConfigManager.getInstance().getFontSize());
    }

    public void addListener(StringPairListener listener) {
      tabListeners.add(listener);
    }

    /**
     * Unknown ids are ignored. Closing the current tab activates its left neighbour, or the new
     * first tab when it was first; e.g. with [A, B, C] and B current, closing B leaves [A, C] with
     * A current.
     */
    public void closeTab(Integer tabId) {
        int index = indexOfTab(tabId);
        if (index == -1) {
            return;
        }

        TabView tab = tabEntries.get(index).tab;
        if (tab != null) {
            if (tab.equals(currentTab)) {
                // The last tab is replaced by a fresh focused tab before the old one is destroyed;
                // the early return skips the notify because createTab already informed listeners.
                if (tabEntries.size() == 1) {
                    tabEntries.remove(index);
                    addTab(true);
                    tab.destroy();
                    return;
                } else {
                    tabEntries.remove(index);
                    if (index >= 0) {
                        int nextIndex;
                        if (index != 0)
                            nextIndex = --index;
                        else
                            nextIndex = 0;
                        // activateTabAt hides the closing tab, which is still currentTab here, so
                        // it is paused and detached before destroy runs.
                        activateTabAt(nextIndex);
                        tab.destroy();
                    }
                }
            } else {
                tabEntries.remove(index);
                tab.destroy();
            }

            // Listeners get the URL of whichever tab is current after the close.
            notifyListeners(currentTab.getDisplayUrl(), null);
        }
    }

    /**
     * Swaps the attached WebView by id without pausing, resuming, animating or notifying. With an
     * unknown id the frame is left empty and currentTab stays unchanged.
     */
    public void switchToTab(int value) {
        contentFrame.removeContent();
        int findIndex = indexOfTab(value);
        if (findIndex >= 0 && findIndex < tabEntries.size()) {
            currentTab = tabEntries.get(findIndex).tab;
            contentFrame.addContent(currentTab.getWebView());
        }
    }

    public void resumeCurrentTab() {
        if (currentTab != null) {
            currentTab.onResume2();
        }
    }

    public void clearTabPanel() {
        tabPanel.scrollToTop();
    }

    public void setContentVisibility(int visible) {
        contentFrame.setVisibility(visible);
    }

    /**
     * Maps font sizes 0, 1, 2 and -1 to 100, 125, 150 and 80; any other value keeps the previous
     * setting. The -1 case falls into default, which only breaks. The result is then pushed to
     * every open tab.
     */
    public void setTransitionSpeed(int fontSize) {
        switch (fontSize) {
            case 0:
                transitionDuration = 100;
                break;
            case 1:
                transitionDuration = 125;
                break;
            case 2:
                transitionDuration = 150;
                break;
            case -1:
                transitionDuration = 80;
            default:
                break;
        }

        for (TabEntry tabEntry : tabEntries) {
            tabEntry.tab.setZoom(transitionDuration);
        }
    }

    public void setPanelVisibility(int visible) {
        tabPanel.setVisibility(visible);
    }

    public void applyUserAgent(String userAgent) {
        for (TabEntry tabEntry : tabEntries){
            tabEntry.tab.setUserAgent(userAgent);
        }
    }

    /**
     * Sets desktop mode on every tab from the flag.
     */
    public void setSavePasswords(boolean desktop) {
        for (TabEntry tabEntry : tabEntries){
            tabEntry.tab.setDesktopMode(desktop);
        }
    }

    public void showContent() {
        setContentVisibility(View.VISIBLE);
        setPanelVisibility(View.GONE);
    }

    /**
     * Page JavaScript calls this off the UI thread, so the work is posted to the UI handler, and
     * the current tab is checked only when the post runs.
     */
    @JavascriptInterface
    @SuppressLint("SetJavaScriptEnabled")
    public void jsShowContent(final String url) {
        Logger.logError("TabViewManager", "Js: jsShowContent()");

        ThreadManager.getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                if (currentTab == null)
                    return;

                currentTab.setZoom(transitionDuration);
                jsBridge.onTabUpdated(currentTab, url);
                notifyListeners(url, null);
            }
        });
    }

    /**
     * Hides the current tab first; if the id is unknown, no tab is shown and the frame stays
     * empty.
     */
    public void selectTab(Integer tabId) {
        hideCurrentTab();
        TabView tab = getTabById(tabId);
        if (tab != null)
            showTab(tab);
    }

    /**
     * Debounces saving: each call cancels the pending run and reposts it 50 ms later, so a burst
     * of changes writes the tab list once.
     */
    public void scheduleSaveTabs() {
        if (saveTabListTask == null) {
            saveTabListTask = new Runnable() {
                @Override
                public void run() {
                    persistTabs();
                }
            };
        }
        ThreadManager.getUiHandler().removeCallbacks(saveTabListTask);
        ThreadManager.postUiDelayed(saveTabListTask, 50);
    }

    public void removeListener(StringPairListener listener) {
        tabListeners.remove(listener);
    }

    public void activateTabAt(int fixedPosition) {
        hideCurrentTab();
        TabView tab = getTabAt(fixedPosition);
        showTab(tab);
    }

    /**
     * Behaves the same as activateTabAt; the boolean argument is not read.
     */
    public void selectTabIndex(int position, boolean b) {
        hideCurrentTab();
        TabView tab = getTabAt(position);
        showTab(tab);
    }

    /**
     * Pairs a tab id with its TabView; lookups and closeTab go by tabId, while order comes from
     * the entry's place in tabEntries.
     */
    public class TabEntry {
        public Integer tabId;
        public TabView tab;

        public TabEntry(Integer tabId, TabView tab) {
            this.tabId = tabId;
            this.tab = tab;
        }
    }
}
