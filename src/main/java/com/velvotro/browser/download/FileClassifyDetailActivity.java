/*
 * Shows the downloaded files of one category, chosen by the "type" extra, in a list with two
 * modes: a browse mode with a bottom edit bar, and an edit mode with the operation bar. onCreate
 * reads the extras, builds the views in a fixed order and wires the title-bar back button. The
 * list view, the operation bar and this activity call back and forth to switch modes, update the
 * empty view and move files. A move goes out to ChooseDirActivity as "id--path" strings under
 * request code 100. It comes back with a destination under result code 200.
 */
package com.velvotro.browser.download;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.bean.BaseFileClass;
import com.velvotro.browser.callback.PreferenceListener;
import com.velvotro.browser.common.ui.CommonTitleBar;
import com.velvotro.browser.download.download.FileDetailOperateView;
import com.velvotro.browser.download.view.AbstractFileListView;
import com.velvotro.browser.download.view.ApkListView;
import com.velvotro.browser.download.view.AudioListView;
import com.velvotro.browser.download.view.DocListView;
import com.velvotro.browser.download.view.ImageListView;
import com.velvotro.browser.download.view.UnknownFileListView;
import com.velvotro.browser.download.view.VideoListView;
import com.velvotro.browser.download.view.WebPageListView;
import com.velvotro.browser.download.view.ZipListView;
import com.velvotro.browser.download_refactor.filename.FileDeleter;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.SnifferPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as a preference listener in readIntentExtras and removed in onDestroy. Only string
 * changes are acted on.
 */
public class FileClassifyDetailActivity extends LemonBaseActivity implements PreferenceListener {
    private String fileType; //当前所显示文件的文件类型
    private String filePath; //当前所选中的图片
    private AbstractFileListView fileListView;//当前所选中的模式管理Activity中的listView
    private CommonTitleBar titleBar;//标题栏
    private FileDetailOperateView operateView;//操作栏
    private View bottomEditView;//底部编辑栏
    private View uncompressFolderView;//压缩文件解压文件夹根据情况觉得是否显示
    private TextView emptyTextView;//空视图提示
    private ImageView emptyImageView;//空视图图标
    private TextView uncompressCountView;//解压文件夹下文件数
    private View emptyView;//空视图
    private View editButton;//编辑按钮

