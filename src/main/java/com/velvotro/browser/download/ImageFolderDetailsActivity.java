/*
 * Shows the images of one media folder in a grid and lets the user open them in a gallery, select
 * them, and then delete, move, rename or set one as wallpaper. onStart reads the folder id and
 * name from the intent, builds the views and asks ImageQueryHandler for the folder's images. The
 * handler's callbacks fill the adapter, and after an update or delete they reload the grid. The
 * activity and ImageItemAdapter share edit-mode state: the adapter keeps the selected items keyed
 * by path and reports each change through onToggle, which enables the delete and more buttons and
 * records whether all items are selected. A move returns through onActivityResult, which moves
 * each file on disk before it updates that file's MediaStore row.
 */
package com.velvotro.browser.download;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.bean.ImageItemInfo;
import com.velvotro.browser.common.ui.CommonCheckBox1;
import com.velvotro.browser.common.ui.CommonDialog;
import com.velvotro.browser.common.ui.CommonTitleBar;
import com.velvotro.browser.common.ui.OnVisibilityChangeListener;
import com.velvotro.browser.database.DatabaseQueryHandler;
import com.velvotro.browser.download.download.ImageItemMenu;
import com.velvotro.browser.download_refactor.filename.FileDeleter;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.SnifferPaths;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.utils.MediaListParser;
import com.velvotro.browser.utils.MediaStoreUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The activity is its own click, item-click, long-click and toggle listener, so grid, title-bar
 * and bottom-bar events all reach methods of this one instance and share its fields.
 */
