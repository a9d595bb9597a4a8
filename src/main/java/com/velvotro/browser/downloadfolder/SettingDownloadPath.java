/*
 * Shows the phone and SD download destinations with their free and total space, and marks which
 * one holds the saved download folder. refreshStorageInfo reads both roots from SnifferPaths,
 * fills or hides each row and labels the current folder through updateCurrentFolder. Tapping phone
 * opens SelectDownloadDir on the phone root; tapping SD either confirms and writes the app's own
 * Download directory on the SD volume, or on API 18 and below opens SelectDownloadDir on the SD
 * root. Each route broadcasts ACTION_DOWNLOAD_FOLDER_CHANGED, which the receiver registered in
 * onCreate and removed in onDestroy turns into a label refresh.
 */
package com.velvotro.browser.downloadfolder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.common.ui.CommonDialog;
import com.velvotro.browser.manager.SnifferPaths;
import com.velvotro.browser.utils.ConfigWrapper;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.Logger;

import java.io.File;

public class SettingDownloadPath extends LemonBaseActivity implements View.OnClickListener {

    private TextView spaceText1;
    private TextView spaceText2;
    private View downloadDest1;
    private View downloadDest2;
    private ImageView checkIcon1;
    private ImageView checkIcon2;

    private ProgressBar progress1;
    private ProgressBar progress2;

    private TextView currentDestText;

    /**
     * Both roots are set by refreshStorageInfo and then read by updateCurrentFolder,
     * useSdDownloadDir and the folder-picker launches; an empty value hides that destination.
     */
    private String phoneRoot;
    private String sdRoot;
    private BroadcastReceiver folderChangedReceiver;

    @Override
    public void finish() {
        super.finish();
    }

    private void refreshStorageInfo() {
        getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        phoneRoot = SnifferPaths.getInstance().getExternalDir();
        sdRoot = SnifferPaths.getInstance().getExternalFilesDir2();
        if (!TextUtils.isEmpty(phoneRoot)) {
            downloadDest1.setVisibility(View.VISIBLE);

            File phoneDir = new File(phoneRoot);
            // Sizes are cut to decimal megabytes so they fit the progress bar's int range.
            // Example: 64,000,000,000 bytes total and 10,000,000,000 usable give max 64000 and
            // progress 54000, so the bar shows used space.
            int total = (int) (phoneDir.getTotalSpace() / 1000L / 1000L);
            int free = (int) (phoneDir.getUsableSpace() / 1000L / 1000L);
            // The text uses the exact byte counts, not the rounded megabyte values.
            spaceText1.setText(getString(R.string.download_folder_space,
                    FileUtils.formatSize(phoneDir.getUsableSpace()),
                    FileUtils.formatSize(phoneDir.getTotalSpace())));
            progress1.setMax(total);
            progress1.setProgress(total - free);

        } else {
            downloadDest1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(sdRoot)) {
            downloadDest2.setVisibility(View.VISIBLE);

            File sdDir = new File(sdRoot);
            int total = (int) (sdDir.getTotalSpace() / 1000L / 1000L);
            int free = (int) (sdDir.getUsableSpace() / 1000L / 1000L);
            spaceText2.setText(getString(R.string.download_folder_space,
                    FileUtils.formatSize(sdDir.getUsableSpace()),
                    FileUtils.formatSize(sdDir.getTotalSpace())));
            progress2.setMax(total);
            progress2.setProgress(total - free);

        } else {
            downloadDest2.setVisibility(View.GONE);
        }
        // With nothing saved under key_down_root, the SnifferPaths default download directory is
        // marked as current.
        updateCurrentFolder(ConfigWrapper.getString("key_down_root", SnifferPaths.getInstance().getDownloadDir()));
    }

    private void useSdDownloadDir() {
        String[] volumes = SnifferPaths.getInstance().getVolumePaths();
        // A null list or a single volume is treated as no SD card present.
        if (volumes == null || volumes.length == 1) {
            CustomToast.getInstance().showPlainResText(R.string.download_folder_sd_removed);
            return;
        }

        String path = null;
        File folder = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (folder != null && folder.exists()) {
            // Swaps the phone-root prefix of the app's own Download directory for the SD root.
            // Example: phoneRoot "/p", sdRoot "/s" and "/p/Android/data/<package>/files/Download"
            // give "/s/Android/data/<package>/files/Download".
            path = folder.getAbsolutePath().replace(phoneRoot, sdRoot);
        } else {
            // Without that directory, the same Android/data/<package>/files/Download layout is
            // built by hand under the SD root.
            path = sdRoot + File.separator + "Android/data" + File.separator
                    + getPackageName() + File.separator + "files" + File.separator + "Download";
        }

        if (!path.endsWith(File.separator)) {
            path += File.separator;
        }

        folder = new File(path);
        if (!folder.exists()) {
            try {
                // A thrown exception or a false return from mkdirs aborts before the path is saved.
                if (!folder.mkdirs()) {
                    CustomToast.getInstance().showPlainResText(R.string.add_shortcut_failed);
                    return;
                }
            } catch (Exception e) {
                Logger.logException(e);
                CustomToast.getInstance().showPlainResText(R.string.add_shortcut_failed);
                return;
            }
        }

        // Saved and broadcast only after the folder exists; this screen's own receiver then
        // updates the label and check icons.
        ConfigWrapper.putString("key_down_root", path);
        ConfigWrapper.apply();

        Intent intent = new Intent("com.velvotro.browser.ACTION_DOWNLOAD_FOLDER_CHANGED");
        intent.putExtra("key_down_root", path);
        JuziApp.getInstance().sendBroadcast(intent);
        CustomToast.getInstance().showPlainResText(R.string.download_folder_selected_sd);
    }

