/*
 * Shows the decompressed folders under the download root as a browsable list, and lets the user
 * open, share, move, rename and delete entries. navigateTo is the refresh point for the list: it
 * stores the path in the static lastPath, builds items with listRootFolders at the root or with
 * listDirectory elsewhere, sorts them and gives them to the adapter. listRootFolders combines the
 * visible root folders with folder paths kept as preference keys, and prunes keys whose folders
 * are gone. Batch selection runs through the BatchSelection.ProviderBatch callbacks, which switch
 * the adapter's select mode and the bottom bar, while single-item actions come from a long-press
 * menu. Disk changes happen directly, and media-store and entry bookkeeping go through
 * FileOperationHandler, whose callbacks reload lastPath while the activity is still referenced.
 */
package com.velvotro.browser.download;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.velvotro.browser.R;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.callback.BatchSelection;
import com.velvotro.browser.common.ui.CommonDialog;
import com.velvotro.browser.common.ui.CommonListDialog;
import com.velvotro.browser.common.ui.CommonTitleBar;
import com.velvotro.browser.database.DatabaseQueryHandler;
import com.velvotro.browser.download.download.FileDetailOperateView;
import com.velvotro.browser.download.download.FileItemMenu;
import com.velvotro.browser.download.filelist.UncompressInfo;
import com.velvotro.browser.download.filelist.UncompressListAdapter;
import com.velvotro.browser.download_refactor.filename.FileDeleter;
import com.velvotro.browser.manager.SnifferPaths;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.FileOpenUtil;
import com.velvotro.browser.utils.InputUtils;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.utils.MediaStoreUtils;
import com.velvotro.browser.utils.PrefsHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 解压缩文件夹
 */
public class DecompresstionFolderActivity extends LemonBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, BatchSelection.ProviderBatch, OnToggleListener {
    private static final String TAG = DecompresstionFolderActivity.class.getSimpleName();
    /**
     * Directory currently shown. Because it is static, it is shared by every instance and by the
     * static FileOperationHandler, which lets onResume, reloadItems and the handler callbacks
     * reload it without being given a path.
     */
    private static String lastPath;
    private ListView listView;
    /**
     * Holds the sorted result of the last navigateTo, which passes it to the adapter only when it
     * is non-empty.
     */
    private List<UncompressInfo> items;
    private UncompressListAdapter adapter;
    private ImageView emptyImage;
    /**
     * Download root set by initPath. navigateTo and handleBack compare paths against it with
     * FileDeleter.isSameDir to choose the root listing and the back behaviour.
     */
    private String rootPath;
    /**
     * Changed only by enterEditMode and exitEditMode, and read by isEditing and toggleEditMode.
     */
    private boolean editMode;
    private View editButton;
    private FileDetailOperateView bottomEditBar;
    private View bottomEditLayout;
    private FileItemMenu fileItemMenu;
    private FileOperationHandler fileHandler;
    /**
     * Position saved on long press, because itemMenuListener receives the menu row index rather
     * than the list position and needs this value to find the pressed item.
     */
    protected int clickedPosition;
    /**
     * Paths of the root-level folders from the last root listing, including recorded folders
     * outside rootPath. handleBack returns straight to the root from any of them, because the
     * parent of an outside folder is not the root.
     */
    private List<String> oldPaths = new ArrayList<>();

