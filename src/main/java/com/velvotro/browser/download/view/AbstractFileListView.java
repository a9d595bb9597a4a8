/*
 * Shows one category of downloaded files from the media store as a list, and lets the user open,
 * share, move, rename, delete and batch-select them. Queries, updates and deletes all go through a
 * DatabaseQueryHandler subclass. On query completion it parses the cursor on an IO thread, then
 * hands the result to the adapter on the UI thread and switches between this list and the
 * activity's empty view. After a delete or a path update it clears cached media-store data for the
 * type and queries again. Subclasses supply the type key, the cursor parsing and the row views,
 * and the hosting context must be a FileClassifyDetailActivity.
 */
package com.velvotro.browser.download.view;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.bean.BaseFileClass;
import com.velvotro.browser.base.BaseListAdapter;
import com.velvotro.browser.callback.BatchSelection;
import com.velvotro.browser.common.ui.CommonDialog;
import com.velvotro.browser.common.ui.CommonListDialog;
import com.velvotro.browser.database.DatabaseQueryHandler;
import com.velvotro.browser.download.FileClassifyDetailActivity;
import com.velvotro.browser.download.FilePropActivity;
import com.velvotro.browser.download.download.FileItemMenu;
import com.velvotro.browser.download_refactor.filename.FileDeleter;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.FileOpenUtil;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.utils.MediaStoreUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbstractFileListView<BEAN extends BaseFileClass> extends ListView implements BatchSelection.ProviderBatch {

    /**
     * Popup for the edit bar's "more" actions. toggleMoreMenu builds a new one whenever none is
     * showing, and it is hidden before deletes, check-all and item taps in edit mode.
     */
    public FileItemMenu actionPopup;
    /**
     * Obtained by casting the view's own context in initView, so this view only works when it is
     * inflated inside that activity.
     */
    protected FileClassifyDetailActivity activity;
    /**
     * Adapter position of the last long-pressed row; menuItemClickListener reads it after the user
     * picks an action from the menu.
     */
    protected int clickedPosition;
    protected FileAdapter adapter;
    /**
     * Created in initView. Its completion callbacks reload the list, so every data change must be
     * started through it.
     */
    protected DatabaseQueryHandler queryHandler;
    /**
     * Read by both click listeners. enterEditMode and exitEditMode set it together with the
     * per-item editing flag held in the adapter.
     */
    private boolean editing;
    private static final String TAG = AbstractFileListView.class.getSimpleName();
    /**
     * Together with visibleItemCount, written by the adapter's onScroll and used to rebind the
     * visible rows once scrolling stops.
     */
    protected int firstVisibleItem;
    protected int visibleItemCount;
    /**
     * True during touch scrolling or a fling; passed to bindItemView as isFlying.
     */
    protected boolean scrolling;

    /**
     * Type derived from the new name during a rename. onUpdateComplete also clears cached data for
     * this type and then resets it to null, so a rename that moves a file into another category
     * refreshes both categories.
     */
    private String cacheKey;
    /**
     * Builds the open intent only for the apk, audio and video types. For any other type both the
     * intent and the logged label stay null, and the log call still runs.
     */
    private Intent createOpenIntent(File file) {
        Intent intent = null;
        String logStr = null;
        switch (getFileType()) {
            case "apk":
                intent = FileOpenUtil.getApkIntent(file);
                logStr = "APK条目";
                break;
            case "audio":
                intent = FileOpenUtil.getAudioIntent(file);
                logStr = "音乐文件条目";
                break;
            case "video":
                intent = FileOpenUtil.getVideoIntent(file);
                logStr = "视频文件条目";
                break;
        }
        UrlUtils.logPair("下载管理", logStr);
        return intent;
    }

    //隐藏键盘
    private void hideKeyboard() {
        // When nothing has focus a fresh View stands in, so a window token can still be requested
        // and passed to hideSoftInputFromWindow.
        InputMethodManager imm = (InputMethodManager) JuziApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE); //强制隐藏键盘
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Holds the list only through a SoftReference, so a pending query does not keep the view
     * alive. Each callback returns early once the reference has been cleared.
     */
    private static class FileOperationHandler extends DatabaseQueryHandler {

        /**
         * True only when the reference exists and its target has not been cleared.
         */
        private boolean isActivityAlive(SoftReference<AbstractFileListView> activityRef) {
            return null != activityRef && null != activityRef.get();
        }

        private SoftReference<AbstractFileListView> activityRef;

        private FileOperationHandler(Context context, SoftReference<AbstractFileListView> activityRef) {
            super(context);
            this.activityRef = activityRef;
        }

        @Override
        protected void onUpdateComplete(int token, Object cookie, int result) {
            if (!isActivityAlive(activityRef)) return;
            final AbstractFileListView view = activityRef.get();

            MediaStoreUtils.deleteFilesOfType(view.getFileType());
            if (!TextUtils.isEmpty(view.cacheKey)){
                MediaStoreUtils.deleteFilesOfType(view.cacheKey);
                view.cacheKey = null;
            }
            view.queryCurrentType();
        }

        @Override
        protected void onDeleteComplete(int token, Object cookie, int result) {
            if (!isActivityAlive(activityRef)) return;
            final AbstractFileListView view = activityRef.get();
            view.activity.showListMode();
            MediaStoreUtils.deleteFilesOfType(view.getFileType());
            view.queryCurrentType();
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, final Cursor cursor) {
            if (!isActivityAlive(activityRef)) return;
            final AbstractFileListView view = activityRef.get();

            ThreadManager.postIo(new Runnable() {
                @Override
                public void run() {
                    if (null != cursor) {
                        final List list = view.parseCursor(cursor);
                        ThreadManager.postUi(new Runnable() {
                            @Override
                            public void run() {
                                // An empty or null result is still passed to the adapter so that
                                // old rows are replaced. Visibility then decides whether the list
                                // or the activity's empty view shows.
                                view.adapter.swapData(list);
                                if (list != null && !list.isEmpty()) {
                                    view.setVisibility(View.VISIBLE);
                                    view.activity.updateEmptyView(false);
                                } else {
                                    view.setVisibility(View.GONE);
                                    view.activity.updateEmptyView(true);
                                }
                                // Subclass hook, called after each non-null cursor has been
                                // applied.
                                view.onDataLoaded();
                            }
                        });
                    }
                }
            });
        }
    }

    public AbstractFileListView(Context context) {
        this(context, null);
    }

    public AbstractFileListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    /**
     * Order matters here. The handler must exist before queryCurrentType starts the first query,
     * and the adapter must be set before that query's result arrives. Registering on the default
     * event bus is what lets onReceiveEvent receive FileEvents.
     */
    private void initView(){
        EventBus.getDefault().register(this);
        activity = (FileClassifyDetailActivity) getContext();
        queryHandler = new FileOperationHandler(getContext(), new SoftReference<AbstractFileListView>(this));
        adapter = new FileAdapter(getContext());
        setAdapter(adapter);
        setOnScrollListener(adapter);
        queryCurrentType();
        setOnItemClickListener(itemClickListener);
        setOnItemLongClickListener(itemLongClickListener);
    }

    /**
     * 将数据绑定到相应的UI
     */
    protected abstract void bindItemView(View view, int position, BEAN item, boolean isFlying);

    /**
     * Builds a SQL "in" list from item ids: ids 3 and 7 give "(3,7,)", and removing the last comma
     * gives "(3,7)". It needs at least one item, because with none lastIndexOf returns -1 and
     * deleteCharAt throws. deleteSelectedFiles returns before reaching here when its list is
     * empty.
     */
    protected String buildIdClause(List<BEAN> files) {
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        for (BEAN file : files) {
            builder.append(file.getId()).append(",");
        }
        builder.deleteCharAt(builder.lastIndexOf(","));
        builder.append(")");
        return builder.toString();
    }

    protected abstract View createItemView(Context context, BEAN bean, ViewGroup viewGroup, int position);

    protected abstract List<BEAN> parseCursor(Cursor cursor);

    @Override
    public void finishEditing() {
        activity.showListMode();
    }

    @Override
    public void shareSelected() {
        UrlUtils.logPair("下载管理", "编辑分享");
        List<BEAN> files = this.adapter.getCheckedItems();
        if (!files.isEmpty()) {
            shareFiles(files);
        }
        activity.showListMode();
    }

    @Override
    public void exitEditMode() {
        editing = false;
        this.adapter.setEditing(false);
        if (null != actionPopup && actionPopup.isShowing()) {
            actionPopup.hideMenu(false);
        }
        activity.showBottomEdit();

    }

    @Override
    public void enterEditMode() {
        editing = true;
        this.adapter.setEditing(true);
    }

    @Override
    public int getCheckedCount() {
        return adapter.getCheckedItemCount();
    }

    @Override
    public void setAllChecked(boolean checked) {
        this.adapter.checkAll(checked);
    }

    public boolean isEditing() {
        return editing;
    }

    @Override
    public void toggleMoreMenu() {
        UrlUtils.logPair("下载管理", "编辑更多");
        List<BEAN> items = adapter.getCheckedItems();
        if (!items.isEmpty()) {
            if (items.size() == 1) {
                if (null == actionPopup || !actionPopup.isShowing()) {
                    actionPopup = new FileItemMenu(getContext(), this, items, activity.getMoreView());
                }
                actionPopup.updateLayout(false);
                actionPopup.toggle();
            } else {
                if (null == actionPopup || !actionPopup.isShowing()) {
                    actionPopup = new FileItemMenu(getContext(), this, items, activity.getMoreView());
                }
                actionPopup.updateLayout(true);
                actionPopup.toggle();
            }
        }
    }

    @Override
    public void reloadItems() {
        queryCurrentType();
    }

    @Override
    public void requestDeleteChecked() {
        if (null != actionPopup) {
            actionPopup.hideMenu(false);
        }
        UrlUtils.logPair("下载管理", "编辑删除");
        List<BEAN> totalFiles = adapter.getCheckedItems();
        confirmDelete(totalFiles);
    }

    @Override
    public void clear() {
        CustomToast.getInstance().showPlainText("clear");
    }

    @Override
    public void startEditing() {
    }

    @Override
    public int getDataCount() {
        return this.adapter.getCount();
    }

    /**
     * Key that selects the query in queryCurrentType, the open intent and the share log label.
     * Keys handled in this class are apk, audio, doc, image, video, zip_file, other and web_page.
     */
    public abstract String getFileType();

    /**
     * A list's own share type; null shares with the type of the files themselves.
     */
    protected String getMimeType() {
        return null;
    }

    public void removeItems(List<BEAN> items) {
        // Handles delete events by returning to list mode and passing the items to the activity's
        // moveFiles.
        activity.showListMode();
        activity.moveFiles(items);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//接收消息
    public void onReceiveEvent(FileEvent<BEAN> event){
        if (event.type == FileEvent.TYPE_DELETE) {
            removeItems(event.files);
        }else {
            renameFile(event.files.get(0));
        }
    }

    /**
     * 从MediaStore缓存删除已删除的文件
     */
    protected void deleteFromMediaStore(List<BEAN> items) {
        // Uses token 2 and the selection "_id in (3,7)" against the external files table. The
        // result arrives in onDeleteComplete, which reloads the list.
        String idStr = buildIdClause(items);
        queryHandler.startDelete(2, null, MediaStore.Files.getContentUri("external"),
                MediaStore.Files.FileColumns._ID + " in " + idStr, null);
    }

    protected void queryCurrentType() {
        // Each known type starts its own query. Any other key, such as web_page, falls to default
        // and starts none, so no load is triggered from here.
        switch (getFileType()) {
            case "apk":
                queryHandler.queryApk();
                break;
            case "audio":
                queryHandler.queryAudio();
                break;
            case "doc":
                queryHandler.queryDoc();
                break;
            case "image":
                queryHandler.queryImage();
                break;
            case "video":
                queryHandler.queryVideo();
                break;
            case "zip_file":
                queryHandler.queryZip();
                break;
            case "other":
                queryHandler.queryOther();
                break;
            default:
                break;
        }
    }

    @Override
    public void queryItems(int token, Object cookie, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        queryHandler.startUpdate(token, cookie, uri, values, selection, selectionArgs);
    }

    protected void onDataLoaded() {
    }

    protected void openFile(AdapterView<?> adapterView, View view, int position, long id) {
        // Opens the file only when the path names an existing regular file. If the path is null,
        // the file is missing, it is not a regular file, or any exception is thrown while building
        // or starting the intent, the "file does not exist" toast is shown.
        try {
            BaseFileClass item = this.adapter.getItem(position);
            if (item.getPath() != null) {
                File file = new File(item.getPath());
                if (file.exists() && file.isFile()) {
                    Intent intent = createOpenIntent(file);
                    getContext().startActivity(intent);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        CustomToast.getInstance().showPlainResText(R.string.openfile_no_exist);
    }


    //item条目点击
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (isEditing()) {
                adapter.getItem(position).isChecked = !adapter.getItem(position).isChecked;
                activity.refreshData();
                adapter.notifyDataSetChanged();
                if (null != actionPopup) {
                    actionPopup.hideMenu(false);
                }
                return;
            }
            openFile(adapterView, view, position, id);
        }
    };

    AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (isEditing()) {
                return true;
            }
            clickedPosition = position;
            String[] actions = {
                    getResources().getString(R.string.delete),
                    getResources().getString(R.string.share),
                    getResources().getString(R.string.download_change_storage_location),
                    getResources().getString(R.string.download_rename),
                    getResources().getString(R.string.download_file_property)};
            showMenu(actions, menuItemClickListener);
            return true;
        }
    };

    /**
     * Files are deleted only from the OK button. Cancel just logs and dismisses.
     */
    protected void confirmDelete(final List<BEAN> items) {
        final CommonDialog dialog = new CommonDialog(getContext(), "", getResources().getString(R.string.file_delete_hint));
        dialog.setTitle(this.getResources().getString(R.string.delete));
        dialog.setCancelButton(this.getResources().getString(R.string.cancel), new OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlUtils.logPair("下载管理", "编辑删除取消");
                dialog.dismiss();
            }
        });
        dialog.setOkButton(this.getResources().getString(R.string.delete), new OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlUtils.logPair("下载管理", "编辑删除确认");
                dialog.dismiss();
                deleteSelectedFiles(items);
            }
        });
        dialog.show();
    }

    /**
     * Returns before any dialog opens when the path is empty. The path is split at its last slash:
     * "/sdcard/Download/a.txt" gives prefix "/sdcard/Download/" and title "a.txt".
     */
    public void renameFile(final BEAN item) {
        UrlUtils.logPair("下载管理", "文件重命名");
        if (TextUtils.isEmpty(item.getPath())){//路径可能为空
            return;
        }
        final CommonDialog dialog = new CommonDialog(getContext());

        dialog.setTitle(R.string.download_rename);
        dialog.setContentLayout(R.layout.dialog_rename);
        final EditText nameEdit = (EditText) dialog.findViewById(R.id.et_name);
        final String title = item.getPath().substring(item.getPath().lastIndexOf("/") +1);//获取文件名称包括后缀名。
        String prefix = item.getPath().substring(0, item.getPath().lastIndexOf("/") +1);

        nameEdit.setText(title);
        dialog.setOkClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Checks run in this order: an unchanged name just closes, a blank or all-space
                // name is refused, a name whose only or last dot is at index 0 is refused, an
                // existing target is refused, and a failed renameTo is refused. Each refusal shows
                // a toast and leaves the dialog open. ".txt" is refused, while ".a.txt" passes
                // because its last dot is at index 2.
                String name = nameEdit.getText().toString();
                if (name.equals(title)){//如果没更改直接退出
                    hideKeyboard();
                    dialog.dismiss();
                    return;
                }
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.replace(" ", ""))) {
                    hideKeyboard();
                    CustomToast.getInstance().showTimedResText(R.string.empty_file_name, 3000);
                } else {
                    if ( name.lastIndexOf(".") == 0){//文件名只有后缀名的情况
                        hideKeyboard();
                        CustomToast.getInstance().showTimedResText(R.string.empty_file_name, 3000);
                        return;
                    }
                    File targetFile = new File(prefix + name);
                    if (targetFile.exists() && !TextUtils.equals(name, title)){
                        hideKeyboard();
                        CustomToast.getInstance().showTimedResText(R.string.download_file_name_exists, 3000);
                        return;
                    }
                    File oldFile = new File(prefix, title);
                    File newFile = new File(prefix, name);
                    if (!oldFile.renameTo(newFile)) {
                        hideKeyboard();
                        CustomToast.getInstance().showTimedResText(R.string.download_rename_failed, 3000);
                        return;
                    }

                    // cacheKey must be set before updateFilePath starts the update, so that
                    // onUpdateComplete sees it and clears that type's cached entries as well.
                    cacheKey = FileUtils.getFileTypeByName(name);
                    queryHandler.updateFilePath(name,oldFile.getPath(), newFile.getPath());

                    hideKeyboard();
                    dialog.dismiss();
                }
            }
        });
        dialog.setCancelClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hideKeyboard();
                dialog.dismiss();
            }
        });
        dialog.show();

        // Runs 200 ms after show(). It focuses the field, selects the base name without its
        // extension ("a.txt" has its dot at 1, so "a" is selected) and opens the keyboard. A name
        // like ".bashrc" has its dot at 0, so nothing is selected.
        ThreadManager.postUiDelayed(new Runnable() {
            @Override
            public void run() {
                nameEdit.setFocusable(true);
                int pos = title.lastIndexOf(".");
                if(pos > 0) {
                    nameEdit.setSelection(0, pos);
                }
                InputMethodManager inputManager = (InputMethodManager) JuziApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(nameEdit, 0);
            }
        }, 200);

    }


    protected void showMenu(String[] options, OnItemClickListener itemClickListener){
        CommonListDialog menuDialog = new CommonListDialog(getContext());
        menuDialog.setItems(options, -1);
        menuDialog.setOnItemClickListener(itemClickListener);
        menuDialog.show();
    }

    protected AdapterView.OnItemClickListener menuItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The long-pressed item is wrapped in a one-item list, so the batch methods can be
            // reused for the single-item menu.
            BaseFileClass item = adapter.getItem(clickedPosition);
            List<BaseFileClass> items = new ArrayList<BaseFileClass>();
            items.add(item);
            switch (position) {
                case 0:
                    confirmDelete((List<BEAN>) items);
                    break;
                case 1:
                    shareFiles((List<BEAN>) items);
                    break;
                case 2:
                    activity.moveFiles((List<BEAN>) items);
                    break;
                case 3:
                    renameFile((BEAN) item);
                    break;
                case 4:
                    FilePropActivity.start(getContext(), item);
                    break;
            }
        }
    };

    protected void shareFiles(List<BEAN> items) {
        // One URI gives ACTION_SEND with a single stream, and more than one gives
        // ACTION_SEND_MULTIPLE with a list. The list must not be empty, because get(0) is reached
        // in both the URI and the type steps.
        ArrayList<Uri> fileUris = toUriList(items);
        boolean multipleResultFile = fileUris.size() > 1;
        Intent intent = new Intent(multipleResultFile ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        if (multipleResultFile) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, fileUris.get(0));
        }
        // The list's own type, else the files' type, "*/*" when they differ.
        String type = getMimeType();
        if (type == null) {
            type = FileOpenUtil.getMimeType(items.get(0).getPath());
            for (BEAN item : items) {
                if (!type.equals(FileOpenUtil.getMimeType(item.getPath()))) {
                    type = "*/*";
                }
            }
        }
        intent.setType(type);
        reportShare();
        getContext()
                .startActivity(Intent.createChooser(intent, getResources().getString(R.string.share)));
    }

    /**
     * web_page, other and any unknown key all log the same "other files" label.
     */
    private void reportShare() {
        String logStr = "";
        switch (getFileType()) {
            case "apk":
                logStr = "分享安装包文件";
                break;
            case "audio":
                logStr = "分享音乐文件";
                break;
            case "doc":
                logStr = "分享文档文件";
                break;
            case "image":
                logStr = "分享图片文件";
                break;
            case "video":
                logStr = "分享视频文件";
                break;
            case "zip_file":
                logStr = "分享压缩文件";
                break;
            case "web_page":
            case "other":
            default:
                logStr = "分享其他文件";
                break;
        }
        UrlUtils.logPair("下载管理", logStr);
    }

    protected void deleteSelectedFiles(List<BEAN> items) {
        // Deletes each file on disk first, then removes all of their media-store rows in one
        // statement, without checking any per-file result. An empty list returns before
        // buildIdClause, which needs at least one item.
        if (items.isEmpty()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            FileDeleter.deleteFile(items.get(i).getPath());
        }
        deleteFromMediaStore(items);
    }

    protected ArrayList<Uri> toUriList(List<BEAN> items) {
        // One file URI per item, in the same order as the items.
        ArrayList<Uri> fileUris = new ArrayList<Uri>();
        for (BEAN file : items) {
            Uri fileUri = Uri.fromFile(new File(file.getPath()));
            fileUris.add(fileUri);
        }
        return fileUris;
    }

    /**
     * Also serves as the list's scroll listener, so it can track the visible range and rebind rows
     * when scrolling stops.
     */
    class FileAdapter extends BaseListAdapter<BEAN> implements OnScrollListener {

        FileAdapter(Context context) {
            super(context);
        }

        void setEditing(boolean editing) {
            // Leaving edit mode also unchecks every item. An empty list returns without notifying.
            if (getCount() <= 0) {
                return;
            }
            for (int i = 0; i < getCount(); i++) {
                BaseFileClass item = getData().get(i);
                item.setEditing(editing);
                if (!editing) {
                    item.isChecked = false;
                }
            }
            notifyDataSetChanged();
        }

        public void checkAll(boolean checked) {
            // Hides the popup before changing the checks, so it cannot keep acting on a stale
            // selection. It does nothing on an empty list.
            if (getCount() <= 0) {
                return;
            }
            if (null != actionPopup) {
                actionPopup.hideMenu(false);
            }
            for (int i = 0; i < getCount(); i++) {
                getData().get(i).isChecked = checked;
            }
            notifyDataSetChanged();
        }

        List<BEAN> getCheckedItems() {
            // Returns a new list of checked items in display order, empty when nothing is checked
            // and never null.
            List<BEAN> items = new ArrayList<BEAN>();
            for (int i = 0; i < getCount(); i++) {
                if (getData().get(i).isChecked) {
                    items.add(getData().get(i));
                }
            }
            return items;
        }

        public int getCheckedItemCount() {
            return getCheckedItems().size();
        }

        @Override
        public View newView(Context context, BEAN item, ViewGroup parent, int position) {
            return AbstractFileListView.this.createItemView(context, item, parent, position);
        }

        @Override
        public void bindView(View view, int position, BEAN item) {
            AbstractFileListView.this.bindItemView(view, position, item, scrolling);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Logs the previously stored range before replacing it with the new one.
            Logger.logError(TAG,
                    "onScroll -----------mFirstVisibleItem = " + AbstractFileListView.this.firstVisibleItem
                            + " mVisibleItemCount = " + AbstractFileListView.this.visibleItemCount);
            AbstractFileListView.this.firstVisibleItem = firstVisibleItem;
            AbstractFileListView.this.visibleItemCount = visibleItemCount;

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            Logger.logError(TAG, "onScrollStateChanged -----------mFirstVisibleItem = " + firstVisibleItem
                    + " mVisibleItemCount = " + visibleItemCount);
            // 停止滚动后重新绑定可见条目
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                scrolling = false;
                for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
                    int virtualIndex = i - firstVisibleItem;
                    try {
                        AbstractFileListView.this.bindItemView(view.getChildAt(virtualIndex), i, this.data.get(i), scrolling);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else if (scrollState == OnScrollListener.SCROLL_STATE_FLING) {
                scrolling = true;

            } else if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                // 手指滚动状态
                scrolling = true;
            }
        }
    }
    /**
     * Event posted on the default bus. A type equal to TYPE_DELETE removes the files, and any
     * other type renames the first file.
     */
    public static class FileEvent<BEAN extends BaseFileClass>{

        public static int TYPE_DELETE = 1;
        public static int TYPE_RENAME = 2;
        public List<BEAN> files;
        public int type;

    }
}
