/*
 * Lets the user browse the external directory from SnifferPaths, open subfolders and pick a file
 * to import as bookmarks. Each listing goes through showDirectory, which adds a trailing separator
 * to the path, loads the non-hidden entries, sorts them by name, hands them to the adapter and
 * refreshes the path label. rootDir and currentDir are the shared state, and rootDir acts as the
 * floor: back presses climb one folder at a time and only close the screen once the current folder
 * is the root. Tapping a file asks for confirmation, and OK passes the file to
 * BookmarkManager.loadFile and shows a success or failure toast.
 */
package com.velvotro.browser.bookmark;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.common.ui.CommonDialog;
import com.velvotro.browser.common.ui.CommonTitleBar;
import com.velvotro.browser.folder.FileAdapter;
import com.velvotro.browser.folder.FileEntry;
import com.velvotro.browser.folder.OnFileClickListener;
import com.velvotro.browser.manager.SnifferPaths;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 用于导入bookmark时选择download的文件并导入
 */
public class BookmarkImportActivity extends LemonBaseActivity implements View.OnClickListener {

    private ListView folderList;
    private TextView currentFolderView;
    private CommonTitleBar titleBar;
    private FileAdapter adapter;

    private List<FileEntry> folderItems;
    /**
     * Set once in initDirectory, already ending in a separator; navigateUp stops here and
     * updatePathText swaps this prefix for a localized label.
     */
    private String rootDir; // 根目录
    /**
     * After showDirectory this always ends with a separator, so string comparisons with rootDir
     * line up.
     */
    private String currentDir; // 当前目录

