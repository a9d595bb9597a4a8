/*
 * Screen with two pages in one CommonTabViewPager, history at index 0 and bookmarks at index 1,
 * which share one editMode flag and one currentTabIndex. The page listeners, the toggle callback
 * and the settings button all change editMode and then push it to the page named by
 * currentTabIndex, mostly through updateTabState. onCreate must create and bind both page views
 * before the pager receives them and before the starting page from the item extra is selected.
 * Bookmark sync goes through BookmarkManager on a button action and on leaving the screen, and
 * SyncBookmarkEvent updates refresh the shown sync time.
 */
package com.velvotro.browser.bookmark;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velvotro.browser.R;
import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.callback.ToggleCallback;
import com.velvotro.browser.common.ui.CommonTabViewPager;
import com.velvotro.browser.history.HistoryClearListener;
import com.velvotro.browser.history.HistoryItemListener;
import com.velvotro.browser.history.HistoryView;
import com.velvotro.browser.library.rx.RxHelper;
import com.velvotro.browser.loginassistant.login.LoginManager;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.vclibrary.bean.events.SyncBookmarkEvent;

import java.util.ArrayList;
import java.util.List;

public class BookmarkActivity extends LemonBaseActivity implements View.OnClickListener {
    private BookmarkView bookmarkView;
    private HistoryView historyView;
    private boolean overlayMode;
    /**
     * editMode is one flag for both pages; a page switch, a cleared history and a bookmark update
     * each reset it to false.
     */
    private boolean editMode = false;
    private int initialTabIndex = 0;
    /**
     * currentTabIndex starts at 0 and is set only in onPageSelected, so it names the history page
     * until a selection event says otherwise.
     */
    private int currentTabIndex;
    private CommonTabViewPager tabViewPager;

