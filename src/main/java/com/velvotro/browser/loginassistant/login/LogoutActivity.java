/*
 * Shows the signed-in account's avatar and name, lets the user replace the avatar, and holds the
 * cloud-sync switches. To change the avatar, tapping it opens a source dialog. A camera result
 * (request 2) or a gallery result (request 1) is sent to ImageClipActivity (request 3). The
 * clipped file is decoded into mBitmap and mAvatarPath, and with mAvatarEdit set, freshView swaps
 * the settings list for a save button. Saving uploads the file through LoginManager, copies it
 * into AVATAR_DIR and records the new path and time in the account data and ConfigManager. Each
 * switch writes a pc_* flag through ConfigWrapper. The page is registered on EventBus from
 * onCreate to onDestroy, and a SyncMarker event closes it.
 */
package com.velvotro.browser.loginassistant.login;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.callback.GenericCallback;
import com.velvotro.browser.callback.ResultCallback;
import com.velvotro.browser.R;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.common.ui.CommonTitleBar;
import com.velvotro.browser.common.ui.LoadingDialog;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.SnifferPaths;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.sync.HomeSiteSync;
import com.velvotro.browser.sync.SettingSyncService;
import com.velvotro.browser.sync.SyncManager;
import com.velvotro.browser.sync.UserHomeSiteService;
import com.velvotro.browser.sync.SyncMarker;
import com.velvotro.browser.utils.ConfigWrapper;
import com.velvotro.browser.utils.BitmapUtils;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.utils.HttpUtils;
import com.velvotro.browser.utils.ImageLoader;
import com.velvotro.browser.vclibrary.bean.login.UserAccountData;
import com.velvotro.browser.view.ImageSourceDialog;
import com.velvotro.browser.view.clipview.view.CircleImageView;
import com.velvotro.browser.view.switchbutton.SwitchButton;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One onClick and one onCheckedChanged serve every view; both dispatch on the view id, so a new
 * row or switch needs a case in the matching switch statement.
 */