    /**
     * The receiver refreshes the label whenever any screen broadcasts a new folder with a
     * non-empty path.
     */
    private void registerFolderReceiver() {
        folderChangedReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (TextUtils.equals(intent.getAction(), "com.velvotro.browser.ACTION_DOWNLOAD_FOLDER_CHANGED")) {
                    Logger.logWarning("APP", "ACTION_DOWNLOAD_FOLDER_CHANGED");
                    String folder = intent.getStringExtra("key_down_root");
                    // Skips updates when the view is not bound or the broadcast has no path.
                    if (!TextUtils.isEmpty(folder) && currentDestText != null) {
                        updateCurrentFolder(folder);
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velvotro.browser.ACTION_DOWNLOAD_FOLDER_CHANGED");
        // From API 33, registering with RECEIVER_NOT_EXPORTED limits delivery to broadcasts from
        // this app; older levels take no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(folderChangedReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(folderChangedReceiver, intentFilter);
        }
    }

    /**
     * Only the OK button writes the SD folder; cancel just closes the dialog.
     */
    private void showSdConfirmDialog() {
        final CommonDialog dialog = new CommonDialog(SettingDownloadPath.this,
                getString(R.string.tips),
                getString(R.string.download_folder_alert_19));
        dialog.setCancelButton(getString(R.string.cancel), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOkButton(getString(R.string.ok), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                useSdDownloadDir();
            }
        });
        dialog.show();
    }

    private void chooseSdFolder() {
        String[] volumes = SnifferPaths.getInstance().getVolumePaths();
        if (volumes == null || volumes.length == 1) {
            CustomToast.getInstance().showPlainResText(R.string.download_folder_sd_removed);
        } else {
            // Above API 18 the SD choice is fixed to the app's own directory after confirmation;
            // at 18 and below the user browses the SD root freely.
            if (Build.VERSION.SDK_INT > 18) {
                showSdConfirmDialog();
            } else {
                Intent intent = new Intent(SettingDownloadPath.this, SelectDownloadDir.class);
                intent.putExtra("key_down_root", sdRoot);
                intent.putExtra("key_down_type", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            }
        }
    }

    private void bindViews() {
        spaceText1 = (TextView) findViewById(R.id.tv_space1);
        spaceText2 = (TextView) findViewById(R.id.tv_space2);

        downloadDest1 = findViewById(R.id.downlaod_dest1);
        downloadDest2 = findViewById(R.id.downlaod_dest2);

        checkIcon1 = (ImageView) findViewById(R.id.iv_dest1);
        checkIcon2 = (ImageView) findViewById(R.id.iv_dest2);

        progress1 = (ProgressBar) findViewById(R.id.progress1);
        progress2 = (ProgressBar) findViewById(R.id.progress2);

        currentDestText = (TextView) findViewById(R.id.current_dest);
    }

    private void setClickListeners() {
        downloadDest1.setOnClickListener(this);
        downloadDest2.setOnClickListener(this);
        findViewById(R.id.common_img_back).setOnClickListener(this);
    }

    /**
     * 更新下载路径
     */
    protected void updateCurrentFolder(String path) {
        if (path == null) {
            return;
        }

        if (!TextUtils.isEmpty(phoneRoot) && path.startsWith(phoneRoot)) {
            String label = path.replace(phoneRoot, getString(R.string.download_folder_phone));
            currentDestText.setText(getString(R.string.current_download_folder, label));

            ConfigWrapper.putString("key_current_down_folder", label);
            ConfigWrapper.apply();
            checkIcon1.setImageResource(R.drawable.folder_checked);
            checkIcon2.setImageResource(R.drawable.folder_uncheck);
        }

        if (!TextUtils.isEmpty(sdRoot) && path.startsWith(sdRoot)) {
            String label = path.replace(sdRoot, getString(R.string.download_folder_sd));
            currentDestText.setText(getString(R.string.current_download_folder, label));

            ConfigWrapper.putString("key_current_down_folder", label);
            ConfigWrapper.apply();
            checkIcon1.setImageResource(R.drawable.folder_uncheck);
            checkIcon2.setImageResource(R.drawable.folder_checked);
        }

        if (TextUtils.isEmpty(sdRoot) && !TextUtils.isEmpty(phoneRoot)) {
            String folder = ConfigWrapper.getString("key_current_down_folder", "");
            currentDestText.setText(getString(R.string.current_download_folder, folder));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_download_path);
        bindViews();
        setClickListeners();
        refreshStorageInfo();
        registerFolderReceiver();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.downlaod_dest1:
                // Type 0 makes SelectDownloadDir label the root as phone storage.
                Intent intent = new Intent(SettingDownloadPath.this, SelectDownloadDir.class);
                intent.putExtra("key_down_root", phoneRoot);
                intent.putExtra("key_down_type", 0);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;

            case R.id.downlaod_dest2:
                chooseSdFolder();
                break;

            case R.id.common_img_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Guarded because the receiver is only created once onCreate reaches
        // registerFolderReceiver.
        if (folderChangedReceiver != null) {
            unregisterReceiver(folderChangedReceiver);
        }
        super.onDestroy();
    }

}
