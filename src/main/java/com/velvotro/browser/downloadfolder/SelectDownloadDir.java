/*
 * Lets the user browse the folders under a root path given in the launching intent and pick one as
 * the download folder. readIntentArgs fixes that root and opens it through navigateTo, which
 * lists, sorts and shows the non-hidden subfolders and relabels the path header. Tapping a row
 * calls navigateTo again, and back climbs through navigateUp until the root is reached. Confirming
 * stores the current path through ConfigManager and under key_down_root in ConfigWrapper,
 * broadcasts ACTION_DOWNLOAD_FOLDER_CHANGED with it and closes the screen.
 */
package com.velvotro.browser.downloadfolder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.folder.FileAdapter;
import com.velvotro.browser.folder.FileEntry;
import com.velvotro.browser.folder.OnFileClickListener;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.utils.ConfigWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectDownloadDir extends LemonBaseActivity implements View.OnClickListener {


    private TextView currentFolderText;
    private ListView listView;
    private TextView confirmButton;

    /**
     * Starting folder from the intent, always ending in a separator; navigateUp stops here and
     * updatePathLabel swaps this prefix for a storage label.
     */
    private String rootPath;
    /**
     * Folder being shown; navigateTo keeps it ending in a separator, so string comparison against
     * rootPath works.
     */
    private String currentPath;
    private FileAdapter adapter;

    private List<FileEntry> entries;

    /**
     * 0 labels the root as phone storage, 1 as SD card; any other value leaves the raw path in the
     * header.
     */
    private int downloadType;

    /**
     * Returns false when already at the root or at the filesystem root, which lets onBackPressed
     * close the screen instead. Example: root "/s/", current "/s/a/" gives parent "/s", which
     * navigateTo turns into "/s/", so the next call matches rootPath and stops.
     */
    private boolean navigateUp() {
        File f = new File(currentPath);
        File parent = f.getParentFile();
        if (parent == null) {
            return false;
        }
        if (TextUtils.equals(rootPath, currentPath)) {
            return false;
        }
        currentPath = parent.getAbsolutePath();
        navigateTo(currentPath);
        return true;
    }

    private OnFileClickListener folderListener = new OnFileClickListener() {

        @Override
        public void onFileClick(String path, boolean up) {
            navigateTo(path);
        }

    };

    /**
     * Counts only direct subdirectories, hidden ones included; an unreadable folder yields null
     * from listFiles and counts as 0.
     */
    private int countSubDirs(File dir) {
        int count = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    count++;
                }
            }
        }
        return count;
    }

    private void sortEntries(List<FileEntry> entries) {
        // String.compareTo is case-sensitive, so "Zoo" sorts before "apps".
        Collections.sort(entries, new Comparator<FileEntry>() {

            @Override
            public int compare(FileEntry lhs, FileEntry rhs) {
                return lhs.name.compareTo(rhs.name);
            }
        });
    }

    /**
     * The adapter must exist before navigateTo runs, since navigateTo hands it each new list.
     */
    private void readIntentArgs() {
        adapter = new FileAdapter(this, folderListener);
        currentPath = getIntent().getStringExtra("key_down_root");
        downloadType = getIntent().getIntExtra("key_down_type", 0);

        if (!currentPath.endsWith(File.separator)) {
            currentPath += File.separator;
        }

        // The root is taken after the separator is appended, keeping it in the same form
        // navigateTo gives currentPath.
        rootPath = currentPath;
        if (!TextUtils.isEmpty(rootPath)) {
            navigateTo(currentPath);
        }
    }

    private void navigateTo(String path) {
        if (!path.endsWith(File.separator)) {
            path += File.separator;
        }

        currentPath = path;
        entries = listFolders(path);
        sortEntries(entries);
        adapter.swapData(entries);
        // Setting the adapter again and selecting row 0 scrolls every newly opened folder back to
        // the top.
        listView.setAdapter(adapter);
        listView.setSelection(0);
        updatePathLabel();
    }

    /**
     * Returns an empty list when the path is not a readable directory, so the screen shows no rows
     * rather than failing.
     */
    private List<FileEntry> listFolders(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        List<FileEntry> entries = new ArrayList<FileEntry>();
        if (files == null) {
            return entries;
        }

        for (File f : files) {
            FileEntry entry = new FileEntry();
            entry.isFolder = f.isDirectory();
            entry.name = f.getName();
            if (!entry.isFolder) {
                continue;
            }

            // hidden folders are not listed
            if (entry.name.startsWith(".")) {
                continue;
            }

            // getPath has no trailing separator; navigateTo adds it when this entry is opened.
            entry.path = f.getPath();
            entry.childCount = countSubDirs(f);

            entries.add(entry);
        }

        return entries;
    }

    private void bindViews() {
        listView = (ListView) findViewById(R.id.lv_folders);
        confirmButton = (TextView) findViewById(R.id.btn_confirm);
        currentFolderText = (TextView) findViewById(R.id.tv_current_folder);
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(this);
        findViewById(R.id.common_img_back).setOnClickListener(this) ;
    }

    private void updatePathLabel() {
        String path = currentPath;
        String root = rootPath;
        // Trimming the separator lets the root folder itself show as the label plus "/". Example:
        // root "/s/" becomes "/s", so "/s/" shows as "<label>/" and "/s/a/" as "<label>/a/".
        if (root.endsWith(File.separator)) {
            root = root.substring(0, root.length() - 1);
        }
        if (downloadType == 0) {
            path = path.replace(root, getString(R.string.download_folder_phone));
        } else if (downloadType == 1){
            path = path.replace(root, getString(R.string.download_folder_sd));
        }

        currentFolderText.setText(path);
    }




    @Override
    public void onBackPressed() {
        // Back moves one folder up, and only leaves the screen once navigateUp reports the root.
        boolean ret = navigateUp();
        if (!ret) {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before readIntentArgs, because navigateTo writes to the list and the
        // header.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_download_dir);
        bindViews();
        bindListeners();
        readIntentArgs();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_confirm:
                if (!currentPath.endsWith(File.separator)){
                    currentPath += File.separator ;
                }
                // The path is both saved in config and broadcast, so an open settings screen can
                // refresh its label.
                ConfigManager.getInstance().setCurrentDownFolder(currentPath);
                ConfigWrapper.putString("key_down_root", currentPath);
                ConfigWrapper.apply();
                Intent intent = new Intent("com.velvotro.browser.ACTION_DOWNLOAD_FOLDER_CHANGED");
                intent.putExtra("key_down_root", currentPath);
                JuziApp.getInstance().sendBroadcast(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
                break ;
            case R.id.common_img_back:
                onBackPressed();
                break ;
        }
    }

}