    private OnFileClickListener folderSelectListener = new OnFileClickListener() {
        @Override
        public void onFileClick(String path, boolean isFolder) {

            // Folders open in place with no prompt; only files go through the confirmation dialog.
            if(isFolder) {
                showDirectory(path);
            } else {
                // 提示导入文件=》path
                final CommonDialog dialog = new CommonDialog(BookmarkImportActivity.this,
                        BookmarkImportActivity.this.getString(R.string.import_bookmarks),
                        BookmarkImportActivity.this.getString(R.string.import_bookmarks_tips, path));
                dialog.setCancelButton(BookmarkImportActivity.this.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setOkButton(BookmarkImportActivity.this.getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The dialog closes first, then the import runs directly inside this click
                        // handler.
                        importBookmarks(path);
                    }
                });
                dialog.show();
            }

        }
    };

    /**
     * If could navigate up, then navigate up
     * @return true if navigate up is performed, or else false
     */
    private boolean navigateUp() {

        File currentDirectory = new File(currentDir);
        File parent;
        // getParentFile is null at the filesystem root, so there is nothing to go up to.
        if ((parent = currentDirectory.getParentFile()) == null) {
            return false;
        }

        // 如果当前目录是根目录, 则不能继续navigate
        if (TextUtils.equals(rootDir, currentDir)) {
            return false;
        }

        // For example, "/sdcard/Download/books/" gives the parent "/sdcard/Download", and
        // showDirectory turns it back into "/sdcard/Download/".
        currentDir = parent.getAbsolutePath();
        showDirectory(currentDir);

        return true;
    }

    /**
     * Load files and folders of the directory specified by path parameter
     *
     * @param path directory path
     * @return list of file entries under the directory path
     */
    private List<FileEntry> loadFiles(String path) {

        File parent = new File(path);
        // listFiles returns null when the path is not a readable directory; that case yields an
        // empty list instead of failing.
        File[] rawFiles = parent.listFiles();

        List<FileEntry> files = new ArrayList<FileEntry>();
        if (rawFiles == null) {
            return files;
        }

        for (File f : rawFiles) {
            FileEntry entry = new FileEntry();
            entry.isFolder = f.isDirectory();
            entry.name = f.getName();

            //  略过隐藏文件
            if (entry.name.startsWith(".")) {
                continue;
            }

            entry.path = f.getPath();
            // Each kept entry costs one more look into the file system to count its children.
            entry.childCount = FileUtils.countChildren(f);

            files.add(entry);
        }

        return files;
    }

    private void updatePathText() {
        // The trailing separator is dropped from the root before replacing it, so root
        // "/sdcard/Download/" and current "/sdcard/Download/books/" show as the label followed by
        // "/books/".
        String path = currentDir.replace(rootDir.endsWith(File.separator)?
                rootDir.substring(0, rootDir.length()-1) : rootDir ,
                getString(R.string.download_folder_phone));
        currentFolderView.setText(path);
    }

    private void initViews() {

        folderList = (ListView) findViewById(R.id.lv_folders);
        currentFolderView = (TextView) findViewById(R.id.tv_current_folder);
        titleBar = (CommonTitleBar) findViewById(R.id.title_bar);

        View confimView = findViewById(R.id.rl_confirm);
        // The confirm bar from the shared layout is hidden because a file is picked by tapping it.
        confimView.setVisibility(View.GONE);

        titleBar.setTitle(getString(R.string.import_bookmarks));
    }

    private void importBookmarks(String path) {
        File file = new File(path);
        boolean result = BookmarkManager.getInstance().loadFile(file);
        if(result) {
            // The loaded flag is set only when loadFile reports success.
            BookmarkManager.getInstance().loaded = true;
            CustomToast.getInstance().showPlainText(getString(R.string.import_bookmarks_success));
        } else {
            CustomToast.getInstance().showPlainText(getString(R.string.import_bookmarks_failed));
        }

    }

    private void sortFiles(List<FileEntry> entries) {
        Collections.sort(entries, new Comparator<FileEntry>() {
            @Override
            public int compare(FileEntry lhs, FileEntry rhs) {
                // The comparison is plain and case-sensitive, and folders and files are mixed
                // together, so "Zeta" sorts before "alpha".
                return lhs.name.compareTo(rhs.name);
            }
        });
    }

    private void bindListeners() {
        findViewById(R.id.common_img_back).setOnClickListener(this);
    }

    private void initDirectory() {
        adapter = new FileAdapter(this, folderSelectListener);
        currentDir = SnifferPaths.getInstance().getExternalDir();
        // The separator is added before rootDir is copied, so rootDir matches currentDir exactly
        // once showDirectory has normalized it.
        if (!currentDir.endsWith(File.separator)) {
            currentDir = currentDir + File.separator;
        }
        rootDir = currentDir;
        if (!TextUtils.isEmpty(rootDir)) {
            showDirectory(currentDir);
        }
    }

    private void showDirectory(String parentDir) {
        currentDir = parentDir.endsWith(File.separator)?
                parentDir : parentDir + File.separator;
        folderItems = loadFiles(currentDir);
        sortFiles(folderItems);

        adapter.swapData(folderItems);
        // Setting the same adapter again makes the list rebuild from the swapped data.
        folderList.setAdapter(adapter);

        // Every new folder opens scrolled to its first entry.
        folderList.setSelection(0);

        updatePathText();
    }

    /////////////////////////////////////////////////////////
    ///////////////// Override  methods           ///////////
    /////////////////////////////////////////////////////////
    @Override
    public void onBackPressed() {
        // Back first goes up a folder; the activity finishes, with the slide-out animation, only
        // when navigateUp cannot climb.
        if (!navigateUp()) {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar's back icon goes through onBackPressed, so it also climbs folders
            // before leaving.
            case R.id.common_img_back:
                onBackPressed();
                break;
        }
    }


    /////////////////////////////////////////////////////////
    ///////////////// LifeCircle methods           ///////////
    /////////////////////////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_download_dir);

        // Views have to be found before initDirectory, because showDirectory writes to folderList
        // and currentFolderView.
        initViews();
        bindListeners();
        initDirectory();
    }

}
