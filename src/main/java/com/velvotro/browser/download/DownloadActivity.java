/*
 * Runs the download manager screen: a two-tab pager holding the download list and a file-category
 * view, a disk-usage bar, and an edit mode for batch operations on checked downloads. onCreate
 * reads intent flags, builds the views (which creates downloadView), then initData wires data
 * sources and listeners, so that order must hold. User actions arrive through onClick, the
 * DownloadActionListener callbacks and per-item menus; they reach DownloadManager2 and
 * downloadView and usually end in exitEditMode. The dialogContent field is shared state: each
 * delete dialog replaces it, and the delete methods read its checkbox to decide whether files are
 * removed too.
 */
package com.velvotro.browser.download;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.callback.BatchSelection;
import com.velvotro.browser.callback.PreferenceListener;
import com.velvotro.browser.R;
import com.velvotro.browser.common.ui.CommonDialog;
import com.velvotro.browser.common.ui.CommonListDialog;
import com.velvotro.browser.common.ui.CommonTabViewPager;
import com.velvotro.browser.common.ui.DialogContentView;
import com.velvotro.browser.common.ui.DownloadTitleBar;
import com.velvotro.browser.database.DatabaseQueryHandler;
import com.velvotro.browser.download.download.DownloadItemMenu;
import com.velvotro.browser.download.download.DownloadView;
import com.velvotro.browser.download.download.FileClassifyView;
import com.velvotro.browser.download.download.OperateView;
import com.velvotro.browser.download.savedpage.SavedPageActivity;
import com.velvotro.browser.download_refactor.DiskSpaceChecker;
import com.velvotro.browser.download_refactor.DownloadItemInfo;
import com.velvotro.browser.download_refactor.DownloadListeners;
import com.velvotro.browser.download_refactor.DownloadManager2;
import com.velvotro.browser.download_refactor.connectivity.StringRegistry;
import com.velvotro.browser.download_refactor.database.DownloadDatabase;
import com.velvotro.browser.download_refactor.filename.DownloadDirResolver;
import com.velvotro.browser.download_refactor.starter.DownloadLauncher;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.SnifferPaths;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.setting.SettingDownloadActivity;
import com.velvotro.browser.utils.ConfigWrapper;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.FileOpenUtil;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.HttpUtils;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.utils.MediaStoreUtils;
import com.velvotro.browser.utils.StorageUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadActivity extends LemonBaseActivity implements View.OnClickListener,
        DownloadListeners.DownloadActionListener, BatchSelection, PreferenceListener {

    /**
     * Package name of the companion downloader app; used both to test whether it is installed and
     * to fetch its launch intent.
     */
    private final String goPackageName = "com.go.downloads";

    /**
     * Disk-usage widgets filled by refreshDiskSpace; the two bar views split their LinearLayout by
     * weight.
     */
    private View diskSpaceLayout;
    private TextView freeSpaceText;
    private TextView usedSpaceText;
    private View usedSpaceView;
    private View freeSpaceView;
    private OperateView operateView;
    private CommonTabViewPager tabViewPager;
    private DownloadView downloadView;

    private TextView offlineWebText;
    private TextView offlineWebSizeText;
    private View savedArchiveLine;
    /**
     * Analytics label for the current click; onClick resets it to null, the branches (and
     * openGoDownloader) may set it, and it is logged only if non-null at the end.
     */
    private String statLabel;
    /**
     * Content view of the most recently built delete dialog; deleteAllTasks, deleteItem and
     * deleteChecked read its checkbox, and treat a null field as "keep files".
     */
    private DialogContentView dialogContent;
    /**
     * Index of the selected pager tab, updated in onPageSelected.
     */
    private int currentPage;
    /**
     * Lazily built popup for checked items; it is created once and reused, so it keeps the item
     * and anchor it was first built with.
     */
    private DownloadItemMenu itemMenu;
    /**
     * File paths passed in the intent under "changed_file_list"; replaced by an empty list when
     * the extra is missing, so it is never null after initData.
     */
    private ArrayList<String> changedFiles;
    /**
     * Async database handler; redownloadList uses it to delete rows by file path.
     */
    private DownloadQueryHandler queryHandler;

    /**
     * Asks before clearing every task; a fresh DialogContentView is stored in dialogContent so
     * deleteAllTasks reads this dialog's checkbox.
     */
    private void showClearAllDialog() {
        CommonDialog dialog = new CommonDialog(this, "", getString(R.string.clear_all_2));
        dialog.setTitleBarHeight();
        dialogContent = new DialogContentView(this);
        dialog.addContentView(dialogContent);
        dialog.setCancelButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOkButton(getString(R.string.delete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismiss first, then delete, so the delete runs with the dialog already closed;
                // dialogContent still refers to this dialog's content view.
                deleteAllTasks();
            }
        });
        dialog.show();
    }

    /**
     * Handles the companion downloader's own download task, looked up by its fixed URL. With no
     * existing task, or with a status other than 2, 4 or 8, a new download is started at the end;
     * statuses 2, 4 and 8 each clear mustDownloadGoDownload and act on the existing task instead.
     */
    private void openGoDownloader() {
        DownloadItemInfo downloadItemInfo = DownloadManager2.getInstance().findItemByUrl("http://apps.example/apk/client.apk");

        // Starts true so that a missing task or an unhandled status falls through to a fresh
        // download.
        boolean mustDownloadGoDownload = true;
        if (downloadItemInfo != null) {
            int status = downloadItemInfo.mStatus;
            switch (status) {
                // Status 2: leave the task as it is and start nothing.
                case 2:
                    mustDownloadGoDownload = false;
                    break;
                // Status 4: reasons 11, 12 and 13 lead to pauseTask; any other reason goes through
                // the space check and then the network check before startDownload is tried.
                case 4:
                    int reason = downloadItemInfo.mReason;
                    mustDownloadGoDownload = false;
                    if (reason == 12
                            || reason == 11
                            || reason == 13) {
                        DownloadManager2.getInstance().pauseTask(downloadItemInfo.mId);
                    } else {
                        // Not enough space only shows a toast; the task is left untouched.
                        if (!DiskSpaceChecker.hasEnoughSpace(downloadItemInfo)) {
                            CustomToast.getInstance().showPlainResText(R.string.download_no_available_space);
                        } else {
                            if (HttpUtils.isNetworkConnected(this)) {
                                startDownload(downloadItemInfo);
                            } else {
                                // Offline: the id is handed to isTaskDone and the user is told
                                // there is no connection.
                                DownloadManager2.getInstance().isTaskDone(downloadItemInfo.mId);
                                CustomToast.getInstance().showPlainResText(R.string.net_no_connect);
                            }
                        }
                    }
                    break;
                // Status 8: if the stored path is a regular file it is opened (the label is set
                // for the install stat); otherwise anything at that path is deleted and the id
                // goes to isTaskPaused.
                case 8:
                    File file = new File(downloadItemInfo.mFilePath);

                    mustDownloadGoDownload = false;
                    if (file.isFile()) {
                        statLabel = "安装GoDownload";
                        FileOpenUtil.openFile(file, DownloadActivity.this);
                    } else {

                        // Reached when the path is not a regular file, such as a directory;
                        // exists() guards the delete.
                        if (file.exists()) {
                            file.delete();
                        }

                        statLabel = "下载了GoDownload";
                        DownloadManager2.getInstance().isTaskPaused(downloadItemInfo.mId);
                    }
                    break;
            }
        }

        // Only a missing task or a status outside 2, 4 and 8 gets here with the flag still true.
        if (mustDownloadGoDownload) {
            DownloadLauncher.getInstance().validateAndDownload(JuziApp.getInstance(), "http://apps.example/apk/client.apk", "", "",
                    "application/vnd.android", 0L, "", "", false, false);
        }
    }

    /**
     * Decides in onClick whether to launch the app or run the download flow.
     */
    private boolean isGoDownloaderInstalled() {
        return DownloadDirResolver.isPackageInstalled(this, goPackageName);
    }

    /**
     * Prefixes the share-from text with the given text and a space; null or empty input returns
     * the share-from text alone. A URL u gives u + " " + share_from.
     */
    private String buildShareText(String percentText) {
        if (!TextUtils.isEmpty(percentText)) {
            return percentText + " " + getString(R.string.download_share_from);
        }
        return getString(R.string.download_share_from);
    }

    /**
     * Hides the soft keyboard for the focused view, used after each rename dialog outcome.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        // With no focused view a throwaway View is used, so getWindowToken is still called on a
        // non-null object.
        if (view == null) view = new View(this);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Reads storage sizes on the IO thread and posts the text and bar updates to the UI thread,
     * since the views may only be touched there.
     */
    private void refreshDiskSpace() {
        ThreadManager.postIo(new Runnable() {
            @Override
            public void run() {
                // Both sizes are read in the same task so the used value (total minus free) is
                // computed from one pair of readings.
                final long freeStorageSize = StorageUtils.getFreeStorageSize();
                final long totalStorageSize = StorageUtils.getTotalStorageSize();
                ThreadManager.postUi(new Runnable() {
                    @Override
                    public void run() {
                        freeSpaceText.setText(getString(R.string.disk_free_size, FileUtils.formatSize(freeStorageSize)));
                        // Used space is total minus free; with 64 GB total and 20 GB free it shows
                        // 44 GB.
                        usedSpaceText.setText(getString(R.string.disk_used_size, FileUtils.formatSize(totalStorageSize - freeStorageSize)));

                        LinearLayout.LayoutParams freeParams = (LinearLayout.LayoutParams) freeSpaceView.getLayoutParams();
                        // Weights are the raw byte counts; only their ratio matters, so 20 GB free
                        // and 44 GB used split the bar 20:44.
                        freeParams.weight = freeStorageSize;
                        freeSpaceView.setLayoutParams(freeParams);

                        LinearLayout.LayoutParams usedParams = (LinearLayout.LayoutParams) usedSpaceView.getLayoutParams();
                        usedParams.weight = totalStorageSize - freeStorageSize;
                        usedSpaceView.setLayoutParams(usedParams);
                    }
                });
            }
        });
    }

    /**
     * Must run after findViews, because downloadView is created in initViewPager and is used here
     * right away.
     */
    private void initData() {
        // Registers for PopupEvent; onDestroy unregisters, so each onCreate pairs with one
        // onDestroy.
        EventBus.getDefault().register(this);

        // getStringArrayListExtra yields null when the extra is absent, hence the fallback to an
        // empty list.
        changedFiles = getIntent().getStringArrayListExtra("changed_file_list");
        if (changedFiles == null) changedFiles = new ArrayList<>();

        // Passes a SoftReference so the handler's callbacks can find the activity without holding
        // it strongly.
        queryHandler = new DownloadQueryHandler(this, new SoftReference<>(this));

        downloadView.initAdapter();
        downloadView.setDownloadUIDelegate(this);
        refreshDiskSpace();
        // Sends a broadcast with HAS_DOWNLOADING_TASK set to false each time the screen is
        // created.
        broadcastNoDownloading();
        // Adds this as a ConfigManager listener so onStringChanged sees config changes; removed
        // again in onDestroy.
        ConfigManager.getInstance().addListener(this);
    }

    /**
     * Copies the only-wifi flag from the intent into the global DownloadManager2.onlyWifi, which
     * startDownload later reads.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("key_only_wifi_download")) {
            boolean isOnlyWifiDownload = intent.getBooleanExtra("key_only_wifi_download", true);
            // Only written when the extra is present; then a true default applies if the value
            // cannot be read as a boolean.
            DownloadManager2.getInstance().onlyWifi = isOnlyWifiDownload;
            Logger.logWarning("DownloadActivity", "DownloadActivity -- isOnlyWifiDownload --- " + DownloadManager2.getInstance().onlyWifi);
        }
    }

    /**
     * Needs the views from findViews and the listeners built in initData, so it runs last in
     * onCreate.
     */
    private void bindListeners() {
        savedArchiveLine.setOnClickListener(this);
        operateView.setListener(this);
        operateView.getCheckAllView().setOnClickListener(this);
    }

    /**
     * Builds the two pages in order: page 0 is the download list, page 1 a scrollable
     * FileClassifyView. currentPage indexes this list.
     */
    private void initViewPager() {
        downloadView = new DownloadView(this);
        List<View> views = new ArrayList<>();
        views.add(downloadView);

        ScrollView fileScrollView = new ScrollView(this);
        fileScrollView.setBackgroundColor(getResources().getColor(R.color.common_bg_color_5));
        fileScrollView.addView(new FileClassifyView(this));
        views.add(fileScrollView);

        tabViewPager = findViewById(R.id.view_pager);
        tabViewPager.setStyle(1);
        tabViewPager.setPageViews(views);
        tabViewPager.setTitles(Arrays.asList(getString(R.string.download), getString(R.string.file)));
        // On each tab change the edit state is reset: edit availability is refreshed, edit mode is
        // left, and the bottom bar is told which tab is showing.
        tabViewPager.setOnPageChangedListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                updateSelectionState();
                exitEditMode();
                operateView.onTabSelected(currentPage);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Binds layout views; it has to come after setContentView and ends with initViewPager, which
     * creates downloadView.
     */
    private void findViews() {
        // The return value of this call is not used here.
        ConfigManager.getInstance().getGoDownloadSwitch();
        ((DownloadTitleBar) findViewById(R.id.title_bar)).setClickListener(this);

        diskSpaceLayout = findViewById(R.id.rl_disk_space);
        freeSpaceText = findViewById(R.id.tv_free_space);
        usedSpaceText = findViewById(R.id.tv_used_space);
        usedSpaceView = findViewById(R.id.view_used);
        freeSpaceView = findViewById(R.id.view_free);

        offlineWebText = findViewById(R.id.offline_web);
        offlineWebSizeText = findViewById(R.id.offline_web_size);
        savedArchiveLine = findViewById(R.id.line_saved_archive);
        operateView = findViewById(R.id.rl_operate);
        initViewPager();
    }

    /**
     * Shares the downloaded file itself through a chooser, using the item's media type as the
     * intent type. A null item only logs the share stat.
     */
    private void shareDownload(DownloadItemInfo downloadItemInfo) {
        UrlUtils.logPair("down_share", "");
        if (downloadItemInfo != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(downloadItemInfo.mMediaType);
            // The authority is the app package plus ".fileProvider", and it has to match the
            // provider declared for the app or getUriForFile throws.
            Uri mContentUri = FileProvider.getUriForFile(DownloadActivity.this,
                    getApplicationContext().getPackageName() + ".fileProvider",
                    new File(downloadItemInfo.mFilePath));
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(downloadItemInfo.mFilePath)));
            // Both putExtra calls use EXTRA_STREAM, so this content URI replaces the file URI put
            // just before it and is the one sent.
            intent.putExtra(Intent.EXTRA_STREAM, mContentUri);
            startActivity(Intent.createChooser(intent, getString(R.string.share_download_url)));
        }
    }

    /**
     * Logs one analytics pair under the download-manager category with the given description.
     */
    private void recordStat(String desc) {
        UrlUtils.logPair("下载管理", desc);
    }

    /**
     * Launches the companion app; when the package manager returns no launch intent it returns
     * without doing anything.
     */
    private void openGoDownloaderApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(goPackageName);
        if (intent == null) return;
        // NEW_TASK makes the other app open in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void onFinishCleanup() {
    }

    /**
     * Reads the checkbox of the current dialogContent, asks downloadView to drop all tasks (and
     * their files when checked), broadcasts a list-update action, then leaves edit mode.
     */
    private void deleteAllTasks() {
        boolean isDeleteFile = dialogContent != null && dialogContent.isChecked();
        Logger.logWarning("DownloadActivity", "isDeleteFile = " + isDeleteFile);
        downloadView.deleteAllTasks(isDeleteFile);
        Intent intent = new Intent("com.velvotro.browser.download_update_list");
        JuziApp.getInstance().sendBroadcast(intent);
        exitEditMode();
    }

    /**
     * Opens or closes the popup for the checked items: a layout for a single item when one is
     * checked, the multi-item layout when several are, and nothing when none are.
     */
    private void showCheckedMenu() {
        List<DownloadItemInfo> list = downloadView.getCheckedItemList();
        if (list.isEmpty()) return;
        if (list.size() == 1) {
            // The menu is built only on first use, from the first checked item at that moment;
            // later calls reuse it with just updateLayout and toggle.
            if (itemMenu == null) {
                itemMenu = new DownloadItemMenu(this, list.get(0), operateView.getViewMore());
            }
            itemMenu.updateLayout(false);
            itemMenu.toggle();
        } else {
            if (itemMenu == null) {
                itemMenu = new DownloadItemMenu(this, list.get(0), operateView.getViewMore());
            }
            itemMenu.updateLayout(true);
            itemMenu.toggle();
        }
    }

    /**
     * Tells other components there is no running download by broadcasting
     * HAS_DOWNLOADING_TASK=false.
     */
    private void broadcastNoDownloading() {
        Intent intent = new Intent("com.velvotro.browser.action_has_downloading_task");
        intent.putExtra("HAS_DOWNLOADING_TASK", false);
        JuziApp.getInstance().sendBroadcast(intent);
    }

    /**
     * Single-item delete: same flow as deleteChecked but for one task, with the file removed only
     * when the dialog checkbox is set.
     */
    private void deleteItem(DownloadItemInfo info) {
        boolean isDeleteFile = dialogContent != null && dialogContent.isChecked();
        downloadView.deleteTask(info, isDeleteFile);
        JuziApp.getInstance().sendBroadcast(new Intent("com.velvotro.browser.download_update_list"));
        exitEditMode();
    }

    /**
     * Routes the task id to isTaskDone when isContinuingSupported is true for it, otherwise to
     * isTaskPaused.
     */
    private void toggleTask(DownloadItemInfo info) {
        if (DownloadManager2.getInstance().isContinuingSupported(info.mId)) {
            DownloadManager2.getInstance().isTaskDone(info.mId);
        } else {
            DownloadManager2.getInstance().isTaskPaused(info.mId);
        }
    }

    /**
     * Shows a list dialog of the given labels; the listener receives the position of the tapped
     * row.
     */
    private void showItemMenu(String[] items, AdapterView.OnItemClickListener onItemClickListener) {
        final CommonListDialog menu = new CommonListDialog(this);
        menu.setItems(items, -1);
        menu.setOnItemClickListener(onItemClickListener);
        menu.show();
    }

    /**
     * Shares only the URL of the first checked item as plain text, even when several are checked;
     * an empty selection returns after the stat is logged.
     */
    private void shareChecked() {
        UrlUtils.logPair("down_share", "");
        List<DownloadItemInfo> list = downloadView.getCheckedItemList();
        if (list.isEmpty()) return;
        String url = list.get(0).mUrl;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, buildShareText(url));
        startActivity(Intent.createChooser(intent, getString(R.string.share_download_url)));
    }

    /**
     * Batch delete of the checked tasks; the current dialogContent's checkbox decides whether
     * their files go too.
     */
    private void deleteChecked() {
        boolean isDeleteFile = dialogContent != null && dialogContent.isChecked();
        Logger.logWarning("DownloadActivity", "isDeleteFile = " + isDeleteFile);
        downloadView.deleteCheckedTasks(isDeleteFile);
        Intent intent = new Intent("com.velvotro.browser.download_update_list");
        JuziApp.getInstance().sendBroadcast(intent);
        exitEditMode();
    }

    /**
     * Builds the confirm dialog for batch delete; the message gets the checked count, such as 3
     * for three checked items.
     */
    private void confirmDeleteChecked() {
        // Computed before the dialog opens so the stat labels reflect whether every listed task
        // was checked, e.g. 5 checked of 5 listed selects the clear-all labels.
        final boolean allChecked = downloadView.getCheckItemCount() == downloadView.getDownloadList().size();
        int checkItemCount = downloadView.getCheckItemCount();
        final CommonDialog dialog = new CommonDialog(this, "", getString(R.string.delete_checked_task, checkItemCount));
        dialog.setTitleBarHeight();
        // Replacing dialogContent here is what lets deleteChecked read this dialog's checkbox.
        dialogContent = new DialogContentView(this);
        dialog.addContentView(dialogContent);
        dialog.setCancelButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlUtils.logPair("下载管理", allChecked ? "下载任务清空取消" : "编辑删除取消");
                dialog.dismiss();
            }
        });
        dialog.setOkButton(getString(R.string.delete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                UrlUtils.logPair("下载管理", allChecked ? "下载任务清空确认" : "编辑删除确认");
                deleteChecked();
            }
        });
        dialog.show();
    }

    public void onDataChanged() {

    }

    @Override
    public void onBooleanChanged(String key, boolean value) {

    }

    @Override
    public void onIntChanged(String key, int value) {

    }

    /**
     * Handles the "file_count_changed" key: the value "all" calls onDataChanged, while any other
     * value names a category whose size is recomputed.
     */
    @Override
    public void onStringChanged(String key, final String newValue) {
        if ("file_count_changed".equals(key)) {
            if ("all".equals(newValue)) {
                onDataChanged();
            } else {
                // The size update runs on the IO handler; the flag write is then posted back to
                // the UI thread, so it happens only after the update finishes.
                ThreadManager.getIoHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        MediaStoreUtils.updateCategorySize(newValue);
                        ThreadManager.postUi(new Runnable() {
                            @Override
                            public void run() {
                                // Clears the boolean stored under the category name and commits it
                                // right away.
                                ConfigWrapper.putBoolean(newValue, false);
                                ConfigWrapper.commit();
                            }
                        });
                    }
                });
            }
        }
    }

    // Implement DownloadActionListener
    @Override
    public void finishEditing() {
        recordStat("编辑完成");
        exitEditMode();
    }

    @Override
    public void shareSelected() {
        recordStat("编辑分享");
        shareChecked();
    }

    /**
     * Called on each tab change: with no items, edit mode is left and editing is turned off;
     * otherwise editing is turned on.
     */
    @Override
    public void updateSelectionState() {
        if (!downloadView.hasItems()) {
            exitEditMode();
            operateView.setEditEnabled(false);
        } else {
            operateView.setEditEnabled(true);
        }
    }

    @Override
    public void toggleMoreMenu() {
        recordStat("编辑更多");
        showCheckedMenu();
    }

    @Override
    public void startEditing() {
        enterEditMode();
    }

    /**
     * Closes the item popup first, so it is not left open over the confirm dialog.
     */
    @Override
    public void requestDeleteChecked() {
        if (itemMenu != null) {
            itemMenu.hideMenu(false);
        }
        recordStat("编辑删除");
        confirmDeleteChecked();
    }

    /**
     * Opens the clear-all dialog and logs the clear stat when it opens, before the user answers.
     */
    @Override
    public void clear() {
        showClearAllDialog();
        recordStat("下载任务清空");
    }

    /**
     * Runs onFinishCleanup before super.finish; the transition override is applied after finish so
     * that this exit uses the given slide animations.
     */
    @Override
    public void finish() {
        this.onFinishCleanup();
        super.finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slid_out_to_right);
    }

    /**
     * Passes the current checked count to the bottom bar, which updates its buttons for that
     * count.
     */
    public void updateCheckCount() {
        int itemCheckedCount = downloadView.getCheckItemCount();
        operateView.updateButtons(itemCheckedCount);
    }

    /**
     * Leaves edit mode in a fixed order: close the popup, uncheck all, turn off edit mode in the
     * list and the bar, then refresh the count shown.
     */
    public void exitEditMode() {
        if (itemMenu != null) {
            itemMenu.hideMenu(false);
        }
        downloadView.setAllChecked(false);
        downloadView.setEditMode(false);
        operateView.exitEditMode();
        updateCheckCount();
    }

    /**
     * Turns on edit mode in the list and the bottom bar, then syncs the button state with the
     * current checked count.
     */
    public void enterEditMode() {
        UrlUtils.logPair("下载管理", "下载任务编辑");
        downloadView.setEditMode(true);
        operateView.enterOperateMode();
        updateCheckCount();
    }

    public int getDownloadCount() {
        return downloadView.getDownloadList().size();
    }

    public void redownloadChecked() {
        redownloadList(downloadView.getCheckedItemList());
    }

    /**
     * For each item, a file already on disk is deleted along with its database rows by path, then
     * the id goes to isTaskPaused; null or empty lists only log the stat.
     */
    public void redownloadList(List<DownloadItemInfo> downloadList) {
        recordStat("重新下载");
        if (downloadList != null && !downloadList.isEmpty()) {
            for (int i = 0; i < downloadList.size(); i++) {
                DownloadItemInfo info = downloadList.get(i);
                File tempFile = new File(info.mFilePath);
                if (tempFile.exists()) {
                    tempFile.delete();
                    // Uses the absolute path, so the rows are matched against the full path of the
                    // file just deleted; completion comes back through DownloadQueryHandler.
                    queryHandler.deleteByFilePath(tempFile.getAbsolutePath());
                }
                DownloadManager2.getInstance().isTaskPaused(info.mId);
            }
        }
    }

    /**
     * When isNetworkAvailable is false, onlyWifi is set and the URL is not in StringRegistry, the
     * user confirms first; every other case goes straight to toggleTask.
     */
    public void startDownload(final DownloadItemInfo info) {
        if (!HttpUtils.isNetworkAvailable(this)) {
            if (DownloadManager2.getInstance().onlyWifi && (!StringRegistry.getInstance().contains(info.mUrl))) {
                final CommonDialog dialog = new CommonDialog(this, R.string.tips, R.string.net_changed_when_downloading);
                dialog.setCancelButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//取消
                        dialog.dismiss();
                    }
                });
                dialog.setOkButton(getString(R.string.download), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//开始下载
                        dialog.dismiss();
                        // On confirm, the isTaskDone call is posted to the network thread instead
                        // of running on the UI thread.
                        ThreadManager.postNetwork(new Runnable() {
                            @Override
                            public void run() {
                                DownloadManager2.getInstance().isTaskDone(info.mId);
                            }
                        });
                    }
                });
                dialog.show();
            } else {
                toggleTask(info);
            }
        } else {
            toggleTask(info);
        }
    }

    /**
     * Renames the file of a download in place; a null or empty path returns before any dialog is
     * shown.
     */
    public void renameFile(final DownloadItemInfo info) {
        recordStat("文件重命名");
        if (TextUtils.isEmpty(info.mFilePath)) return;
        final CommonDialog renameDialog = new CommonDialog(this);
        renameDialog.setTitle(R.string.download_rename);
        renameDialog.setContentLayout(R.layout.dialog_rename);
        final EditText nameEdit = (EditText) renameDialog.findViewById(R.id.et_name);
        // Splits the path at the last slash: "/sdcard/Download/a.txt" gives oldName "a.txt" and
        // pathPrefix "/sdcard/Download/".
        final String oldName = info.mFilePath.substring(info.mFilePath.lastIndexOf("/") + 1);
        final String pathPrefix = info.mFilePath.substring(0, info.mFilePath.lastIndexOf("/") + 1);
        nameEdit.setText(oldName);
        renameDialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String name = nameEdit.getText().toString();
                // Rejects empty names and names made only of spaces; "   " becomes "" after the
                // replace and shows the empty-name toast.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.replace(" ", ""))) {
                    // A name whose last dot is at index 0, such as ".txt", counts as having no
                    // base name and is refused.
                    if (name.lastIndexOf(".") == 0) {
                        CustomToast.getInstance().showTimedResText(R.string.empty_file_name, 3000);
                        hideKeyboard();
                    } else if (!new File(pathPrefix + name).exists() && !TextUtils.equals(name, oldName)) {
                        // The disk rename is done first; if it fails, the dialog stays open and
                        // the database is left unchanged.
                        if (!new File(info.mFilePath).renameTo(new File(pathPrefix + name))) {
                            CustomToast.getInstance().showTimedResText(R.string.download_rename_failed, 3000);
                            hideKeyboard();
                            return;
                        }
                        // After the disk rename the stored path is updated; the callback then
                        // renames the matching ".obj" file in the sniffer data dir.
                        DownloadManager2.getInstance().setFilePath(info.mId, pathPrefix + name, new
                                DownloadDatabase.UpdateCallback() {
                                    @Override
                                    public void onUpdated(boolean result, long id) {
                                        File file = new File(info.mFilePath);
                                        String fileName = file.getName();

                                        // The ".obj" rename is skipped when the sniffer data dir
                                        // is empty; its result is not checked.
                                        String snifferDownloadDataDir = SnifferPaths.getInstance().getSnifferDownloadDataDir();
                                        if (!TextUtils.isEmpty(snifferDownloadDataDir)) {
                                            File objFile = new File(snifferDownloadDataDir + fileName + ".obj");
                                            objFile.renameTo(new File(snifferDownloadDataDir + name + ".obj"));
                                        }

                                        DownloadManager2.getInstance().isAnyActive();
                                    }
                                });
                        hideKeyboard();
                        renameDialog.dismiss();
                    } else {
                        CustomToast.getInstance().showTimedResText(R.string.download_file_name_exists, 3000);
                        hideKeyboard();
                    }
                } else {
                    CustomToast.getInstance().showTimedResText(R.string.empty_file_name, 3000);
                    hideKeyboard();
                }
            }
        });
        renameDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                renameDialog.dismiss();
            }
        });
        renameDialog.show();
        // Waits 200 ms after show so the dialog's edit field exists on screen before it is focused
        // and the keyboard is requested.
        ThreadManager.postUiDelayed(new Runnable() {
            @Override
            public void run() {
                nameEdit.setFocusable(true);
                // Puts the cursor before the extension: "a.txt" has its dot at 1, so the cursor
                // goes to index 1. A leading dot or no dot leaves the cursor where it was.
                final int pos = oldName.lastIndexOf(".");
                if (pos > 0) {
                    nameEdit.setSelection(pos);
                }
                InputMethodManager imm = (InputMethodManager) nameEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(nameEdit, 0);
            }
        }, 200L);
    }

    /**
     * Long-press menu for one item; the label order sets the positions handled below: 0 delete, 1
     * share, 2 redownload, 3 rename, 4 detail.
     */
    public void showItemOperations(final DownloadItemInfo info) {
        showItemMenu(new String[]{getString(R.string.delete), getString(R.string.share), getString
                (R.string.download_redownload), getString(R.string.download_rename), getString(R
                .string.download_detail)}, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: {
                        confirmDeleteSingle(info);
                        break;
                    }
                    case 1: {
                        shareDownload(info);
                        break;
                    }
                    case 2:
                        redownloadList(Collections.singletonList(info));
                        break;
                    case 3:
                        renameFile(info);
                        break;
                    case 4: {
                        // The item is passed in the intent under the key "DownloadItemInfo", which
                        // the detail screen reads.
                        Intent intent = new Intent(DownloadActivity.this, DownloadDetailActivity.class);
                        intent.putExtra("DownloadItemInfo", info);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Single-item version of confirmDeleteChecked; the count in the message is fixed at 1 and the
     * stat labels are the edit-delete ones.
     */
    protected void confirmDeleteSingle(final DownloadItemInfo info) {
        final int checkItemCount = 1;
        final CommonDialog dialog = new CommonDialog(this, "", getString(R.string.delete_checked_task, checkItemCount));
        dialog.setTitleBarHeight();
        dialogContent = new DialogContentView(this);
        dialog.addContentView(dialogContent);
        dialog.setCancelButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlUtils.logPair("下载管理", "编辑删除取消");
                dialog.dismiss();
            }
        });
        dialog.setOkButton(getString(R.string.delete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                UrlUtils.logPair("下载管理", "编辑删除确认");
                deleteItem(info);
            }
        });
        dialog.show();
    }

    /**
     * Back first leaves edit mode when the operate bar is visible; only outside edit mode does it
     * close the screen.
     */
    @Override
    public void onBackPressed() {
        if (operateView.isOperateVisible()) {
            exitEditMode();
            if (itemMenu != null) {
                itemMenu.hideMenu(false);
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles title-bar, bottom-bar and saved-page clicks; each branch may set statLabel, which is
     * logged once at the end.
     */
    @Override
    public void onClick(View v) {
        statLabel = null;
        switch (v.getId()) {
            case R.id.imageview_setting:
                startActivity(new Intent(this, SettingDownloadActivity.class));
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                statLabel = "下载设置按钮";
                break;
            case R.id.btn_delete:
                confirmDeleteChecked();
                break;
            // Toggles between all checked and none checked, keeps the bar's check-all state in
            // step, and closes the popup.
            case R.id.tv_check_all: {
                boolean willChange = !downloadView.isAllChecked();
                downloadView.setAllChecked(willChange);
                operateView.setCheckedAll(willChange);
                if (itemMenu != null) {
                    itemMenu.hideMenu(false);
                }
                break;
            }

            case R.id.line_saved_archive: {
                startActivity(new Intent(this, SavedPageActivity.class));
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                statLabel = "离线网页";
                break;
            }

            // Opens the companion app when installed, otherwise runs openGoDownloader, which may
            // overwrite statLabel before it is logged.
            case R.id.imageview_open_goDownloader:
                if (isGoDownloaderInstalled()) {
                    statLabel = "打开GoDownload";
                    openGoDownloaderApp();
                } else {
                    statLabel = "下载了GoDownload";
                    openGoDownloader();
                }
                break;
        }
        if (statLabel != null) {
            recordStat(statLabel);
        }
    }

    /**
     * Forwards each completed async database operation to onDataChanged. It is static and holds
     * the activity only through a SoftReference, so the garbage collector may clear it.
     */
    private static class DownloadQueryHandler extends DatabaseQueryHandler {
        private SoftReference<DownloadActivity> ref;

        DownloadQueryHandler(Context context, SoftReference<DownloadActivity> downloadActivitySoftReference) {
            super(context);
            ref = downloadActivitySoftReference;
        }

        @Override
        protected void onDeleteComplete(int token, Object cookie, int result) {
            // get() may return null once the reference is cleared, so every callback checks before
            // calling the activity.
            DownloadActivity activity = ref.get();
            if (activity != null) {
                activity.onDataChanged();
            }
        }

        @Override
        protected void onInsertComplete(int token, Object cookie, Uri uri) {
            DownloadActivity activity = ref.get();
            if (activity != null) {
                activity.onDataChanged();
            }
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            DownloadActivity activity = ref.get();
            if (activity != null) {
                activity.onDataChanged();
            }
        }

        @Override
        protected void onUpdateComplete(int token, Object cookie, int result) {
            DownloadActivity activity = ref.get();
            if (activity != null) {
                activity.onDataChanged();
            }
        }

    }

    /**
     * The order matters: handleIntent sets the wifi flag, findViews creates the views, initData
     * uses downloadView, and bindListeners attaches to views already found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.CustomTheme);
        setContentView(R.layout.activity_download2);
        handleIntent();
        findViews();
        initData();
        bindListeners();
    }

    /**
     * Undoes initData's registrations; downloadView is checked for null in case creation stopped
     * before it was built.
     */
    @Override
    protected void onDestroy() {
        if (downloadView != null) {
            downloadView.unregister();
        }
        ConfigManager.getInstance().removeListener(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any PopupEvent posted on the default EventBus closes the item popup; ThreadMode.MAIN
     * delivers it on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHidePopup(PopupEvent event) {
        if (itemMenu != null) {
            itemMenu.hideMenu(false);
        }
    }

    /**
     * Empty marker event; posting an instance is enough to trigger onHidePopup.
     */
    public static class PopupEvent {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
