/*
 * Full-screen activity that previews an image file in a zoomable view and sets what is shown as
 * the device wallpaper. initViews decodes the file named by the image_path extra into the
 * PhotoView, and tapping the image toggles the title bar and the set button. The set button
 * snapshots the view on the UI thread, shows a loading dialog and hands the snapshot to an
 * IO-thread task, which reports back to the main-thread handler with message 0 on failure or 1 on
 * success. onDestroy drops pending handler work and frees the decoded bitmap.
 */
package com.velvotro.browser.download;

import android.app.WallpaperManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velvotro.browser.R;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.env.AppEnv;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.BitmapUtils;
import com.velvotro.browser.utils.CustomToastDialog;
import com.velvotro.browser.utils.DeviceUtils;
import com.velvotro.browser.utils.LoadingDialog;

import java.io.IOException;

import uk.co.senab.photoview.PhotoViewAttacher;
import uk.co.senab.photoview.PhotoView;

public class SetWallpaperActivity extends LemonBaseActivity implements View.OnClickListener {
    private static final String TAG = SetWallpaperActivity.class.getSimpleName();

    private PhotoView photoView;
    private Bitmap bitmap;
    private String imagePath;

    private LoadingDialog loadingDialog;
    private CustomToastDialog toastDialog;
    /**
     * volatile so the reset made on the IO thread is seen by the next tap on the main thread.
     */
    private volatile boolean isSettingWallpaper = false;

    /**
     * Built during construction on the main thread, so results posted by WallpaperSetTask are
     * handled on the UI thread; what 0 means failure and 1 success.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    dismissLoading();
                    showToast(getResources().getString(R.string.menu_set_failed));
                    break;
                case 1:
                    dismissLoading();
                    showToast(getResources().getString(R.string.menu_set_successful));
                    // Finishes 1500 ms later, the toast's duration, so the success message is seen
                    // before the screen closes.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1500);
                    break;
                default:
                    break;
            }
        }
    };

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    private void initViews() {
        findViewById(R.id.wallpaper_back).setOnClickListener(this);
        findViewById(R.id.wallpaper_set).setOnClickListener(this);

        final View titleBar = findViewById(R.id.wallpaper_title_bar);
        final View wallpaperSet = findViewById(R.id.wallpaper_set);

        photoView = (PhotoView) findViewById(R.id.wallpaper_image);
        photoView.setAdjustViewBounds(true);
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photoView.setZoomable(true);
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // Each tap flips both views, hiding or restoring the title bar and set button
                // together for an unobstructed preview.
                titleBar.setVisibility(titleBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                wallpaperSet.setVisibility(wallpaperSet.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

        // 获取传过来的imagePath
        if (getIntent() != null) {
            // May be null when the extra is absent; then nothing is decoded and the view stays
            // empty.
            imagePath = getIntent().getStringExtra("image_path");
        }
        // 如果图片路径存在，才进行处理
        if (imagePath != null) {
            // 对图片进行decode
            bitmap = BitmapUtils.decodeSampledFile(imagePath, AppEnv.screenWidth,
                    AppEnv.screenHeight + getNavigationBarHeight(), true);
            // The decode is sampled against the screen width and the screen height plus the
            // navigation bar, the area of the full-screen window.
            photoView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void finish() {
        // The bitmap is recycled in onDestroy(), once the exit animation no longer draws it.
        super.finish();
        // Called right after finish so the closing uses the slide animations.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the back and set controls register this listener in initViews.
        int id = v.getId();
        switch (id) {
            case R.id.wallpaper_back:
                finish();
                break;
            case R.id.wallpaper_set:
                setWallpaper();
                break;
            default:
                break;
        }
    }

    private void setWallpaper() {
        // Taps are ignored while a set is running. The flag is raised here, before the task is
        // queued, so a second tap cannot queue another task.
        if (isSettingWallpaper) {
            return;
        }
        isSettingWallpaper = true;
        // Captures what the photo view draws, the current zoom and crop on screen, on the UI thread.
        Bitmap shown = Bitmap.createBitmap(photoView.getWidth(), photoView.getHeight(),
                Bitmap.Config.ARGB_8888);
        photoView.draw(new Canvas(shown));
        // The loading dialog is dismissed by the handler on either result message.
        showLoading();
        ThreadManager.postIo(new WallpaperSetTask(shown));
    }

    private int getNavigationBarHeight() {
        int resourceId;
        try {
            Resources resources = getResources();
            // getIdentifier returns 0 when the platform has no such dimen, and the lookup of id 0
            // then throws, which the catch turns into a height of 0.
            resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            int height = resources.getDimensionPixelSize(resourceId);
            return height;
        } catch (Exception e) {
            return 0;
        }
    }

    private class WallpaperSetTask implements Runnable {
        private final Bitmap shown;

        WallpaperSetTask(Bitmap shown) {
            this.shown = shown;
        }

        @Override
        public void run() {
            // Raised on the main thread in setWallpaper() and cleared here on the IO thread.
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
            try {
                // The wallpaper is what the view drew, which is the current zoom and crop on
                // screen, not the decoded bitmap.
                wallpaperManager.setBitmap(shown);
                handler.sendEmptyMessage(1);
            } catch (IOException e) {
                // Only IOException is mapped to the failure message; the finally clears the flag
                // on every exit so later taps are accepted again.
                handler.sendEmptyMessage(0);
            } finally {
                isSettingWallpaper = false;
            }
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void showToast(String message) {
        if (toastDialog == null) {
            toastDialog = new CustomToastDialog(this);
            toastDialog.setDuration(1500);
        }
        toastDialog.setTipText(message);
        // The text is updated first, so a toast already on screen shows the newest message without
        // being shown again.
        if (toastDialog.isShowing()) {
            return;
        }
        toastDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flags are set before setContentView, and initViews must run after it because
        // it looks up views in that layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_set_wallpaper);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the delayed finish and any result message still queued, so none of them runs
        // against the destroyed activity.
        handler.removeCallbacksAndMessages(null);
        if (bitmap != null) {
            // The view releases the bitmap before it is recycled so it is not drawn after recycle.
            photoView.setImageDrawable(null);
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Full screen is reapplied on every resume, in addition to the window flag set in
        // onCreate.
        DeviceUtils.setFullScreen(this, true);
    }
}