    /**
     * Builds the browse-mode bar. Its edit button starts disabled, and updateEmptyView is the only
     * place that enables it, once the list reports content.
     */
    private View createBottomEditView() {
        bottomEditView = LayoutInflater.from(this).inflate(R.layout.common_bottom_edit, null);
        editButton = bottomEditView.findViewById(R.id.btn_edit);
        editButton.setEnabled(false);
        ((View) editButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEditButtonClick();
            }
        });
        return bottomEditView;
    }

    /**
     * Inflated with the frame as parent only to get layout params, not attached. initViews adds it
     * first, so the list view added after it draws on top. It stays hidden until updateEmptyView
     * shows it.
     */
    private View createEmptyView(FrameLayout frameLayout) {
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_filelist_empty, frameLayout, false);
        emptyTextView = emptyView.findViewById(R.id.tv_empty);
        emptyImageView = emptyView.findViewById(R.id.iv_empty);
        emptyView.setVisibility(View.GONE);
        return emptyView;
    }

    /**
     * Picks the list view subclass and the title for fileType. Only the image list receives
     * filePath, and only when that extra is non-empty.
     */
    private View createFileListView() {
        switch (fileType) {
            case "image":
                titleBar.setTitle(R.string.file_classify_image);
                fileListView = new ImageListView(this);
                if (!TextUtils.isEmpty(filePath)) {
                    ((ImageListView) fileListView).setFilePath(filePath);
                }
                break;
            case "audio":
                titleBar.setTitle(R.string.navigate_title_music);
                fileListView = new AudioListView(this);
                break;
            case "video":
                titleBar.setTitle(R.string.navigate_title_video);
                fileListView = new VideoListView(this);
                break;
            case "apk":
                titleBar.setTitle(R.string.file_classify_apk);
                fileListView = new ApkListView(this);
                break;
            case "web_page":
                titleBar.setTitle(R.string.offline_web_title);
                fileListView = new WebPageListView(this);
                break;
            case "doc":
                titleBar.setTitle(R.string.file_classify_document);
                fileListView = new DocListView(this);
                break;
            case "zip_file":
                titleBar.setTitle(R.string.file_classify_zip_file);
                fileListView = new ZipListView(this);
                break;
            case "other":
                titleBar.setTitle(R.string.file_classify_other);
                fileListView = new UnknownFileListView(this);
                break;
            default:
                break;
        }
        // The operation bar sends its actions to the chosen list view, so titleBar and operateView
        // must already exist when this method runs.
        operateView.setOperateListener(fileListView);
        return fileListView;
    }

    /**
     * file_path is present only when the caller adds it; start() puts just type.
     */
    private void readIntentExtras() {
        ConfigManager.getInstance().registerListener(this);
        fileType = getIntent().getStringExtra("type");
        filePath = getIntent().getStringExtra("file_path");
    }

    /**
     * Order matters: titleBar and operateView are looked up or created before createFileListView
     * uses them. The root then stacks, top to bottom: the unzip-folder row, the frame holding the
     * empty view and the list, the bottom edit bar, and the operation bar.
     */
    private void initViews() {
        LinearLayout fileClassifyRoot = (LinearLayout) findViewById(R.id.file_classify_root);
        titleBar = (CommonTitleBar) findViewById(R.id.file_classify_titlebar);
        operateView = new FileDetailOperateView(this);
        bottomEditView = createBottomEditView();
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(createEmptyView(frameLayout));
        frameLayout.addView(createFileListView());
        // Zero height with weight 1 makes the frame take all the height the other rows leave free.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        fileClassifyRoot.addView(createUncompressFolderView(fileClassifyRoot));
        fileClassifyRoot.addView(frameLayout, params);
        fileClassifyRoot.addView(bottomEditView);
        fileClassifyRoot.addView(operateView);
    }

    /**
     * Sends an analytics event under the download-management category with the given action label.
     */
    private void reportAction(String action) {
        UrlUtils.reportEvent("下载管理", action);
    }

    /**
     * type should be one of the keys createFileListView handles, such as "doc" or "zip_file".
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, FileClassifyDetailActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Reports an event on every press, then steps out one level. It closes an open long-press menu
     * first; otherwise it leaves edit mode; otherwise it finishes. Unlike onBackPressed, it calls
     * only hideMenu on the popup, without dismiss.
     */
    private void bindBackListener() {
        titleBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportAction("编辑完成");
                if (operateView.isShowing()) {//编辑模式
                    //长按弹出菜单，先退出长按菜单
                    if (fileListView.actionPopup != null && fileListView.actionPopup.isShowing()) {
                        fileListView.actionPopup.hideMenu(false);
                    } else {
                        showListMode();
                    }
                } else {//返回上个界面
                    finish();
                }
            }
        });
    }

    /**
     * Uses the same keys as createFileListView to pick the empty-state picture. Any other type
     * gives 0.
     */
    private int getEmptyIconRes(String fileType) {
        switch (fileType) {
            case "image":
                return R.drawable.photo_empty;
            case "audio":
                return R.drawable.music_empty;
            case "video":
                return R.drawable.video_empty;
            case "apk":
                return R.drawable.apk_empty;
            case "web_page":
                return R.drawable.offline_website_empty;
            case "doc":
                return R.drawable.documents_empty;
            case "zip_file":
                return R.drawable.rar_empty;
            case "other":
                return R.drawable.others_empty;
            default:
                return 0;
        }
    }

    /**
     * Row that opens DecompresstionFolderActivity. onResume decides whether it shows and fills in
     * its count.
     */
    private View createUncompressFolderView(ViewGroup root) {
        uncompressFolderView = LayoutInflater.from(this).inflate(R.layout.layout_uncompress_folder, root, false);
        uncompressCountView = uncompressFolderView.findViewById(R.id.uncompress_count);
        uncompressFolderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FileClassifyDetailActivity.this, DecompresstionFolderActivity.class);
                startActivity(intent);
            }
        });
        return uncompressFolderView;
    }

    @Override
    public void onBooleanChanged(String key, boolean result) {
    }

    @Override
    public void onIntChanged(String key, int value) {

    }

    /**
     * Any string preference change makes the operation bar refresh its list; the key and value are
     * not checked.
     */
    @Override
    public void onStringChanged(String key, String value) {
        operateView.refreshList();
    }

    /**
     * Leaves edit mode: hides the operation bar and brings back the bottom edit bar.
     */
    public void showListMode() {
        operateView.hide();
        showBottomEdit();
    }

    /**
     * Enters edit mode. The operation bar gets fileType to choose its actions, and the bottom bar
     * is hidden so only one bar shows at a time.
     */
    public void onEditButtonClick() {
        operateView.show(fileType);
        bottomEditView.setVisibility(View.GONE);
    }

    public View getMoreView() {
        return operateView.getViewMore();
    }

    /**
     * Each file becomes "id--path", so id 42 at /sdcard/a.mp3 gives "42--/sdcard/a.mp3";
     * onActivityResult splits it back. The chooser starts at the external directory and answers
     * request 100. Edit mode ends at once, before the result arrives.
     */
    public void moveFiles(List<? extends BaseFileClass> beans) {
        reportAction("移动到");
        ArrayList<String> oldPaths = new ArrayList<>();
        for (BaseFileClass FileInfo : beans) {
            oldPaths.add(FileInfo.getId() + "--" + FileInfo.getPath());
        }
        Intent intent = new Intent(this, ChooseDirActivity.class);
        intent.putExtra("key_current_down_folder", SnifferPaths.getInstance().getExternalDir());
        intent.putExtra("key_down_type", 0);
        intent.putStringArrayListExtra("old_paths", oldPaths);
        startActivityForResult(intent, 100);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        showListMode();
    }

    public void showBottomEdit() {
        operateView.setVisibility(View.GONE);
        bottomEditView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows or hides the empty view, sets its icon for fileType, and enables the edit button only
     * when the list has something to edit.
     */
    public void updateEmptyView(boolean isEmpty) {
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        emptyImageView.setImageResource(getEmptyIconRes(fileType));
        editButton.setEnabled(!isEmpty);
    }

    /**
     * Asks the operation bar to recompute its actions for the current fileType.
     */
    public void refreshData() {
        operateView.refreshOperations(fileType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 200 for request 100 is handled. A missing dest_path drops the whole
        // batch.
        if (resultCode == 200) {
            if (requestCode == 100) {
                ArrayList<String> oldPaths = data.getStringArrayListExtra("old_paths");
                String destPath = data.getStringExtra("dest_path");
                if (destPath == null) return;
                for (int i = 0; i < oldPaths.size(); i++) {
                    // Limit 2 splits at the first "--" only, so "42--/sdcard/a--b.mp3" gives id
                    // "42" and path "/sdcard/a--b.mp3".
                    String[] strings = oldPaths.get(i).split("--", 2);
                    if (strings[0] == null || strings[1] == null) continue;
                    long id = Long.parseLong(strings[0]);
                    String oldPath = strings[1];
                    File file = new File(oldPath);
                    // The target keeps the file's name under destPath, as resolved by FileDeleter.
                    // A file whose target equals its current path is skipped, and so is one whose
                    // move fails.
                    String newPath = FileDeleter.resolveTargetPath(destPath, file.getName());
                    if (!oldPath.equals(newPath) && FileDeleter.moveFile(oldPath, newPath)) {
                        try {
                            Uri uri;
                            // The MediaStore files row is addressed by the carried id. It gets the
                            // new path in DATA and the old file's name in DISPLAY_NAME, then goes
                            // to the operation bar with code 1.
                            uri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id);
                            ContentValues values = new ContentValues(3);
                            values.put(MediaStore.Files.FileColumns.DATA, newPath);
                            values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, file.getName());
                            operateView.forwardAsyncOperation(1, null, uri, values, null, null);
                        } catch (Exception e) {
                            // A failure here is logged, and the loop carries on with the next
                            // file.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Same steps as the title-bar back button, except the long-press popup is dismissed before its
     * menu is hidden and no event is reported.
     */
    @Override
    public void onBackPressed() {
        if (operateView.isShowing()) {//编辑模式
            //长按弹出菜单，先退出长按菜单
            if (fileListView.actionPopup != null && fileListView.actionPopup.isShowing()) {
                fileListView.actionPopup.dismiss();
                fileListView.actionPopup.hideMenu(false);
            } else {
                showListMode();
            }
        } else {//返回上个界面
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_classify_detail_layout);
        // readIntentExtras must run before initViews, because the list view chosen depends on
        // fileType.
        readIntentExtras();
        initViews();
        bindBackListener();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in readIntentExtras and unregisters the list view from the
        // default EventBus.
        ConfigManager.getInstance().unregisterListener(this);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(fileListView);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so the next onResume reads its extras.
        FileClassifyDetailActivity.this.setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the extras on each resume, so a replaced intent decides whether the
        // unzip-folder row below is shown.
        if (getIntent() != null) {
            fileType = getIntent().getStringExtra("type");
            filePath = getIntent().getStringExtra("file_path");
        }
        if ("zip_file".equals(fileType)) {
            uncompressFolderView.setVisibility(View.VISIBLE);
            // Counts the folders DecompresstionFolderActivity lists under the download root and
            // shows that number on the row.
            int count = DecompresstionFolderActivity.listRootFolders(SnifferPaths.getInstance().getDownloadRoot()).size();
            if (count < 0) {
                count = 0;
            }
            uncompressCountView.setText(count + "");
        } else {
            uncompressFolderView.setVisibility(View.GONE);
        }
    }
}