    /**
     * 解压缩文件 ListView 长按监听器
     */
    AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                       long id) {
            // In select mode a long press is consumed without opening a menu.
            if (isEditing()) return true;
            UncompressInfo item = (UncompressInfo) adapter.getItem(position);
            // 类型 1 表示文件
            if (item != null && item.getType() == 1) {
                clickedPosition = position;
                // itemMenuListener switches on the row index, so this array order must stay
                // aligned with it: 0 share, 1 move, 2 rename, 3 properties, 4 delete.
                showActionMenu(new String[]{getResources().getString(R.string.share),
                        getResources().getString(R.string.download_change_storage_location),
                        getResources().getString(R.string.download_rename),
                        getResources().getString(R.string.download_file_property),
                        getResources().getString(R.string.delete)}, itemMenuListener);
            }
            return true;
        }
    };
    /**
     * 解压缩文件 ActionMenu 点击监听器
     */
    protected AdapterView.OnItemClickListener itemMenuListener =
            new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The item is looked up again by the saved position, so it comes from the
                    // adapter's current list.
                    UncompressInfo item = (UncompressInfo) adapter
                            .getItem(clickedPosition);
                    switch (position) {
                        // 分享
                        case 0:
                            // Single-item share and delete wrap the item in a map keyed by its
                            // path, so they reuse the same methods that batch actions call with
                            // the adapter's checked items.
                            Map<String, UncompressInfo> shareMap = new HashMap<>();
                            shareMap.put(item.getPath(), item);
                            shareItems(shareMap);
                            break;
                        // 移动
                        case 1:
                            moveItem(item);
                            break;
                        // 重命名
                        case 2:
                            renameItem(item);
                            break;
                        // 属性
                        case 3:
                            FilePropActivity.start(DecompresstionFolderActivity.this, item);
                            break;
                        // "删除"
                        case 4:
                            Map<String, UncompressInfo> deleteMap = new HashMap<>();
                            deleteMap.put(item.getPath(), item);
                            showDeleteConfirm(deleteMap);
                            break;
                        default:
                            break;
                    }
                }
            };

    /**
     * Only reports the action and shows or hides the bottom bar. editMode itself is changed by
     * enterEditMode and exitEditMode.
     */
    private void toggleEditMode() {
        if (!editMode) {
            reportAction("文件编辑");
            bottomEditBar.show("");
        } else {
            reportAction("编辑完成");
            bottomEditBar.hide();
        }
    }

    /**
     * 构建第一层的文件夹列表，包括：
     * 1）下载根目录中第一层的目录
     * 2）缓存记录中仍然存在的解压目录
     *
     * @param rootDir 根目录的实际路径
     * @return 根路径下所有的文件夹列表
     */
    public static List<UncompressInfo> listRootFolders(String rootDir) {
        // Preference keys act as a record of decompression output paths. Each root folder found on
        // disk is matched against them, and whatever keys are left after the scan are treated as
        // folders stored elsewhere.
        List<UncompressInfo> list = new ArrayList<>();
        try {
            // sps 里面的key的集合
            Set<String> allKeys = PrefsHelper.getAllEntries().keySet();
            String dataDir = SnifferPaths.getInstance().getSnifferDownloadDataDir();
            File[] files = new File(rootDir).listFiles();
            if (files != null) {
                for (File file : files) {
                    UncompressInfo item = new UncompressInfo();
                    // 1: 文件, 2: 文件夹
                    int type = file.isDirectory() ? 2 : 1;
                    // At root level, only directories whose names do not start with a dot are
                    // listed. Files and hidden entries are skipped.
                    if (type != 2) {
                        continue;
                    }
                    if (file.getName().startsWith(".")) {
                        continue;
                    }

                    // The sniffer data directory is never listed. Any key recorded for it is
                    // removed from both allKeys and the stored preferences, after a trailing slash
                    // is stripped, so "/a/data/" is matched as "/a/data".
                    if (FileDeleter.isSameDir(file.getPath(), dataDir)) {
                        String newPath = file.getPath();
                        if (file.getPath().endsWith("/")) {
                            newPath = file.getPath().substring(0, file.getPath().length() - 1);
                        }
                        if (allKeys.contains(newPath)) {
                            allKeys.remove(newPath);
                            PrefsHelper.removeKey(newPath);
                            PrefsHelper.applyChanges();
                        }
                        continue;
                    }
                    // 3: 下载根目录下的文件夹
                    item.setType(3);
                    item.setName(file.getName());
                    item.setPath(file.getPath());
                    item.setDate(file.lastModified());
                    item.setSize(file.length());
                    item.setChildCount(countChildren(file));
                    list.add(item);

                    if (allKeys.contains(item.getPath())) {
                        allKeys.remove(item.getPath());
                    }
                    // Every listed root folder gets a stored key with the value false if it has
                    // none yet, so it is known as a recorded path on later scans.
                    if (!PrefsHelper.containsKey(item.getPath())) {
                        PrefsHelper.putPathFlag(item.getPath(), false);
                        PrefsHelper.applyChanges();

                    }
                }
            }
            // 从文件记录中恢复不在下载根目录中的解压文件夹
            for (String filePath : allKeys) {
                try {
                    Logger.logError(TAG, "buildListForOtherUncompressDir -- filePath = " + filePath);
                    File uncompressDirFile = new File(filePath);
                    // 判断 key 是文件还是文件夹，转换到文件夹
                    if (uncompressDirFile.isDirectory()) {
                        Logger.logError(TAG, "buildListForOtherUncompressDir -- key is dir ");
                    } else {
                        Logger.logError(TAG, "buildListForOtherUncompressDir -- key is file ");
                        String path = filePath;
                        if (filePath.contains(".")) {
                            path = filePath.substring(0, filePath.lastIndexOf('.'));
                        }
                        File fileName = new File(path);
                        uncompressDirFile = fileName;
                        Logger.logError(TAG, "buildListForOtherUncompressDir -- fileName =  uncompressDirFile path = " + uncompressDirFile.getPath());
                    }
                    boolean exists = uncompressDirFile.exists();
                    boolean isDir = uncompressDirFile.isDirectory();

                    // Only existing directories are listed. Otherwise the key is removed from
                    // preferences, so stale records are pruned each time the root is listed.
                    if (exists && isDir) {
                        UncompressInfo uncompressInfo = new UncompressInfo();
                        uncompressInfo.setType(3);
                        uncompressInfo.setName(uncompressDirFile.getName());
                        uncompressInfo.setPath(uncompressDirFile.getPath());
                        uncompressInfo.setDate(uncompressDirFile.lastModified());
                        uncompressInfo.setSize(uncompressDirFile.length());
                        uncompressInfo.setChildCount(countChildren(uncompressDirFile));
                        list.add(uncompressInfo);
                    } else {
                        PrefsHelper.removeKey(filePath);
                        PrefsHelper.applyChanges();
                        Logger.logError(TAG, "buildListForOtherUncompressDir  UncompressPrefs  remove path" + filePath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // On an outer failure, the folders collected so far are still returned.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Lists one directory for display. If the path is the root, files are dropped and folders
     * become type 3; elsewhere files are type 1 and folders type 2. Unlike listRootFolders, it
     * neither reads nor writes preferences, and a null listFiles result, as for a missing or
     * non-directory path, gives an empty list.
     */
    private List<UncompressInfo> listDirectory(String path) {
        File[] files = new File(path).listFiles();
        List<UncompressInfo> list = new ArrayList<>();
        if (files == null) {
            return list;
        }
        boolean isRoot = FileDeleter.isSameDir(rootPath, path);
        for (File file : files) {
            UncompressInfo item = new UncompressInfo();
            // 1: 文件, 2: 文件夹, 3: 下载根目录下的文件夹
            int type = file.isDirectory() ? 2 : 1;
            if (type == 2) {
                if (isRoot) {
                    type = 3;
                }
            } else {
                if (isRoot) {
                    // 去掉根目录下面的文件, 不显示
                    continue;
                }
            }
            item.setType(type);
            // The type is set before this check, but dot-prefixed entries are skipped whatever
            // their type.
            if (file.getName().startsWith(".")) {
                continue;
            }
            item.setName(file.getName());
            item.setPath(file.getPath());
            item.setDate(file.lastModified());
            item.setSize(file.length());
            item.setChildCount(countChildren(file));
            list.add(item);
        }
        return list;
    }

    /**
     * Removes the MediaStore rows whose _data column equals any of the given file paths, issued as
     * one delete through fileHandler with token 2. FileOperationHandler.onDeleteComplete is where
     * delete results are handled: it hides the bar and reloads lastPath.
     */
    private void deleteMediaRecords(List<UncompressInfo> items) {
        if (null == items || items.size() < 1) {
            return;
        }
        String where = joinPathsForSql(items);
        Uri uri = MediaStore.Files.getContentUri("external");
        fileHandler.startDelete(2, null, uri, "_data in " + where, null);
    }

    /**
     * Opens ChooseDirActivity with request code 100 and the single path under "old_paths".
     * onActivityResult performs the move only when the chooser returns result code 200. The local
     * list shadows the oldPaths field and leaves it untouched.
     */
    private void moveItem(UncompressInfo item) {
        reportAction("移动到");
        ArrayList<String> oldPaths = new ArrayList<>();
        oldPaths.add(item.getPath());
        Intent intent = new Intent(this, ChooseDirActivity.class);
        intent.putExtra("key_current_down_folder", SnifferPaths.getInstance().getExternalDir());
        intent.putExtra("key_down_type", 0);
        intent.putStringArrayListExtra("old_paths", oldPaths);
        startActivityForResult(intent, 100);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    /**
     * Runs after deleteEntries has already removed the folders from disk. It passes each non-null
     * folder path to fileHandler.deleteEntry, and a failure for one folder does not stop the rest.
     */
    private void deleteFiles(List<UncompressInfo> folders) {
        Logger.logError(TAG, "deleteDir -- ");

        if (null == folders || folders.size() < 1) {
            return;
        }
        for (UncompressInfo item : folders) {
            if (item.getPath() == null) {
                continue;
            }
            try {
                fileHandler.deleteEntry(item.getPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Counts every direct entry, hidden ones included, so the count shown can be higher than the
     * number of rows visible inside the folder. It is 0 when the folder cannot be listed.
     */
    private static int countChildren(File folder) {
        int count = 0;
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                count ++;
            }
        }
        return count;
    }

    private void initBottomBar() {
        bottomEditBar = (FileDetailOperateView) findViewById(R.id.bottom_edit_bar);
        bottomEditBar.setOperateListener(this);
    }

    private void initEditViews() {
        // The edit button's clicks go to onClick, and navigateTo enables the button only when the
        // current listing is non-empty.
        editButton = findViewById(R.id.btn_edit);
        bottomEditLayout = findViewById(R.id.bottom_edit_layout);
        editButton.setOnClickListener(this);
    }

    private void initTitleBar() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.submenu_file_others_decompression);

        titleBar.findViewById(R.id.common_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Orders items by type descending, then by newest lastModified, then by lowercase trimmed
     * name. For example, a folder (2) dated 100 comes before a file (1) dated 200 because type is
     * compared first. If a comparison throws, for example on a null name, that pair counts as
     * equal instead of aborting the sort.
     */
    private void sortItems(List<UncompressInfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        Collections.sort(list, new Comparator<UncompressInfo>() {
            @Override
            public int compare(UncompressInfo lhs, UncompressInfo rhs) {
                try {
                    if (lhs.getType() != rhs.getType()) {
                        return rhs.getType() - lhs.getType();
                    }
                    if (lhs.getDate() != rhs.getDate()) {
                        return Long.compare(rhs.getDate(), lhs.getDate());
                    }
                    return lhs.getName().toLowerCase().trim().compareTo(
                            rhs.getName().toLowerCase().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
    }

    private void renameItem(UncompressInfo item) {
        reportAction("文件重命名");
        if (TextUtils.isEmpty(item.getPath())) {
            return;
        }
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle(R.string.download_rename);
        dialog.setContentLayout(R.layout.dialog_rename);
        final EditText nameEdit = (EditText) dialog.findViewById(R.id.et_name);
        final String oldName = item.getName();
        // Parent prefix including the trailing slash, so "/sd/x/a.txt" gives "/sd/x/". Both the
        // existence check and the rename build their paths from it.
        final String name = item.getPath().substring(0, item.getPath().lastIndexOf("/") + 1);
        nameEdit.setText(oldName);
        dialog.setOkClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 当前文件名不为空且与原文件名不同时才进行重命名操作
                String newName = nameEdit.getText().toString();
                // An unchanged name closes the dialog without touching the disk.
                if (newName.equals(oldName)) {
                    InputUtils.hideKeyboard(getApplicationContext(),nameEdit);
                    dialog.dismiss();
                    return;
                }
                // Empty names, names made only of spaces and names starting with a dot keep the
                // dialog open and show a toast. Both listings skip dot-prefixed entries, so such a
                // file would disappear from view.
                if (TextUtils.isEmpty(newName) || TextUtils.isEmpty(newName.replace(" ", ""))) {
                    InputUtils.hideKeyboard(getApplicationContext(),nameEdit);
                    CustomToast.getInstance().showTimedResText(
                            R.string.empty_file_name, 3000);
                    return;
                }
                // 判断是否以.开头
                if (newName.startsWith(".")) {
                    InputUtils.hideKeyboard(getApplicationContext(),nameEdit);
                    CustomToast.getInstance().showTimedResText(
                            R.string.empty_file_name, 3000);
                    return;
                }
                // If a file or folder with the new name already exists in the same directory, the
                // rename is refused and the dialog stays open.
                boolean exists = new File(name + newName).exists();
                if (exists && !TextUtils.equals(newName, oldName)) {
                    InputUtils.hideKeyboard(getApplicationContext(),nameEdit);
                    CustomToast.getInstance().showTimedResText(
                            R.string.download_file_name_exists, 3000);
                    return;
                }
                // The rename runs synchronously with File.renameTo. Only when it succeeds does
                // fileHandler.renameEntry receive the new name and both full paths, after which
                // the dialog closes.
                File oldFile = new File(new File(name), oldName);
                File rename = new File(new File(name), newName);
                if (!oldFile.renameTo(rename)) {
                    InputUtils.hideKeyboard(getApplicationContext(),nameEdit);
                    CustomToast.getInstance().showTimedResText(
                            R.string.download_rename_failed, 3000);
                    return;
                }
                fileHandler.renameEntry(newName, oldFile.getPath(), rename.getPath());
                InputUtils.hideKeyboard(getApplicationContext(),nameEdit);
                dialog.dismiss();
            }
        });
        dialog.setCancelClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputUtils.hideKeyboard(getApplicationContext(),nameEdit);
                dialog.dismiss();
            }
        });
        dialog.show();
        // Runs 200 ms after the dialog is shown. It selects the name up to its last dot, so
        // "report.zip" selects "report", while a dotless name or one whose only dot is at position
        // 0 gets no selection, and then it forces the soft keyboard up.
        ThreadManager.postUiDelayed(new Runnable() {
            public void run() {
                nameEdit.setFocusable(true);
                int dotLocation = oldName.lastIndexOf('.');
                if (dotLocation > 0)
                    nameEdit.setSelection(0, dotLocation);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(nameEdit, InputMethodManager.SHOW_FORCED);
            }
        }, 200L);
    }

    private void reportAction(String action) {
        // Every action is logged as a pair under the same fixed category string.
        UrlUtils.logPair("下载管理", action);
    }

    private void showActionMenu(String[] itemArray, AdapterView.OnItemClickListener mMenuItemClickListener) {
        CommonListDialog menu = new CommonListDialog(this);
        menu.setItems(itemArray, -1);
        menu.setOnItemClickListener(mMenuItemClickListener);
        menu.show();
    }

    /**
     * Builds an SQL IN list such as ('/a/b.txt','/a/it''s.txt') by quoting each non-null path,
     * doubling any single quotes and then removing the last comma. deleteMediaRecords calls it
     * only with a non-empty list.
     */
    private String joinPathsForSql(List<UncompressInfo> items) {
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        for (UncompressInfo item : items) {
            if (item.getPath() == null) {
                continue;
            }
            sb.append("'" + item.getPath().replace("'", "''") + "'");
            sb.append(",");
        }
        sb.deleteCharAt(sb.lastIndexOf(","));
        sb.append(")");
        return sb.toString();
    }


    /**
     * Per the code, these ProviderBatch callbacks map as follows: finishEditing leaves select
     * mode via exitEditMode, requestDeleteChecked asks to delete the checked items, and toggleMoreMenu
     * toggles the more menu.
     */
    @Override
    public void finishEditing() {
        exitEditMode();
    }

    @Override
    public void shareSelected() {
        // Shares every checked item through the same path as the single-item menu.
        reportAction("编辑分享");
        if (adapter == null) {
            return;
        }
        shareItems(adapter.getCheckedItems());
    }

    @Override
    public void requestDeleteChecked() {

        // The more menu is hidden before the delete confirmation opens.
        if (null != fileItemMenu) {
            fileItemMenu.hideMenu(false);
        }

        reportAction("编辑删除");
        if (adapter == null) {
            return;
        }
        showDeleteConfirm(adapter.getCheckedItems());
    }

    @Override
    public void startEditing() {

    }

    public void onSelectionReset() {

    }

    /**
     * With exactly one checked item, the menu is created on the first call, bound to that item,
     * and on later calls only its layout is refreshed. With several items checked, an already
     * existing menu is toggled as it is, and none is created.
     */
    @Override
    public void toggleMoreMenu() {
        reportAction("编辑更多");
        Map<String, UncompressInfo> checkedItems = adapter.getCheckedItems();
        if (checkedItems.isEmpty()) {
            return;
        }
        if (checkedItems.size() == 1) {
            UncompressInfo uncompressInfo =
                    adapter.getCheckedItems().entrySet().iterator().next().getValue();
            if (fileItemMenu == null) {
                fileItemMenu = new FileItemMenu(this, this,
                        Collections.singletonList(uncompressInfo), bottomEditBar.getViewMore());
            }
            fileItemMenu.updateLayout(false);
        }
        if (fileItemMenu != null) {
            fileItemMenu.toggle();
        }
    }

    /**
     * 刷新底部编辑栏的操作按钮
     */
    @Override
    public void onToggle(boolean isShowing, boolean isAnimation) {
        // Both arguments are ignored. Each toggle refreshes the bar's operations for the
        // "decompress_file" set.
        bottomEditBar.refreshOperations("decompress_file");
    }

    @Override
    public void enterEditMode() {
        // Hides the layout holding the edit button and switches the adapter to checkbox selection.
        editMode = true;
        bottomEditLayout.setVisibility(View.GONE);
        adapter.setSelectMode(true);
    }

    @Override
    public void exitEditMode() {
        // Restores the edit button layout and hides the bottom bar directly through its
        // visibility, then turns off adapter selection.
        if (null != fileItemMenu) {
            fileItemMenu.hideMenu(false);
        }

        editMode = false;
        bottomEditLayout.setVisibility(View.VISIBLE);
        bottomEditBar.setVisibility(View.GONE);
        adapter.setSelectMode(false);
    }

    @Override
    public int getCheckedCount() {
        return adapter.getCheckedCount();
    }

    @Override
    public void setAllChecked(boolean checked) {
        // Closes the more menu before the selection changes under it.
        if (null != fileItemMenu) {
            fileItemMenu.hideMenu(false);
        }

        if (checked) {
            adapter.selectAll();
        } else {
            adapter.clearSelection();
        }
    }

    @Override
    public int getDataCount() {
        return adapter.getCount();
    }

    @Override
    public void reloadItems() {
        // Rebuilds the list for the directory currently shown.
        navigateTo(lastPath);
    }

    @Override
    public void clear() {

    }

    /**
     * Static handler that reaches the activity only through a WeakReference, so a pending
     * operation does not hold the activity; each callback returns early once the reference is
     * cleared. It reads the shown directory from the static lastPath rather than from the
     * activity.
     */
    private static class FileOperationHandler extends DatabaseQueryHandler {
        private WeakReference<DecompresstionFolderActivity> activityRef;

        public FileOperationHandler(Context context, WeakReference<DecompresstionFolderActivity> activityRef) {
            super(context);
            this.activityRef = activityRef;
        }

        /**
         * Takes the reference as a parameter, and every callback passes its own field.
         */
        private boolean isActivityAlive(WeakReference<DecompresstionFolderActivity> activityRef) {
            return activityRef != null && activityRef.get() != null;
        }

        /**
         * After a media delete, it hides the bar and reloads the current directory, then calls
         * MediaStoreUtils.deleteFilesOfType with "all".
         */
        @Override
        protected void onDeleteComplete(int token, Object cookie, int result) {
            if (!isActivityAlive(activityRef)) return;
            DecompresstionFolderActivity activity = activityRef.get();
            activity.bottomEditBar.hide();
            activity.navigateTo(lastPath);
            MediaStoreUtils.deleteFilesOfType("all");
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            if (!isActivityAlive(activityRef)) return;
        }

        /**
         * After an update, for example from a rename or move entry, it reloads the current
         * directory.
         */
        @Override
        protected void onUpdateComplete(int token, Object cookie, int result) {
            if (!isActivityAlive(activityRef)) return;
            DecompresstionFolderActivity activity = activityRef.get();
            activity.navigateTo(lastPath);
        }
    }

    @Override
    public void queryItems(int token, Object cookie, Uri uri, ContentValues values,
                           String where, String[] selectionArgs) {
    }

    protected String getMimeType() {
        return "application/vnd.android.package-archive";
    }

    public void initPath() {
        // The download folder chosen in the settings (key_down_root), else the sniffer download dir.
        rootPath = SnifferPaths.getInstance().getDownloadRoot();
        new File(rootPath);
        // This also sets lastPath to the root, which the onResume that follows onCreate reloads.
        navigateTo(rootPath);
    }

    public boolean isEditing() {
        return editMode;
    }

    /**
     * Replaces the stored root-folder paths. A null list leaves the previous paths in place, and
     * listRootFolders never returns null.
     */
    public void updateOldPaths(List<UncompressInfo> items) {
        if (items == null) {
            return;
        }
        oldPaths.clear();
        for (UncompressInfo item : items) {
            oldPaths.add(item.getPath());
        }
    }

    /**
     * Returns true when any checked item is not a plain file (type 1), meaning it is a folder of
     * type 2 or 3. Null entries are skipped through the caught exception.
     */
    public boolean hasNonFileItem() {
        for (Map.Entry<String, UncompressInfo> entry : adapter.getCheckedItems().entrySet()) {
            try {
                if (1 != entry.getValue().getType()) {
                    return true;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decompress_folder);
        // The handler gets the application context plus a weak reference to this activity, so its
        // callbacks can reach the views without keeping the activity alive.
        fileHandler = new FileOperationHandler(getApplicationContext(), new WeakReference<DecompresstionFolderActivity>(this));
        listView = (ListView) findViewById(R.id.listview);
        emptyImage = (ImageView) findViewById(R.id.autio_file_empty);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(itemLongClickListener);
        // The adapter starts with no items, and navigateTo fills it once a listing is non-empty.
        adapter = new UncompressListAdapter(getApplicationContext(), null, this);
        listView.setAdapter(adapter);
        initTitleBar();
        initBottomBar();
        initEditViews();
        // initPath must run last, because navigateTo uses bottomEditBar, editButton, listView and
        // emptyImage, which the calls above set up.
        initPath();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the stored intent is replaced; the list is not reloaded here.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the shown directory on every resume, so changes made while away, such as a move
        // from ChooseDirActivity, appear. A null lastPath is ignored by navigateTo.
        navigateTo(lastPath);
    }

    /**
     * Handled in order: an open bottom bar is closed first. At the root, the activity opens
     * FileClassifyDetailActivity with type "zip_file" and finishes. In a root-level folder it
     * returns to the root, and anywhere else it goes to the parent, so with root /sd/Download,
     * /sd/Download/a/b goes to /sd/Download/a.
     */
    public void handleBack() {
        if (bottomEditBar.isShowing()) {
            bottomEditBar.hide();
            return;
        }
        if (FileDeleter.isSameDir(rootPath, lastPath)) {
            Intent intent = new Intent(this, FileClassifyDetailActivity.class);
            intent.putExtra("type", "zip_file");
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        } else {
            if (oldPaths.contains(lastPath)) {
                navigateTo(rootPath);
            } else {
                File file = new File(lastPath);
                navigateTo(file.getParent());
            }
        }
    }

    /**
     * lastPath is updated before listing, so even an empty or unreadable directory becomes the
     * current one for back navigation and reloads.
     */
    public void navigateTo(String dir) {
        if (dir == null) {
            return;
        }
        lastPath = dir;
        if (bottomEditBar.isShowing()) {
            bottomEditBar.hide();
        }
        // 如果取出的路径是根目录，刷新列表
        if (FileDeleter.isSameDir(rootPath, dir)) {
            // Listing the root also refreshes oldPaths, which handleBack relies on to recognise
            // root-level folders.
            items = listRootFolders(rootPath);
            updateOldPaths(items);
        } else {
            items = listDirectory(dir);
        }
        sortItems(items);
        // An empty result disables editing and shows the empty image. The adapter is not given the
        // empty list, so it keeps its previous rows while hidden.
        if (items == null || items.size() == 0) {
            editButton.setEnabled(false);
            listView.setVisibility(View.GONE);
            emptyImage.setVisibility(View.VISIBLE);
        } else {
            editButton.setEnabled(true);
            emptyImage.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            adapter.setItems(items);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit:
                toggleEditMode();
                break;
            default: {
                break;
            }
        }
    }

    /**
     * Splits entries by type: type 1 is deleted as a file, and any other type as a directory. Disk
     * deletion runs first and synchronously, then media rows for the files and entries for the
     * folders are cleared through fileHandler. Null values in the map are skipped.
     */
    public void deleteEntries(Map<String, UncompressInfo> map) {
        if (map.isEmpty()) {
            return;
        }
        ArrayList<UncompressInfo> files = new ArrayList<>();
        ArrayList<UncompressInfo> folders = new ArrayList<>();
        // 分离文件和文件夹
        for (Map.Entry<String, UncompressInfo> entry : map.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (entry.getValue().getType() == 1) {
                files.add(entry.getValue());
            } else {
                folders.add(entry.getValue());
            }
        }

        for (UncompressInfo file : files) {
            FileDeleter.deleteFile(file.getPath());
        }
        for (UncompressInfo folder : folders) {
            FileDeleter.deleteDir(folder.getPath());
        }
        deleteMediaRecords(files);
        deleteFiles(folders);
    }


    /**
     * Nothing is deleted unless the user confirms. The OK handler dismisses the dialog and then
     * deletes the whole map.
     */
    protected void showDeleteConfirm(final Map<String, UncompressInfo> map) {
        final CommonDialog dialog = new CommonDialog(this, "", getResources().getString(R.string.file_delete_hint));
        dialog.setTitle(getResources().getString(R.string.delete));
        dialog.setCancelButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlUtils.logPair("下载管理", "编辑删除取消");
                dialog.dismiss();
            }
        });
        dialog.setOkButton(getResources().getString(R.string.delete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlUtils.logPair("下载管理", "编辑删除确认");
                dialog.dismiss();
                deleteEntries(map);
            }
        });
        dialog.show();
    }

    /**
     * Map keys are file paths, and each becomes a file Uri through Uri.fromFile. One Uri is sent
     * with ACTION_SEND as a single EXTRA_STREAM, and several are sent with ACTION_SEND_MULTIPLE as
     * a list.
     */
    public void shareItems(Map<String, UncompressInfo> map) {
        if (map.isEmpty()) return;

        ArrayList<Uri> uris = new ArrayList<>();
        for (String name : map.keySet()) {
            File file = new File(name);
            uris.add(Uri.fromFile(file));
        }
        boolean multiple = uris.size() > 1;
        Intent intent = new Intent(multiple ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        if (multiple) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        }
        // The files' type, "*/*" when they differ.
        String type = FileOpenUtil.getMimeType(uris.get(0).getPath());
        for (Uri uri : uris) {
            if (!type.equals(FileOpenUtil.getMimeType(uri.getPath()))) {
                type = "*/*";
            }
        }
        intent.setType(type);
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
        // The bottom bar is hidden after the chooser has been launched.
        bottomEditBar.hide();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the request code 100 set by moveItem and result code 200 from the chooser. Each
        // old path is moved to the name resolved under destPath. A path whose target equals the
        // source, or whose move fails, is skipped.
        if (resultCode == 200 && requestCode == 100) {
            List<String> oldPaths = data.getStringArrayListExtra("old_paths");
            String destPath = data.getStringExtra("dest_path");
            if (destPath == null) {
                return;
            }
            for (int i = 0; i < oldPaths.size(); i ++) {
                String oldPath = oldPaths.get(i);
                File file = new File(oldPath);
                // 移动到目标地址
                String newPath = FileDeleter.resolveTargetPath(destPath, file.getName());
                if (oldPath.equals(newPath) || !FileDeleter.moveFile(oldPath, newPath)) {
                    continue;
                }
                try {
                    // Only successful moves reach here: fileHandler is told the name and both
                    // paths, and the list is reloaded after each move.
                    fileHandler.moveEntry(file.getName(), oldPath, newPath);
                    navigateTo(lastPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen closes an open bottom bar.
        if (bottomEditBar.isShowing()) {
            bottomEditBar.hide();
        }
    }

    @Override
    public void onBackPressed() {
        // All back presses go through handleBack, so the activity closes only by its finish call
        // at the root.
        handleBack();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In select mode a row click flips that row's checkbox instead of opening the item.
        if (adapter.isSelectMode()) {
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.uncompress_checkbox);
            checkBox.setChecked(!checkBox.isChecked());
            return;
        }
        UncompressInfo item = (UncompressInfo) adapter.getItem(position);
        // Any non-file type (2 or 3) is a folder and is entered.
        if (item.getType() != 1) {
            navigateTo(item.getPath());
        } else {
            if (item.getPath() == null) {
                return;
            }
            // 打开图片文件
            if (FileOpenUtil.isImageFile(item.getPath(),
                    getResources().getStringArray(
                            R.array.fileEndingImage))) {
                // Images open in the gallery with all image paths from the adapter, starting at
                // this item's index in that list.
                Intent intent = new Intent(this, ImageGalleryActivity.class);
                intent.putStringArrayListExtra("imagePaths",
                        (ArrayList<String>) adapter.getImagePaths());
                intent.putExtra("position", adapter.getImagePaths()
                        .indexOf(item.getPath()));
                startActivity(intent);
                return;
            }
            // All other files are handed to FileOpenUtil together with the application context.
            FileOpenUtil.openFile(new File(item.getPath()), getApplication());
        }
    }
}