    private HistoryItemListener historyListener = new HistoryItemListener() {
        @Override
        public void onSelectionChanged() {
            historyView.updateCheckAll();
        }

        @Override
        public void openUrl(String url) {
            // History and bookmark taps both reopen BrowserActivity with the same action and URL
            // extra; only the type.from value differs, 3 here and 1 for bookmarks.
            Intent intent = new Intent(BookmarkActivity.this, BrowserActivity.class);
            intent.setAction("OPEN_HISTORY_OR_BOOKMARK_ITEM");
            intent.putExtra("com.velvotro.browser.BrowserActivity.goto", url);
            intent.putExtra("com.velvotro.browser.BrowserActivity.type.from", 3);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    };

    private BookmarkOperationListener bookmarkListener = new BookmarkOperationListener() {
        @Override
        public void onBookmarksChanged() {
            bookmarkView.updateBottomBar();
        }

        @Override
        public void onBookmarkRemoved(String url) {
            Intent intent = new Intent(BookmarkActivity.this,
                    BrowserActivity.class);
            intent.setAction("OPEN_HISTORY_OR_BOOKMARK_ITEM");
            intent.putExtra("com.velvotro.browser.BrowserActivity.goto", url);
            intent.putExtra("com.velvotro.browser.BrowserActivity.type.from", 1);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    };

    private ToggleCallback toggleListener = new ToggleCallback() {
        @Override
        public void onToggled(boolean state) {
            // Routes the toggled state only to the view for the current tab; the other page keeps
            // its previous edit state until updateTabState or a page switch.
            editMode = state;
            if (currentTabIndex == 0) {
                historyView.setEditMode(editMode);
            } else if (currentTabIndex == 1) {
                bookmarkView.setEditMode(editMode);
            }
        }
    };

    private HistoryClearListener historySyncListener = new HistoryClearListener() {
        @Override
        public void onHistoryCleared() {
            editMode = false;
            if (currentTabIndex == 0) {
                historyView.isEmpty();
            }
        }
    };

    private BookmarkCallback bookmarkLoadListener = new BookmarkCallback() {
        @Override
        public void onUpdated() {
            editMode = false;
            if (bookmarkView.refreshEditButton()) {
                int tabIndex = currentTabIndex;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);
        // initialTabIndex keeps the requested starting page so onPageSelected can tell the first
        // selection apart from later switches; a missing item extra means the history page.
        int selectedPage = initialTabIndex = getIntent().getIntExtra("item", 0);
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.history));
        titles.add(getString(R.string.favorite));

        historyView = new HistoryView(this);
        historyView.init(historyListener, historySyncListener, toggleListener, 1);

        bookmarkView = new BookmarkView(this);
        bookmarkView.bind(bookmarkListener, bookmarkLoadListener, toggleListener);

        List<View> pageViews = new ArrayList<>();
        pageViews.add(historyView);
        pageViews.add(bookmarkView);

        tabViewPager = (CommonTabViewPager) findViewById(R.id.view_pager);
        tabViewPager.setRightMenu(this);
        tabViewPager.setStyle(1);
        tabViewPager.setPageViews(pageViews);
        tabViewPager.setTitles(titles);
        tabViewPager.setOnPageChangedListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int index) {
                // The first selection comes from opening on the bookmark tab and is not logged
                if (initialTabIndex == 1) {
                    initialTabIndex = 0;
                } else {
                    if (index == 1) {
                        UrlUtils.logPair("历史书签切换", "历史切换到书签");
                    } else {
                        UrlUtils.logPair("历史书签切换", "书签切换到历史");
                    }
                }
                // Only the bookmark page shows the right menu. Returning to history while in edit
                // mode calls loadExistingFile, the same call onDestroy makes when the screen
                // closes in edit mode on the bookmark page.
                if (index == 1) {
                    currentTabIndex = 1;
                    tabViewPager.setRightMenu(BookmarkActivity.this);
                } else if (index == 0) {
                    if (editMode) {
                        BookmarkManager.getInstance().loadExistingFile();
                    }
                    currentTabIndex = 0;
                    tabViewPager.hideRightMenu();
                }
                // Any page change ends edit mode; updateTabState then applies false to history
                // and, on the bookmark page, to bookmarks too.
                editMode = false;
                updateTabState(currentTabIndex);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tabViewPager.setSelectedPage(selectedPage);
        tabViewPager.hideRightMenu();
        subscribeSyncEvent();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is overridden right after super.onBackPressed finishes the activity, the
        // point at which overridePendingTransition takes effect; overlayMode picks a fade instead
        // of the slide.
        if (overlayMode) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slid_out_to_right);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.common_tv_setting:
                // The settings button toggles edit mode on whichever tab is showing. Entering edit
                // mode on bookmarks also calls backupBookmarkFile.
                editMode = !editMode;
                updateTabState(currentTabIndex);
                // The bookmark bottom bar is refreshed on every toggle, even while history is
                // showing.
                bookmarkView.updateBottomBar();
                if (editMode && currentTabIndex == 1) {
                    BookmarkManager.getInstance().backupBookmarkFile();
                }
                break;
            case R.id.common_tab_viewpager_right_menu_iv:
                showMoreMenu();
                break;
            default:
                break;
        }
    }

    private void showMoreMenu() {
        new BookmarkMenuPopup(this, tabViewPager.getTopBar()).show();
    }

    /**
     * Does nothing unless a user is logged in; otherwise it logs the click, shows a toast and
     * starts an online sync with true as the flag, where onDestroy passes false.
     */
    void startLoginSync() {
        if (!LoginManager.getInstance().isLoggedIn()) {
            return;
        }
        UrlUtils.logPair("书签云同步", "云同步按钮点击");
        CustomToast.getInstance().showPlainResText(R.string.account_login_sync_bookmarks);
        BookmarkManager.getInstance().syncOnline(this, true);
    }

    /**
     * History always receives the current editMode. For tabIndex 0 the method then only calls
     * historyView.isEmpty, while any other index also pushes editMode to bookmarks and refreshes
     * their edit button.
     */
    public void updateTabState(int tabIndex) {
        historyView.setEditMode(editMode);
        if (tabIndex == 0) {
            historyView.isEmpty();
        } else {
            bookmarkView.setEditMode(editMode);
            bookmarkView.refreshEditButton();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the screen always starts a bookmark sync and stores the last tab in
        // ConfigManager; the listeners of both views are unregistered last.
        BookmarkManager.getInstance().syncOnline(this, false);
        UrlUtils.logKeyValue("书签云同步", "自动云同步", "离开书签模块时同步");
        if (editMode && currentTabIndex == 1) {
            BookmarkManager.getInstance().loadExistingFile();
        }
        ConfigManager.getInstance().setDefaultBookmarkHistory(currentTabIndex);
        historyView.unregisterEventBus();
        bookmarkView.unregisterListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // loaded acts as a one-shot flag on the shared BookmarkManager: it is cleared before
        // refreshing, so the refresh runs once each time the flag is set to true.
        if (BookmarkManager.getInstance().loaded) {
            BookmarkManager.getInstance().loaded = false;
            bookmarkView.setEditMode(editMode);
            bookmarkView.onBookmarksRefreshed(true, true);
        }
    }

    private void subscribeSyncEvent() {
        // observeWithLifecycle ties the subscription to this activity's lifecycle; event types 1
        // and 2 refresh the shown sync time, and every other type is ignored.
        RxHelper.getInstance().observeWithLifecycle(SyncBookmarkEvent.class, this)
                .subscribe(new io.reactivex.functions.Consumer<SyncBookmarkEvent>() {
                    @Override
                    public void accept(SyncBookmarkEvent sync) throws Exception {
                        switch (sync.type) {
                            case 1:
                            case 2:
                                refreshBookmarks();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    private void refreshBookmarks() {
        bookmarkView.updateSyncTime();
    }
}
