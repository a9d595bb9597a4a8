/*
 * Shows the download settings screen: a switch for downloading only over Wi-Fi and a label for the
 * current download folder. The switch writes to ConfigManager, and because the activity also
 * listens to ConfigManager, a change to ENABLE_ONLY_WIFI_DOWNLOAD comes back through
 * onBooleanChanged, which syncs the switch and broadcasts the new value. Tapping the folder row
 * opens SettingDownloadPath, and a folder-changed broadcast received while this screen is alive
 * refreshes the label through updateDownloadPath. onCreate sets the call order, and onDestroy
 * undoes both registrations.
 */
package com.velvotro.browser.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.callback.PreferenceListener;
import com.velvotro.browser.R;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.common.ui.CommonTitleBar;
import com.velvotro.browser.downloadfolder.SettingDownloadPath;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.SnifferPaths;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.ConfigWrapper;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.view.switchbutton.SwitchButton;

public class SettingDownloadActivity extends LemonBaseActivity implements PreferenceListener,
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Stays null if onCreate stopped before registerFolderReceiver, which is why onDestroy checks
     * it before unregistering.
     */
    private BroadcastReceiver folderChangedReceiver;
    /**
     * Root prefixes that updateDownloadPath swaps for labels; an empty one turns its branch off.
     */
    private String phoneFolderPath;
    private String sdFolderPath;

    private CommonTitleBar titleBar;
    private SwitchButton wifiSwitch;
    private TextView downloadPathView;


    /**
     * The switch is set before bindListeners attaches its listener, so this initial value is not
     * written back. The folder is the stored key_down_root value, with SnifferPaths' download
     * directory as the fallback.
     */
    private void loadSettings() {
        boolean onlyWifiDownload = ConfigManager.getInstance().isOnlyWifiDownload();
        wifiSwitch.setChecked(onlyWifiDownload);
        getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        phoneFolderPath = SnifferPaths.getInstance().getExternalDir();
        sdFolderPath = SnifferPaths.getInstance().getExternalFilesDir2();
        String defaultPath = SnifferPaths.getInstance().getDownloadDir();
        String rootPath = ConfigWrapper.getString("key_down_root", defaultPath);
        updateDownloadPath(rootPath);
        ConfigManager.getInstance().addListener(this);
    }

    private void openDownloadPath() {
        Intent intent = new Intent(this, SettingDownloadPath.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    private void bindListeners() {
        findViewById(R.id.line_download_wifi).setOnClickListener(this);
        findViewById(R.id.line_download_path).setOnClickListener(this);

        wifiSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * The animated flip reaches onCheckedChanged, which is what stores the new value.
     */
    private void toggleWifiSwitch() {
        wifiSwitch.setCheckedAnimated(!wifiSwitch.isChecked());
    }


    private void findViews() {
        titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        downloadPathView = (TextView) findViewById(R.id.tv_download_path);
        wifiSwitch = (SwitchButton) findViewById(R.id.sb_download_wifi_lock);
    }


    /**
     * An empty path or a missing label view leaves the display unchanged. From TIRAMISU on, the
     * receiver is registered as not exported, so broadcasts from other apps do not reach it.
     */
    private void registerFolderReceiver() {
        folderChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (TextUtils.equals(action, "com.velvotro.browser.ACTION_DOWNLOAD_FOLDER_CHANGED")) {
                    Logger.logWarning("APP", "ACTION_DOWNLOAD_FOLDER_CHANGED");
                    String folderPath = intent.getStringExtra("key_down_root");
                    if (!TextUtils.isEmpty(folderPath) && null != downloadPathView) {
                        updateDownloadPath(folderPath);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velvotro.browser.ACTION_DOWNLOAD_FOLDER_CHANGED");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(folderChangedReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(folderChangedReceiver, filter);
        }
    }


    private void sendWifiOnlyBroadcast(boolean isChecked) {
        Intent intent = new Intent("com.velvotro.browser.ACTION_DOWNLOAD_ONLY_WIFI");
        intent.putExtra("key_only_wifi_download", isChecked);
        JuziApp.getInstance().sendBroadcast(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Only ENABLE_ONLY_WIFI_DOWNLOAD is handled, through ThreadManager.postUi. Setting the switch
     * here calls onCheckedChanged again, but the value then matches ConfigManager, so no second
     * write happens.
     */
    @Override
    public void onBooleanChanged(String s, final boolean b) {

        if (s.equals("ENABLE_ONLY_WIFI_DOWNLOAD")) {
            ThreadManager.postUi(new Runnable() {
                @Override
                public void run() {
                    wifiSwitch.setChecked(b);
                    sendWifiOnlyBroadcast(b);
                }
            });
        }
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_from_left,
                R.anim.slid_out_to_right);
    }

    @Override
    public void onIntChanged(String s, int i) {

    }

    @Override
    public void onStringChanged(String s, String s2) {

    }

    /**
     * Replaces a matching root with a localized label and stores the label text under
     * key_current_down_folder. For example, with phoneFolderPath /storage/emulated/0 and downPath
     * /storage/emulated/0/Download, the label becomes the phone-folder string followed by
     * /Download. replace swaps every occurrence of the root, not only the leading one. A null path
     * leaves the view untouched.
     */
    protected void updateDownloadPath(String downPath) {
        if (null == downPath) {
            return;
        }

        if (!TextUtils.isEmpty(phoneFolderPath) && downPath.startsWith(phoneFolderPath)) {
            String currentFolder = downPath.replace(phoneFolderPath, getString(R.string.download_folder_phone));
            downloadPathView.setText(currentFolder);
            ConfigWrapper.putString("key_current_down_folder", currentFolder);
            ConfigWrapper.apply();
        }

        // This check runs after the phone check, so a path that matches both roots ends up showing
        // and storing the SD label.
        if (!TextUtils.isEmpty(sdFolderPath) && downPath.startsWith(sdFolderPath)) {
            String currentFolder = downPath.replace(sdFolderPath, getString(R.string.download_folder_sd));
            downloadPathView.setText(currentFolder);
            ConfigWrapper.putString("key_current_down_folder", currentFolder);
            ConfigWrapper.apply();

        }
        // Without an SD card path, show the stored display path
        if (TextUtils.isEmpty(sdFolderPath)) {
            // The stored value is the one the phone branch just wrote, or an earlier one if
            // downPath matched neither root.
            if (!TextUtils.isEmpty(phoneFolderPath)) {
                String currentFolder = ConfigWrapper.getString("key_current_down_folder", "");
                downloadPathView.setText(currentFolder);
            }

        }
    }

    /**
     * Compares with the stored value first, so a switch set to match ConfigManager causes no
     * write.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.sb_download_wifi_lock:
                if (b != ConfigManager.getInstance().isOnlyWifiDownload()) {
                    ConfigManager.getInstance().setOnlyWifiDownload(b);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_download_path:
                openDownloadPath();
                break;

            case R.id.line_download_wifi:
                toggleWifiSwitch();
                break;
            default:
                break;
        }
    }

    /**
     * findViews must run first because the later steps use the views. Loading before binding keeps
     * the initial switch state from being written back.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_setting);
        findViews();
        loadSettings();
        bindListeners();
        registerFolderReceiver();
    }

    /**
     * Removes both registrations so the finished activity gets no further broadcasts or preference
     * callbacks.
     */
    @Override
    protected void onDestroy() {
        if(null != folderChangedReceiver){
            unregisterReceiver(folderChangedReceiver);
        }
        ConfigManager.getInstance().removeListener(this);
        super.onDestroy();
    }
}
