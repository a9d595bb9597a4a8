/*
 * Lets the user walk the folders under the external directory and copy the bookmark file into the
 * chosen one. loadFolder is where the shown folder changes: it normalizes the path, lists and
 * sorts the visible subfolders, refreshes the list and updates the path label. Tapping a folder
 * opens it, back climbs one level until the root and then closes the screen, and confirm exports
 * into currentPath and closes whether or not the copy worked.
 */
package com.velvotro.browser.bookmark;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.common.ui.CommonTitleBar;
import com.velvotro.browser.folder.FileAdapter;
import com.velvotro.browser.folder.FileEntry;
import com.velvotro.browser.folder.OnFileClickListener;
import com.velvotro.browser.manager.SnifferPaths;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BookmarkExportActivity extends LemonBaseActivity implements View.OnClickListener {
    private ListView folderListView;
    /**
     * rootPath is the starting directory with a trailing separator; it bounds upward navigation
     * and is replaced by a label in the shown path.
     */
    private String rootPath;
    private FileAdapter folderAdapter;
    /**
     * After loadFolder, currentPath ends with the separator, so it can be compared to rootPath as
     * text and have a file name appended.
     */
    private String currentPath;
    private TextView confirmButton;
    private TextView currentFolderView;
    private CommonTitleBar titleBar;
    private List<FileEntry> folderList;

    private OnFileClickListener folderClickListener = new OnFileClickListener() {
        @Override
        public void onFileClick(String path, boolean isFolder) {
            loadFolder(path);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_download_dir);
        initViews();
        bindListeners();
        initFolderSelection();
    }

    private void initFolderSelection() {
        folderAdapter = new FileAdapter(this, folderClickListener);
        currentPath = SnifferPaths.getInstance().getExternalDir();
        if (!currentPath.endsWith(File.separator)) {
            currentPath += File.separator;
        }
        rootPath = currentPath;
        if (!TextUtils.isEmpty(rootPath)) {
            loadFolder(currentPath);
        }
    }

    private boolean navigateToParent() {
        File currentFolder = new File(currentPath);
        File parent = currentFolder.getParentFile();
        if (parent == null) {
            return false;
        }

        // Compared as strings, so the root is recognized only in the same trailing-separator form;
        // at the root this returns false and onBackPressed closes the screen.
        if (TextUtils.equals(rootPath, currentPath)) {
            return false;
        }
        // getAbsolutePath drops the trailing separator and loadFolder adds it back, so
        // /sdcard/Download/ goes to /sdcard and then to /sdcard/.
        currentPath = parent.getAbsolutePath();
        loadFolder(currentPath);
        return true;
    }

    private void sortFolders(List<FileEntry> files) {
        Collections.sort(files, new Comparator<FileEntry>() {
            @Override
            public int compare(FileEntry a, FileEntry b) {
                // String.compareTo orders by character code, so the sort is case-sensitive: Zeta
                // sorts before alpha.
                return a.name.compareTo(b.name);
            }
        });
    }

    private List<FileEntry> listFolders(String directoryPath) {
        File directory = new File(directoryPath);
        File[] files = directory.listFiles();
        List<FileEntry> folders = new ArrayList<>();
        // listFiles returns null when the path is not a readable directory; the folder then shows
        // as empty.
        if (files == null) {
            return folders;
        }
        for (File file : files) {
            FileEntry entry = new FileEntry();
            entry.isFolder = file.isDirectory();
            entry.name = file.getName();
            // Plain files and hidden folders whose names start with a dot are skipped; the name is
            // read first because the check needs it.
            if (!entry.isFolder || entry.name.startsWith(".")) {
                continue;
            }
            entry.path = file.getPath();
            entry.childCount = countSubDirectories(file);
            folders.add(entry);
        }
        return folders;
    }

    /**
     * Counts only direct children that are directories, hidden ones included; a folder that cannot
     * be listed counts as 0.
     */
    private int countSubDirectories(File rootDir) {
        File[] children = rootDir.listFiles();
        int count = 0;
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    ++count;
                }
            }
        }
        return count;
    }

    @Override
    public void onBackPressed() {
        if (!navigateToParent()) {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_img_back:
                onBackPressed();
                break;
            // finish runs as soon as the export returns, so the screen also closes on failure,
            // which is reported only by the toast.
            case R.id.btn_confirm:
                exportBookmarks();
                finish();
                overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
                break;
            default:
                break;
        }
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(this);
        findViewById(R.id.common_img_back).setOnClickListener(this);
    }

    private void initViews() {
        folderListView = (ListView) findViewById(R.id.lv_folders);
        confirmButton = (TextView) findViewById(R.id.btn_confirm);
        currentFolderView = (TextView) findViewById(R.id.tv_current_folder);
        titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.export_bookmarks));
    }

    private void exportBookmarks() {
        if (!currentPath.endsWith(File.separator)) {
            currentPath = currentPath + File.separator;
        }
        String sourcePath = BookmarkManager.getInstance().getBookmarkFilePath();
        // Each export gets a new name made from VC_bookmark_ plus the current time in
        // milliseconds, so a new export does not overwrite an earlier one unless both fall in the
        // same millisecond.
        String targetPath = currentPath + "VC_bookmark_" + System.currentTimeMillis() + ".json";
        boolean success = false;
        InputStream sourceStream = null;
        try {
            sourceStream = new FileInputStream(sourcePath);
            FileUtils.copyStreamToFile(sourceStream, new File(targetPath));
            // success is set only after copyStreamToFile returns without throwing; the source
            // stream is closed in finally on both paths.
            success = true;
        } catch (FileNotFoundException e) {
            Logger.logException(e);
        } catch (IOException e) {
            Logger.logException(e);
        } finally {
            if (sourceStream != null) {
                try {
                    sourceStream.close();
                } catch (IOException e) {
                    Logger.logException(e);
                }
            }
        }
        if (success) {
            CustomToast.getInstance().showTimedText(getString(R.string.export_bookmarks_success) + "\n" + getString(R.string.file_path) + targetPath, 4000);
            try {
                Uri uri = Uri.fromFile(new File(targetPath));
                // The media scanner broadcast asks Android to index the new file; a failure here
                // is only logged and does not change the success toast already shown.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                sendBroadcast(intent);
            } catch (Exception e2) {
                Logger.logException(e2);
            }
        } else {
            CustomToast.getInstance().showPlainText(getString(R.string.export_bookmarks_failed));
        }
    }

    private void loadFolder(String path) {
        String normalizedPath = path;
        if (!normalizedPath.endsWith(File.separator)) {
            normalizedPath = normalizedPath + File.separator;
        }
        currentPath = normalizedPath;
        folderList = listFolders(currentPath);
        sortFolders(folderList);
        folderAdapter.swapData(folderList);
        // The adapter is set again and the list scrolled to the top on each load, so a newly
        // opened folder starts at its first entry.
        folderListView.setAdapter(folderAdapter);
        folderListView.setSelection(0);
        updateCurrentFolderText();
    }

    private void updateCurrentFolderText() {
        String path = currentPath;
        String root = rootPath;
        if (root.endsWith(File.separator)) {
            // Trims the trailing separator from root and replaces it in currentPath with the phone
            // folder label, so with root /storage/emulated/0/ the path /storage/emulated/0/Music/
            // shows as the label followed by /Music/.
            root = root.substring(0, rootPath.length() - 1);
        }
        path = path.replace(root, getString(R.string.download_folder_phone));
        currentFolderView.setText(path);
    }
}