public class ImageFolderDetailsActivity extends LemonBaseActivity implements View.OnClickListener, OnToggleListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Image columns for the MediaStore row id, the display name and the file path on disk.
     */
    private static final String[] PROJECTION = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
    };

    private static final String TAG = ImageFolderDetailsActivity.class.getSimpleName();

    private GridView gridView;

    private TextView selectAllText;

    private TextView deleteText;

    private TextView moreText;

    /**
     * Set to -1 when the launching intent has no folder_id extra. The value is passed to the query
     * unchanged and reused on every reload after an update or delete.
     */
    private long folderId;

    private String folderName;

    private ImageItemAdapter imageAdapter;

    /**
     * Records whether every image is selected. toggleSelectAll sets it and onToggle overwrites it,
     * so the next select-all press either selects everything or clears the selection.
     */
    private boolean allChecked;

    private CommonCheckBox1 checkAllBox;

    private TextView completeText;

    private View bottomOperateBar;

    private View bottomEditLayout;

    private View editButton;

    private ImageQueryHandler queryHandler;

    /**
     * Created on the first more press and reused after that. It stays null until then, which is
     * why every hideMenu call checks for null first.
     */
    ImageItemMenu moreDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are not looked up here. initViews runs from onStart after folderName is read from
        // the intent, because the title bar needs that name.
        setContentView(R.layout.activity_image_folder_details);
    }

    /**
     * Creates queryHandler and imageAdapter before onStart calls loadImages, because the query
     * callback writes into imageAdapter.
     */
    private void initViews() {
        gridView = (GridView)findViewById(R.id.gridview);
        queryHandler = new ImageQueryHandler(getApplicationContext());
        // Starts with no list. getCount returns 0 until setItems creates one and fills it.
        imageAdapter = new ImageItemAdapter(getApplicationContext(), null, this);
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);
        initTitleBar();
        initBottomBar();
        initEditLayout();
    }

    private void initEditLayout() {
        bottomEditLayout = findViewById(R.id.bottom_edit_layout);
        editButton = findViewById(R.id.btn_edit);
        editButton.setOnClickListener(this);
    }

    private void initTitleBar() {
        CommonTitleBar titleBar = (CommonTitleBar) this.findViewById(R.id.title_bar);
        titleBar.setTitle(folderName);
        titleBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In edit mode the first back press closes an open menu and a second press leaves
                // edit mode. Only outside edit mode does back close the activity. onBackPressed
                // follows the same order.
                if (imageAdapter.isEditMode()) {
                    if (moreDialog != null && moreDialog.isShowing()) {
                        moreDialog.hideMenu(false);
                    } else {
                        exitEditMode();
                    }
                } else {
                    finish();
                }
            }
        });
    }

    private void initBottomBar() {
        bottomOperateBar = findViewById(R.id.bottom_operate_bar);
        // Hidden until edit mode begins. Delete and more start disabled and are enabled only when
        // onToggle reports at least one selected image.
        bottomOperateBar.setVisibility(View.GONE);

        selectAllText = (TextView) bottomOperateBar.findViewById(R.id.bm_allselect);
        checkAllBox = (CommonCheckBox1) bottomOperateBar.findViewById(R.id.cb_check_all);
        deleteText = (TextView) bottomOperateBar.findViewById(R.id.bm_delete);
        moreText = (TextView) bottomOperateBar.findViewById(R.id.bm_more);
        completeText = (TextView) bottomOperateBar.findViewById(R.id.bm_complete);
        deleteText.setEnabled(false);
        moreText.setEnabled(false);
        selectAllText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        moreText.setOnClickListener(this);
        completeText.setOnClickListener(this);
        checkAllBox.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read on every start, so after onNewIntent stores a new intent, the new folder is loaded
        // on the next start.
        folderId = getIntent().getLongExtra("folder_id", -1);
        folderName = getIntent().getStringExtra("folder_name");
        Logger.logError(TAG, "folder_id = " + folderId + " folder_name = " + folderName);
        initViews();
        loadImages(folderId);
    }

    private void loadImages(long folderId) {
        queryHandler.queryFolderImages(folderId);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Flipping the checkbox triggers the listener attached in getView, which updates the
        // selection map and the bottom-bar state. Nothing in the selection is changed here
        // directly.
        if (imageAdapter.isEditMode()) {
            CommonCheckBox1 checkBox = (CommonCheckBox1)view.findViewById(R.id.image_item_checkbox);
            checkBox.setChecked(!checkBox.isChecked());

            if (moreDialog != null) {
                moreDialog.hideMenu(false);
            }
        } else {
            // The gallery receives every path in adapter order, so position points to the same
            // image that was tapped.
            ImageGalleryActivity.start(this, position, (ArrayList<String>) imageAdapter.getPaths());
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A long press enters edit mode and checks the pressed item. Returning true consumes the
        // event, so no item click follows it.
        enterEditMode();
        if (imageAdapter.isEditMode()) {
            CommonCheckBox1 checkBox = (CommonCheckBox1)view.findViewById(R.id.image_item_checkbox);
            checkBox.setChecked(true);
        }

        return true;
    }

    /**
     * Holds the folder's images and the edit-mode selection. The selection is keyed by file path,
     * so two entries with the same path count as one selected item.
     */
    private class ImageItemAdapter extends BaseAdapter {
        private Context context;
        private List<ImageItemInfo> items;
        private LayoutInflater inflater;

        /**
         * Cleared when edit mode ends, so every new edit session starts with nothing selected.
         */
        private Map<String, ImageItemInfo> selectedItems;
        private boolean editMode;
        private OnToggleListener listener;

        public ImageItemAdapter(Context context, List<ImageItemInfo> items, OnToggleListener listener) {
            this.context = context;
            this.items = items;
            inflater = LayoutInflater.from(context);
            selectedItems = new HashMap<>();
            this.listener = listener;
        }

        int getSelectedCount() {
            return selectedItems.size();
        }

        /**
         * Copies the given entries into the adapter's own list rather than keeping the caller's
         * list. A null argument empties the grid.
         */
        public void setItems(List<ImageItemInfo> items) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }

            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }

        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
            // Leaving edit mode drops the selection. Entering edit mode keeps whatever is already
            // selected.
            if (!editMode) {
                selectedItems.clear();
            }
            notifyDataSetChanged();
        }

        /**
         * Does nothing when the grid is empty. Otherwise it reports (false, false) to the
         * listener, which disables delete and more and clears allChecked.
         */
        public void clearSelection() {
            if(getCount()==0){
                return;
            }
            selectedItems.clear();
            notifyDataSetChanged();
            listener.onToggle(false, false);
        }

        public List<String> getPaths() {
            List<String> paths = new ArrayList<>();
            for (ImageItemInfo info : items) {
                paths.add(info.getPath());
            }
            return paths;
        }

        public Map<String, ImageItemInfo> getSelectedItems() {
            return selectedItems;
        }

        public boolean isEditMode() {
            return editMode;
        }


        /**
         * Does nothing when the grid is empty. It does not notify the listener; toggleSelectAll
         * sets allChecked and the check-all box itself.
         */
        public void selectAll() {
            if(getCount()==0){
                return;
            }
            selectedItems.clear();
            for (ImageItemInfo info : items) {
                selectedItems.put(info.getPath(), info);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list and an empty list both count as 0, which turns selectAll and
            // clearSelection into no-ops.
            return items == null || items.isEmpty() ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items == null || items.isEmpty() ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items == null || items.isEmpty() ? 0 : items.get(position).getId();
        }

        class ViewHolder{ ImageView icon;
            CommonCheckBox1 checkBox;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.file_image_item_list_item, parent, false);
                holder.icon = (ImageView)convertView.findViewById(R.id.image_item_icon);
                holder.checkBox = (CommonCheckBox1)convertView.findViewById(R.id.image_item_checkbox);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A new listener is attached before the checked state is restored below, so a recycled
            // view's checkbox always updates the selection for the item now at this position.
            final ImageItemInfo item = items.get(position);
            // Glide loads the image file from disk, center-cropped to fill the grid cell.
            com.bumptech.glide.Glide.with(context).load(new File(item.getPath())).centerCrop()
                    .into(holder.icon);
            holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
            holder.checkBox.setOnCheckedChangedListener(new OnVisibilityChangeListener() {
                @Override
                public void onVisibilityChanged(View view, boolean visible) {
                    if (visible) {
                        // On check, the item is added and the map size is compared with the item
                        // count to decide whether all are selected. For example, with 5 images, 5
                        // selected reports (true, true) and 4 selected reports (true, false).
                        if (!selectedItems.containsKey(item.getPath())) {
                            selectedItems.put(item.getPath(), item);
                        }
                        if (getCount() != 0 && getCount() == selectedItems.size()) {
                            listener.onToggle(true, true);
                        } else {
                            listener.onToggle(true, false);
                        }
                    } else {
                        if (selectedItems.containsKey(item.getPath())) {
                            selectedItems.remove(item.getPath());
                        }

                        // On uncheck, a partial selection keeps delete and more enabled. When the
                        // map becomes empty, the second call disables them. For example,
                        // unchecking the only selected image out of 5 reports (true, false) and
                        // then (false, false).
                        if (getCount() != 0 && getCount() != selectedItems.size()
                          ) {
                            listener.onToggle(true, false);
                        }
                        if(selectedItems.isEmpty()) {
                            listener.onToggle(false, false);
                        }
                    }

                    // Keeps the check-all box in step with manual checks, whichever branch ran
                    // above.
                    checkAllBox.setChecked(getSelectedCount() == items.size());
                }
            });

            if (selectedItems.containsKey(item.getPath())) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            return convertView;
        }
    }

    /**
     * Shows the operate bar, hides the edit-button row and turns on checkboxes. It does not clear
     * the selection.
     */
    private void enterEditMode() {
        selectAllText.setText(R.string.check_all);
        bottomOperateBar.setVisibility(View.VISIBLE);
        imageAdapter.setEditMode(true);
        bottomEditLayout.setVisibility(View.GONE);
    }

    /**
     * Reverses enterEditMode, and setEditMode(false) empties the selection. It also runs when the
     * back button leaves edit mode, when a delete completes and when the activity stops.
     */
    public void exitEditMode() {
        selectAllText.setText(R.string.check_all);
        bottomOperateBar.setVisibility(View.GONE);
        bottomEditLayout.setVisibility(View.VISIBLE);
        imageAdapter.setEditMode(false);
        if (moreDialog != null) {
            moreDialog.hideMenu(false);
        }
    }

    /**
     * Switches edit mode from the edit button. Unlike enterEditMode and exitEditMode, it does not
     * reset the select-all label or close the menu.
     */
    private void toggleBottomBar() {
        if (!imageAdapter.isEditMode()) {
            bottomOperateBar.setVisibility(View.VISIBLE);
            bottomEditLayout.setVisibility(View.GONE);
            imageAdapter.setEditMode(true);
        } else {
            bottomOperateBar.setVisibility(View.GONE);
            bottomEditLayout.setVisibility(View.VISIBLE);
            imageAdapter.setEditMode(false);
        }
    }

    /**
     * The choice depends on allChecked. If every item was checked by hand, onToggle has already
     * set allChecked, so the next press clears the selection instead of selecting everything.
     */
    private void toggleSelectAll() {
        if (!allChecked) {
            selectAllText.setText(R.string.check_all);
            imageAdapter.selectAll();
            allChecked = true;
            checkAllBox.setChecked(true);
        } else {
            imageAdapter.clearSelection();
            checkAllBox.setChecked(false);
            allChecked = false;
        }
    }

    @Override
    public void onToggle(boolean enable, boolean allChecked) {
        setMoreAndDeleteEnabled(enable);
        this.allChecked = allChecked;
        if(!allChecked) {
            selectAllText.setText(R.string.check_all);
        }
    }

    public void setMoreAndDeleteEnabled(boolean enabled) {
        deleteText.setEnabled(enabled);
        moreText.setEnabled(enabled);
    }

    @Override
    public void finish() {
        super.finish();
        // The slide animation runs in the opposite direction to the one used when opening the
        // gallery or the chooser.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.bm_allselect:
                if (moreDialog != null) {
                    moreDialog.hideMenu(false);
                }
                toggleSelectAll();
                break;
            case R.id.bm_delete:
                if (moreDialog != null) {
                    moreDialog.hideMenu(false);
                }
                showDeleteConfirm();
                break;
            case R.id.bm_more:
                showMoreDialog();
                break;
            case R.id.bm_complete:
                exitEditMode();
                break;
            case R.id.btn_edit:
                toggleBottomBar();
                break;
            case R.id.cb_check_all:
                if (moreDialog != null) {
                    moreDialog.hideMenu(false);
                }
                // Sends the check-all box click through the select-all label, so both controls end
                // in toggleSelectAll. The menu is hidden once more on the way.
                selectAllText.performClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100: request code of the move-destination chooser, 200: its result code
        if (resultCode == 200 && requestCode == 100) {
            // 选择结束，更新各MediaStore
            List<String> pathInfos = data.getStringArrayListExtra("old_paths");
            String newDir = data.getStringExtra("dest_path");
            // Without a destination directory, nothing is moved.
            if (newDir == null) {
                return;
            }
            for (int i = 0; i < pathInfos.size(); i++) {
                // 分割id和oldPaths
                String[] info = pathInfos.get(i).split("--", 2);
                if (info[0] == null || info[1] == null) {
                    continue;
                }
                // With a limit of 2, a path that contains "--" stays whole. For example,
                // "42--/sd/a--b.jpg" gives id 42 and path "/sd/a--b.jpg".
                long id = Long.parseLong(info[0]);
                String oldPath = info[1];

                // 以newPath，更新在MediaStore
                // 照片
                File oldFile = new File(oldPath);
                // resolveTargetPath gives the path for this file name inside newDir. If it equals
                // the old path, the file is already there and is skipped.
                String newPath = FileDeleter.resolveTargetPath(newDir, oldFile.getName());
                if (oldPath.equals(newPath)) {
                    continue;
                }
                // MediaStore is updated only if the file actually moved. The update keeps the row
                // id and display name and replaces the data path. Token 1 then leads to
                // onUpdateComplete, which reloads the folder.
                if (FileDeleter.moveFile(oldPath, newPath)) {
                    try {
                        Uri uriImage = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                        ContentValues values = new ContentValues(3);
                        values.put(MediaStore.Images.Media.DATA, newPath);
                        values.put(MediaStore.Images.Media.DISPLAY_NAME, oldFile.getName());
                        queryHandler.startUpdate(1, null, uriImage, values, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Encodes each item as its id, "--" and its path, so onActivityResult can recover both when
     * the chooser returns. Request code 100 is the one checked there.
     */
    public void chooseMoveDestination(List<ImageItemInfo> items) {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageItemInfo info : items) {
            paths.add(info.getId() + "--" + info.getPath());
        }

        Intent intent = new Intent(ImageFolderDetailsActivity.this, ChooseDirActivity.class);
        intent.putExtra("key_current_down_folder", SnifferPaths.getInstance().getDownloadDir());
        intent.putExtra("key_down_type", 0);
        intent.putExtra("from", "\u56fe\u7247");
        intent.putStringArrayListExtra("old_paths", paths);
        startActivityForResult(intent, 100);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    /**
     * Receives the asynchronous MediaStore callbacks. The update and delete callbacks reload the
     * grid using the current folderId.
     */
    private class ImageQueryHandler extends DatabaseQueryHandler {

        public ImageQueryHandler(Context context) {
            super(context);
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            // An empty result disables the edit button. A null list from the parser still reaches
            // setItems, which then clears the grid.
            if (cursor != null) {
                List<ImageItemInfo> infos = MediaListParser.parseImages(cursor, this);
                if (infos != null && infos.isEmpty()) {
                    disableEditButton();
                }
                imageAdapter.setItems(infos);
            }
        }

        @Override
        protected void onUpdateComplete(int token, Object cookie, int result) {
            loadImages(folderId);
            // After reloading, marks the image file count as changed in ConfigManager.
            ConfigManager.getInstance().markFileCountChanged("image");
        }

        @Override
        protected void onDeleteComplete(int token, Object cookie, int result) {
            // A finished delete leaves edit mode, which clears the selection, before the folder is
            // reloaded.
            exitEditMode();
            loadImages(folderId);
            MediaStoreUtils.deleteFilesOfType("image");
        }
    }

    private void disableEditButton() {
        editButton.setEnabled(false);
    }

    private void showDeleteConfirm() {
        final CommonDialog dialog = new CommonDialog(ImageFolderDetailsActivity.this, "", getString(R.string.file_delete_hint));
        dialog.setTitle(getString(R.string.delete));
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
                deleteSelectedImages();
            }
        });
        dialog.show();
    }

    /**
     * Deletes the selected files from disk first, then removes their rows in one MediaStore
     * delete. The empty check also keeps buildIdsClause from running with no ids.
     */
    private void deleteSelectedImages() {
        if (imageAdapter == null) {
            return;
        }
        Map<String, ImageItemInfo> selectedItems = imageAdapter.getSelectedItems();
        if (selectedItems.isEmpty()) {
            return;
        }

        List<ImageItemInfo> items = new ArrayList<>();
        Set<Map.Entry<String, ImageItemInfo>> entries = selectedItems.entrySet();
            for (Map.Entry<String, ImageItemInfo> entry : entries) {
                items.add(entry.getValue());
            }
        for (int i = 0; i < items.size(); i++) {
            FileDeleter.deleteFile(items.get(i).getPath());
        }
        deleteFromMediaStore(items);
    }

    private void deleteFromMediaStore(List<ImageItemInfo> items) {
        String string = buildIdsClause(items);
        // Token 2 marks this delete. The where clause is the _ID column in the parenthesized id
        // list.
        queryHandler.startDelete(2, null, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + " in " + string, null);
    }

    /**
     * Appends each id with a trailing comma, then removes the last comma. For example, ids 3, 7
     * and 9 give "(3,7,9)". The list must not be empty, because then there is no comma to remove.
     */
    private String buildIdsClause(List<ImageItemInfo> items) {
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        for (ImageItemInfo info : items) {
            sb.append(info.getId()).append(",");
        }
        sb.deleteCharAt(sb.lastIndexOf(","));
        sb.append(")");
        return sb.toString();
    }

    /**
     * Exactly one selected item opens the single-item menu (type 0). Any other count opens the
     * multi-select menu (type 1).
     */
    private void showMoreDialog() {
        List<ImageItemInfo> items = new ArrayList<>();
        if (imageAdapter.getSelectedItems().size() == 1) {
            items.add(imageAdapter.getSelectedItems().entrySet().iterator().next().getValue());
            showOperationDialog(0, items);
        } else {
            Set<Map.Entry<String, ImageItemInfo>> entries = imageAdapter.getSelectedItems().entrySet();
            for (Map.Entry<String, ImageItemInfo> entry : entries) {
                items.add(entry.getValue());
            }
            showOperationDialog(1, items);
        }
    }


    // dialogType 0: a single image is selected, 1: several images are selected
    private void showOperationDialog(int dialogType, List<ImageItemInfo> items) {
        switch (dialogType) {
            case 1:
                if (moreDialog == null) {
                    moreDialog = new ImageItemMenu(this, moreText);
                }
                moreDialog.setItems(items);
                moreDialog.setMultiSelect(true);
                break;
            case 0:
                if (moreDialog == null) {
                    moreDialog = new ImageItemMenu(this, moreText);
                }
                moreDialog.setItems(items);
                moreDialog.setMultiSelect(false);
                break;
            default:
                break;
        }
        // Both branches reuse one menu instance and only change its items and multi-select flag
        // before it is shown.
        if (moreDialog != null) {
            moreDialog.showMenu();
        }
    }

    /**
     * Renames the file inside its own directory. folderPath keeps the trailing slash, so
     * "/sd/pics/a.jpg" gives "/sd/pics/".
     */
    public void showRenameDialog(final ImageItemInfo info) {
        if (TextUtils.isEmpty(info.getPath())) {
            return;
        }
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle(R.string.download_rename);
        dialog.setContentLayout(R.layout.dialog_rename);
        final EditText nameEdit = (EditText) dialog.findViewById(R.id.et_name);
        final String oldName = info.getName();
        final String folderPath = info.getPath().substring(0, info.getPath().lastIndexOf("/") + 1);
        nameEdit.setText(oldName);
        dialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重命名
                String newName = nameEdit.getText().toString();
                // An unchanged name closes the dialog without renaming.
                if (newName.equals(oldName)) {
                    hideKeyboard();
                    dialog.dismiss();
                    return;
                }
                // A name that is empty or only spaces is rejected with a toast. The dialog stays
                // open so the user can try again.
                if (TextUtils.isEmpty(newName) || TextUtils.isEmpty(newName.replace(" ", ""))) {
                    hideKeyboard();
                    CustomToast.getInstance().showTimedResText(R.string.empty_file_name, 3000);
                    return;
                }
                // Rejects a name whose last dot is its first character, such as ".jpg", because it
                // has no base name.
                if (newName.lastIndexOf(".") == 0) {
                    hideKeyboard();
                    CustomToast.getInstance().showTimedResText(R.string.empty_file_name, 3000);
                    return;
                }
                File newFile = new File(folderPath + newName);
                // An existing file with the new name blocks the rename.
                if (newFile.exists() && !TextUtils.equals(newName, oldName)) {
                    hideKeyboard();
                    CustomToast.getInstance().showTimedResText(R.string.download_file_name_exists, 3000);
                    return;
                }
                //文件重命名
                File folderFile = new File(folderPath);
                File oldFile = new File(folderFile, oldName);
                newFile = new File(folderFile, newName);
                // The MediaStore row is changed only after the rename on disk succeeds.
                if (!oldFile.renameTo(newFile)) {
                    hideKeyboard();
                    CustomToast.getInstance().showTimedResText(R.string.download_rename_failed, 3000);
                    return;
                }
                // updateFileName receives the new name and the old and new full paths.
                queryHandler.updateFileName(newName, oldFile.getPath(), newFile.getPath());
                hideKeyboard();
                dialog.dismiss();
            }
        });
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                dialog.dismiss();
            }
        });
        dialog.show();
        // Runs 200 ms after the dialog is shown. It selects the name without its extension, so
        // "photo.jpg" selects "photo", and then opens the soft keyboard.
        ThreadManager.postUiDelayed(new Runnable() {
            @Override
            public void run() {
                nameEdit.setFocusable(true);
                int index = oldName.lastIndexOf(".");
                if (index > 0) {
                    nameEdit.setSelection(0, index);
                }
                InputMethodManager inputManager = (InputMethodManager) nameEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(nameEdit, 0);
            }
        }, 200);
    }


    /**
     * When nothing has focus, a new View is used, so hideSoftInputFromWindow always receives a
     * view to take the token from.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) ImageFolderDetailsActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view == null) {
            view = new View(ImageFolderDetailsActivity.this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Passes only the image's file path to the wallpaper screen.
     */
    public void setAsWallpaper(ImageItemInfo info) {
        Intent intent = new Intent(ImageFolderDetailsActivity.this, SetWallpaperActivity.class);
        intent.putExtra("image_path", info.getPath());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @Override
    public void onBackPressed() {
        // Same order as the title bar's back button, except that the menu is also dismissed before
        // hideMenu.
        if (imageAdapter.isEditMode()) {
            if (moreDialog != null && moreDialog.isShowing()) {
                moreDialog.dismiss();
                moreDialog.hideMenu(false);
            } else {
                exitEditMode();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that the next onStart reads the new folder's extras.
        setIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen ends edit mode, so the selection does not survive a stop and restart.
        if (imageAdapter.isEditMode()) {
            exitEditMode();
        }
    }
}