public class LogoutActivity extends LemonBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = LogoutActivity.class.getSimpleName();
    /**
     * Avatar files live under the sniffer image directory; TEMP_DIR holds camera captures and
     * re-encoded clips before upload and is wiped by saveClippedAvatar.
     */
    public static final String AVATAR_DIR = SnifferPaths.getInstance().getImageDir() + "avatar/";
    public static final String TEMP_DIR = AVATAR_DIR + "temp/";
    private CircleImageView mAvatarIdentifyImg;
    private Button btn_save_avatar;
    private TextView mUserNameTv;
    private RelativeLayout mBookmarkLayout;
    private RelativeLayout mHomePageIconLayout;
    private RelativeLayout mBrowserSetLayout;
    private RelativeLayout mSyncInWifi;
    private RelativeLayout mTagLayout;
    private ImageView mLogOutButton;

    private SwitchButton mBookmarkSwitch;
    private SwitchButton mHomePageIconSwitch;
    private SwitchButton mTagSwitch;
    private SwitchButton mBrowserSettingSwitch;
    private SwitchButton mSyncInWifiSwitch;
    private ScrollView setting_scrollview;
    /**
     * Path of the clipped image from request 3; when set, saving uploads this file as is instead
     * of re-encoding mBitmap.
     */
    private String mAvatarPath;
    private UserAccountData mUserAccountData;
    private LoadingDialog mProgressDialog;
    /**
     * Decoded clipped avatar; together with mAvatarEdit it decides whether the save button shows,
     * and it is recycled on a new pick and on destroy.
     */
    private Bitmap mBitmap;
    /**
     * Set true when clipping starts, false when the avatar is tapped again or an upload succeeds.
     */
    private boolean mAvatarEdit;
    /**
     * Guards the delayed progress dialog: if hideProgressDialog or onDestroy clears it within the
     * 500 ms delay, the dialog is never shown.
     */
    private boolean mShowProgress = true;
    /**
     * File name shared between the camera launch and its result, so request 2 can find the
     * captured file.
     */
    private String mImageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be looked up before listeners are bound and before initData fills them, since
        // both dereference the fields.
        setContentView(R.layout.activity_logout);
        initTitleBar();
        initViews();
        bindViewListener();
        initData();
        // Registered last and unregistered in onDestroy so SyncMarker events reach only a live
        // page.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the clipped bitmap's pixel memory at once rather than waiting for
        // collection.
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
        // Cleared so that a delayed show posted by showProgressDelay does nothing after destroy.
        mShowProgress = false;
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets the switches from stored config, then shows the account avatar and name. When a null
     * account is returned, the switches are still set and nothing else is filled in.
     */
    private void initData() {
        initSwitchStatus();
        mUserAccountData = JuziApp.getUserAccountData();
        if (mUserAccountData != null) {
            String remotePath = mUserAccountData.getAvatar();
            String localUserAvatarPath = ConfigManager.getInstance().getUserAvatarPath();
            Logger.logError(TAG, " userAvatar = " + remotePath + " getAvatarLastModified = " + mUserAccountData.getAvatarLastModified() + " localUserAvatarPath = " + localUserAvatarPath);
            if (mUserAccountData.getAvatar() != null) {
                // The remote avatar is loaded with the locally stored file as placeholder drawable
                // and the default head resource as the fallback.
                ImageLoader.loadImage(this, remotePath, mUserAccountData.getAvatarLastModified(), mAvatarIdentifyImg,
                        Drawable.createFromPath(localUserAvatarPath), R.drawable.menu_default_head);
                    // When no local copy is recorded or ConfigManager reports it stale, the remote
                    // image is downloaded; only success records the path, and an error leaves the
                    // stored path as it was.
                    if (localUserAvatarPath == null || !ConfigManager.getInstance().isAvatarUpToDate()) {
                        // Uses the same buildAvatarFileName(false) name as the upload success
                        // path, so a download and an upload both target one file.
                        final String avatarPath = AVATAR_DIR + ConfigManager.getInstance().buildAvatarFileName(false);
                        ImageLoader.saveImage(getApplicationContext(), remotePath, mUserAccountData.getAvatarLastModified(), avatarPath, new ResultCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                ConfigManager.getInstance().setUserAvatarPath(avatarPath);
                            }
                            @Override
                            public void onError(String errorMsg) {

                            }
                        });
                    }
            }
            // An empty or null username leaves the layout's default text in place.
            if (!TextUtils.isEmpty(mUserAccountData.getUsername())) {
                mUserNameTv.setText(mUserAccountData.getUsername());
            }
        }
    }

    private void initViews() {
        mAvatarIdentifyImg = findViewById(R.id.iv_login_user_avatar);
        setting_scrollview = (ScrollView) findViewById(R.id.setting_scrollview);
        btn_save_avatar = (Button) findViewById(R.id.btn_save_avatar);
        mUserNameTv = (TextView) findViewById(R.id.tv_login_username);
        mBookmarkLayout = findViewById(R.id.log_bookmark);
        mHomePageIconLayout = findViewById(R.id.homepage_icon);
        mBrowserSetLayout = findViewById(R.id.browser_set);
        mTagLayout = findViewById(R.id.tag);
        mSyncInWifi = findViewById(R.id.sync_in_wifi);
        mLogOutButton = findViewById(R.id.iv_log_set);
        mBookmarkSwitch = findViewById(R.id.sb_bookmark);
        mHomePageIconSwitch = findViewById(R.id.sb_homepage_icon);
        mBrowserSettingSwitch = findViewById(R.id.sb_browser_setting);
        mTagSwitch = findViewById(R.id.sb_tag);
        mSyncInWifiSwitch = findViewById(R.id.sb_sync_in_wifi);
    }

    /**
     * The avatar, save button and each row go to onClick; the five switches go to
     * onCheckedChanged.
     */
    private void bindViewListener() {
        mAvatarIdentifyImg.setOnClickListener(this);
        btn_save_avatar.setOnClickListener(this);
        mBookmarkLayout.setOnClickListener(this);
        mHomePageIconLayout.setOnClickListener(this);
        mBrowserSetLayout.setOnClickListener(this);
        mTagLayout.setOnClickListener(this);
        mSyncInWifi.setOnClickListener(this);
        mLogOutButton.setOnClickListener(this);

        mBookmarkSwitch.setOnCheckedChangeListener(this);
        mHomePageIconSwitch.setOnCheckedChangeListener(this);
        mBrowserSettingSwitch.setOnCheckedChangeListener(this);
        mTagSwitch.setOnCheckedChangeListener(this);
        mSyncInWifiSwitch.setOnCheckedChangeListener(this);
    }

    private void initTitleBar() {
        CommonTitleBar mTitleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTitleBarBackground(R.color.common_title_bar_blue);
        mTitleBar.setTitleColor(R.drawable.common_tv_title_white_selector);
        mTitleBar.setBackImg(R.drawable.common_title_white_left);
    }

    /**
     * A switch turned on syncs its part at once, whatever the network (sync type 0).
     */
    private void startSync(Class<?> service) {
        startService(new Intent(this, service).putExtra("sync_type", 0)
                .putExtra("user_token", ConfigManager.getInstance().getToken())
                .putExtra("user_id", ConfigManager.getInstance().getUserId()));
    }

    /**
     * For each switch, logs an on/off analytics event and saves the state under its pc_* key, then
     * applies it. Turning homepage icons off resets HomeSiteSync's stored local time to "" for the
     * stored user id. Turning browser settings off asks SyncManager to delete remote data. Only
     * those two start a sync service when turned on; bookmark, tag and Wi-Fi-only just store the
     * flag.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (buttonView.getId()) {
            case R.id.sb_bookmark:
                if (isChecked) {
                    UrlUtils.logKeyValue("个人中心", "云同步", "书签同步-开");
                } else {
                    UrlUtils.logKeyValue("个人中心", "云同步", "书签同步-关");
                }
                ConfigWrapper.putBoolean("pc_bookmark", isChecked);
                ConfigWrapper.apply();
                break;
            case R.id.sb_homepage_icon:
                if (isChecked) {
                    UrlUtils.logKeyValue("个人中心", "云同步", "主页图标同步-开");
                } else {
                    UrlUtils.logKeyValue("个人中心", "云同步", "主页图标同步-关");
                    // The user id comes from the stored "userID" string, with "" when it is
                    // absent.
                    HomeSiteSync.getInstance().saveLocalTime(ConfigWrapper.getString("userID", ""), "");
                }
                ConfigWrapper.putBoolean("pc_homepage", isChecked);
                ConfigWrapper.apply();
                // The flag is written and applied before the service is started.
                if (isChecked) {
                    startSync(UserHomeSiteService.class);
                }
                break;
            case R.id.sb_browser_setting:
                if (isChecked) {
                    UrlUtils.logKeyValue("个人中心", "云同步", "浏览器设置同步-开");
                } else {
                    UrlUtils.logKeyValue("个人中心", "云同步", "浏览器设置同步-关");
                    // Called with the stored user id, falling back to "" like the homepage case.
                    SyncManager.getInstance().deleteRemoteData(ConfigWrapper.getString("userID", ""), "");
                }
                ConfigWrapper.putBoolean("pc_browser_setting", isChecked);
                ConfigWrapper.apply();
                if (isChecked) {
                    startSync(SettingSyncService.class);
                }
                break;
            case R.id.sb_tag:
                if (isChecked) {
                    UrlUtils.logKeyValue("个人中心", "云同步", "标签同步-开");
                } else {
                    UrlUtils.logKeyValue("个人中心", "云同步", "标签同步-关");
                }
                ConfigWrapper.putBoolean("pc_tag", isChecked);
                ConfigWrapper.apply();
                break;
            case R.id.sb_sync_in_wifi:
                if (isChecked) {
                    UrlUtils.logKeyValue("个人中心", "云同步", "仅在wifi下自动同步-开");
                } else {
                    UrlUtils.logKeyValue("个人中心", "云同步", "仅在wifi下自动同步-关");
                }
                ConfigWrapper.putBoolean("pc_sync_in_wifi", isChecked);
                ConfigWrapper.apply();
                break;
        }
    }

    /**
     * Dispatches taps: the avatar starts a new pick, the save button uploads, and each settings
     * row flips its switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_login_user_avatar: {
                UrlUtils.logPair("账号", "编辑头像按钮");
                // Tapping the avatar drops any unsaved clipped bitmap, so the save button stays
                // hidden until a new clip arrives.
                mAvatarEdit = false;
                if (mBitmap != null) {
                    mBitmap.recycle();
                    mBitmap = null;
                }
                showAvatarPicker();
                break;
            }
            case R.id.btn_save_avatar:{
                // Offline, no upload is tried; the failure toast is shown instead.
                if (!HttpUtils.isNetworkAvailable(this)) {
                    CustomToast.getInstance().showPlainResText(R.string.account_save_avatar_fail);
                    return;
                }

                // With nothing clipped, tapping save does nothing.
                if (mBitmap == null) {
                    return;
                }
                // The clipped file is preferred; only when no path was kept is mBitmap re-encoded
                // into TEMP_DIR under a fresh name.
                String path = mAvatarPath;
                if (mAvatarPath == null) {
                    mImageName = ConfigManager.getInstance().buildAvatarFileName(true);
                    path = saveClippedAvatar(mBitmap, mImageName);
                }
                final File avatarFile = new File(path);
                // If the file is missing, no upload happens and no toast is shown; control falls
                // through to the analytics log.
                if (avatarFile.exists()) {
                    // The progress dialog appears only if the upload takes longer than 500 ms.
                    showProgressDelay();
                    final String token = ConfigManager.getInstance().getToken();
                    LoginManager.getInstance().uploadAvatar(token, avatarFile, new GenericCallback<String>() {

                        @Override
                        public void onError(String msg) {
                            hideProgressDialog();
                            CustomToast.getInstance().showPlainResText(R.string.account_save_avatar_fail);
                        }

                        @Override
                        public void onSuccess(String userId) {
                            // On success the uploaded file is copied to the permanent avatar name;
                            // if the copy fails, the temp path is recorded instead. Account data
                            // and ConfigManager then get the new path and one shared timestamp, so
                            // the next initData sees a current local copy.
                            String avatar = AVATAR_DIR + ConfigManager.getInstance().buildAvatarFileName(false);
                            FileUtils.ensureAccountDir(AVATAR_DIR, JuziApp.getUserAccountData().getAccountType());
                            if (!FileUtils.copyFile(avatarFile, avatar)) {
                                avatar = avatarFile.getPath();
                            }
                            JuziApp.getUserAccountData().setAvatar(avatar);
                            long currentTime = System.currentTimeMillis();
                            JuziApp.getUserAccountData().setAvatarLastModified(currentTime);
                            ConfigManager.getInstance().setUserAvatarUpdateTime(currentTime);
                            // The modified account object is handed back to JuziApp through its
                            // setter.
                            JuziApp.setUserAccountData(JuziApp.getUserAccountData());
                            ConfigManager.getInstance().setUserAvatarPath(avatar);
                            hideProgressDialog();
                            CustomToast.getInstance().showPlainResText(R.string.account_save_avatar_success);
                            mAvatarEdit = false;
                            // With mAvatarEdit cleared, freshView hides the save button and shows
                            // the settings list again.
                            freshView();
                        }
                    });
                }
                // Logged whenever save passes the network and bitmap checks, before the upload
                // finishes and even if the file was missing.
                UrlUtils.logPair("账号", "保存头像按钮");
                break;
            }
            case R.id.log_bookmark:
                toggleBookmark();
                break;
            case R.id.homepage_icon:
                toggleHomepageIcon();
                break;
            case R.id.browser_set:
                toggleBrowserSetting();
                break;
            case R.id.tag:
                toggleTag();
                break;
            case R.id.sync_in_wifi:
                toggleSyncInWifi();
                break;
        }
    }

    /**
     * Shows save mode only when an edit is in progress and a bitmap exists; in every other case
     * the settings list is visible. Runs from onResume, which follows onActivityResult, so a
     * finished clip switches the screen into save mode.
     */
    private void freshView() {
        if (mAvatarEdit && mBitmap != null) {
            btn_save_avatar.setVisibility(View.VISIBLE);
            if (setting_scrollview != null) {
                setting_scrollview.setVisibility(View.GONE);
            }
        } else {
            btn_save_avatar.setVisibility(View.GONE);
            if (setting_scrollview != null) {
                setting_scrollview.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Posts on the avatar view with a 500 ms delay; the dialog is created on first use and reused
     * afterwards.
     */
    private void showProgressDelay() {
        mShowProgress = true;
        mAvatarIdentifyImg.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog == null) {
                    mProgressDialog = new LoadingDialog(LogoutActivity.this);
                    mProgressDialog.setLoadingText(getString(R.string.feed_back_commit));
                }
                if (mShowProgress) {
                    mProgressDialog.show();
                }
            }
        }, 500);
    }

    /**
     * Flips the switch to the opposite of its current state with animation, making the whole row a
     * second target for the same setting.
     */
    private void toggleBookmark(){
        mBookmarkSwitch.setCheckedAnimated(!mBookmarkSwitch.isChecked());
    }

    private void toggleHomepageIcon(){
        mHomePageIconSwitch.setCheckedAnimated(!mHomePageIconSwitch.isChecked());
    }
    private void toggleBrowserSetting(){
        mBrowserSettingSwitch.setCheckedAnimated(!mBrowserSettingSwitch.isChecked());
    }

    private void toggleTag(){
        mTagSwitch.setCheckedAnimated(!mTagSwitch.isChecked());
    }

    private void toggleSyncInWifi(){
        mSyncInWifiSwitch.setCheckedAnimated(!mSyncInWifiSwitch.isChecked());
    }

    /**
     * Wipes TEMP_DIR, writes the bitmap there under imageName and returns the directory plus name,
     * for example TEMP_DIR + "x.jpg". A null name writes nothing and returns null.
     */
    private String saveClippedAvatar(final Bitmap avatar, String imageName) {
        String pathName = null;
        final String avatarFileName = imageName;
        if (avatarFileName != null) {
            pathName = LogoutActivity.TEMP_DIR;
            File file = new File(pathName);
            if (file.exists()) {
                FileUtils.deleteFile(file);
            }

            FileUtils.saveBitmap(avatar, pathName, avatarFileName);
            pathName = pathName + avatarFileName;
        }
        return pathName;
    }

    /**
     * Offers camera or gallery. Camera needs CAMERA permission and the gallery needs
     * WRITE_EXTERNAL_STORAGE. When permission is missing it is requested with code 0 and nothing
     * is launched, so the user must choose again after granting.
     */
    private void showAvatarPicker() {
        final ImageSourceDialog dialog = new ImageSourceDialog(this);
        dialog.setListener(new ImageSourceDialog.ImageSourceListener() {

            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onCameraSelected() {
                int checkResult = ContextCompat.checkSelfPermission(LogoutActivity.this, Manifest.permission.CAMERA);
                if (checkResult != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(LogoutActivity.this, new String[]{Manifest.permission.CAMERA}, 0);
                } else {
                    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // A fresh name is kept in mImageName because the capture result carries no
                    // data, and request 2 rebuilds the file from it.
                    mImageName = ConfigManager.getInstance().buildAvatarFileName(true);
                    // The camera writes its full-size image straight to TEMP_DIR under that name
                    // through EXTRA_OUTPUT.
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(TEMP_DIR, mImageName)));
                    startActivityForResult(openCameraIntent, 2);
                }
                dialog.dismiss();

            }

            @Override
            public void onGallerySelected() {
                int checkResult = ContextCompat.checkSelfPermission(LogoutActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (checkResult != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(LogoutActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    // Picks from external image media; the chosen content URI comes back as
                    // request 1.
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 1);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Sets mAvatarEdit before launching the clipper, so the save button can appear once a clipped
     * bitmap returns as request 3.
     */
    public void startImageClip(Uri uri){
        mAvatarEdit = true;
        Intent imageClipIntent = new Intent(this, ImageClipActivity.class);
        imageClipIntent.setData(uri);
        startActivityForResult(imageClipIntent, 3);
    }
    /**
     * 隐藏弹框
     */
    private void hideProgressDialog() {
        // The flag is cleared before dismissing so that a still-pending delayed show is also
        // cancelled.
        mShowProgress = false;
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Request codes: 1 is a gallery pick, 2 a camera capture, 3 the clipped image, and 4 a
     * returned nickname.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: {
                if (resultCode == RESULT_OK) {
                    // The gallery's content URI is passed straight to the clipper.
                    startImageClip(data.getData());
                }
                break;
            }
            case 2: {
                // The capture returns no data, so its file URI is rebuilt from TEMP_DIR and
                // mImageName; with no name recorded, nothing happens.
                if (resultCode == RESULT_OK && mImageName != null) {
                    startImageClip(Uri.fromFile(new File(TEMP_DIR + mImageName)));
                }
                break;
            }
            case 3: {
                // The result code is not checked here; a null intent or a null URI ends handling
                // with no change.
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                String path = getPathFromUri(getApplicationContext(), uri);
                if (path != null) {
                    // If decoding fails, the previous bitmap and path are kept and the view is
                    // unchanged.
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap != null) {
                        mBitmap = bitmap;
                        mAvatarPath = path;
                        // The clipped file is shown with the current time passed as its
                        // modification stamp and the file itself as the placeholder drawable.
                        ImageLoader.loadImage(this, mAvatarPath, System.currentTimeMillis(), mAvatarIdentifyImg, BitmapUtils.loadDrawable(getApplicationContext(), path), R.drawable.menu_default_head);
                    }
                }
                break;
            }
            case 4:{
                if (data == null) {
                    return;
                }
                // The nickname from the "nickName" extra is only displayed; nothing here stores
                // it.
                String newName = data.getStringExtra("nickName");
                mUserNameTv.setText(newName);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Resolves a URI to a file path. A missing scheme or the file scheme gives uri.getPath(). A
     * content URI is queried for the image DATA column and the first row's value is used; if no
     * row is returned or the column is missing (index -1), the result is null. Any other scheme
     * also yields null.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        String path = null;
        if (scheme == null) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 初始化开关状态
     */
    private void initSwitchStatus() {
        boolean pcBookmarkStatus = ConfigManager.getInstance().isPcBookmark();
        boolean pcHomepageStatus = ConfigManager.getInstance().isPcHomepage();
        boolean pcBrowserSettingStatus = ConfigManager.getInstance().isPcBrowserSetting();
        boolean pcSyncInWifiStatus = ConfigManager.getInstance().isPcSyncInWifi();
        // Tag state is read straight from the same "pc_tag" key that onCheckedChanged writes,
        // defaulting to off.
        boolean pcTagStatus = ConfigWrapper.getBoolean("pc_tag", false);

        mBookmarkSwitch.setChecked(pcBookmarkStatus);
        mHomePageIconSwitch.setChecked(pcHomepageStatus);
        mBrowserSettingSwitch.setChecked(pcBrowserSettingStatus);
        mSyncInWifiSwitch.setChecked(pcSyncInWifiStatus);
        mTagSwitch.setChecked(pcTagStatus);
    }
    @Subscribe
    public void onLogOutEvent(SyncMarker event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluated on every return, so the screen shows save mode or settings to match the
        // current edit state.
        freshView();
        // The page is locked to portrait each time it resumes.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
