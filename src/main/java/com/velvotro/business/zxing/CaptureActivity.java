/*
 * Runs a scan screen that reads barcodes and QR codes from the camera preview or from a picked
 * gallery image, then acts on the decoded text. The camera opens once the preview surface exists,
 * either in surfaceCreated or directly in onResume, and that creates a ScanHandler built from this
 * activity, the decode formats and the character set. Camera results come in through handleDecode,
 * while gallery picks go through onActivityResult and a background decode thread. Both paths end
 * in handleResultText, which opens web URLs in the current tab, hands other URIs to the system, or
 * shows the text in a result view. Open and close animations frame the screen: buttons are wired
 * only after the open animation ends, and closing stops the handler before the activity finishes.
 */
package com.velvotro.business.zxing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.velvotro.browser.JuziApp;
import com.velvotro.browser.callback.TextListener;
import com.velvotro.browser.R;
import com.velvotro.browser.common.ui.CommonDialog;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.utils.SearchEngineIcons;
import com.velvotro.browser.view.RotatingIconDialog;
import com.velvotro.browser.view.QrResultView;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.utils.DoubleClickChecker;
import com.velvotro.business.zxing.camera.CameraController;
import com.velvotro.business.zxing.capture.ScanHandler;
import com.velvotro.business.zxing.capture.IdleTimer;
import com.velvotro.business.zxing.capture.UriPathResolver;
import com.velvotro.business.zxing.decode.QrDecoder;
import com.velvotro.business.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

    /**
     * Null while paused (onPause clears it) or when opening the camera failed, so every use is
     * null-checked.
     */
    private ScanHandler handler;

    private ViewfinderView viewfinderView;

    /**
     * Tracks whether the preview surface currently exists, so onResume knows whether to open the
     * camera now or wait for surfaceCreated.
     */
    private boolean hasSurface;

    private IdleTimer inactivityTimer;

    private boolean playBeep;

    private String characterSet;

    /**
     * True while a top-logo open or close animation runs; animateClose checks it so a back press
     * during an animation is ignored.
     */
    private boolean animating;

    /**
     * Written on the UI thread in onActivityResult before the decode thread starts, which then
     * only reads it.
     */
    private String photoPath;

    private SurfaceHolder surfaceHolder;

    private Vector<BarcodeFormat> decodeFormats;

    private QrResultView resultView;

    private RotatingIconDialog loadingDialog;
    private TextListener resultDelegate;
    /**
     * Set true in onResume; the shown code never resets it.
     */
    private boolean isResumed;

    /**
     * Passed with the text to the result view when a result can't be opened.
     */
    private Bitmap bitmap;


    /**
     * Turns free text into a search-engine URL; used when the user submits plain text from the
     * result view.
     */
    private String buildSearchUrl(String keyword, Context context) {
        String url = SearchEngineIcons.formatSearchUrl(keyword, context);
        return url;
    }

    /**
     * Callers may be on any thread, so hiding the loading dialog is posted to the UI thread, while
     * the rest of this method touches views and must itself run on the UI thread.
     */
    private void handleResultText(String s) {

        // hide loading dialog
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading(false);
            }
        });

        // A null or empty string means nothing was decoded, so the user gets a dialog with only
        // the cancel button, relabelled "ok", instead of any navigation.
        if (TextUtils.isEmpty(s)) {
            final CommonDialog dlg = new CommonDialog(this, R.string.tips, R.string.qrcode_not_find);
            dlg.setCancelTextRes(R.string.ok);
            dlg.setButtonVisible(R.id.common_btn_right, false);
            dlg.setButtonVisible(R.id.common_btn_middle, false);
            dlg.show();
            return;
        }
        Logger.logWarning("CaptureActivity", s);

        // if it's a url, open it automatically
        if (isWebUrl(s)) {
            TabViewManager.getInstance().openUrlInCurrent(s, 4);
            finish();
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The search for a second colon starts just past the "smsto:" prefix. For example,
            // "smsto:12345:hello" splits at its last colon, giving data "smsto:12345" and the
            // extra sms_body "hello". Plain "smsto:12345" has no second colon and is parsed whole.
            if (s.startsWith("smsto:") && s.indexOf(":", "smsto:".length()) >= 0) {
                // sms with body
                int lastIndex = s.lastIndexOf(":");
                intent.setData(Uri.parse(s.substring(0, lastIndex)));
                intent.putExtra("sms_body", s.substring(lastIndex + 1));
            } else {
                intent.setData(Uri.parse(s));
            }

            // If no app can handle the URI, startActivity throws; the screen then stays open and
            // shows the raw text instead of finishing.
            try {
                startActivity(intent);
                finish();
            } catch (Exception ignore) {
                Logger.logException(ignore);
                showResult(s);
            }
        }
    }

    private void showResult(String s) {
        resultView.showResult(s, bitmap);
    }

    /**
     * Posting a null result to the UI thread reuses the empty-result path, so failed decodes show
     * the "not found" dialog.
     */
    private void postEmptyResult() {
        ThreadManager.postUi(new Runnable() {
            @Override
            public void run() {
                handleResultText(null);
            }
        });
    }

    /**
     * 初始化相机
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // If the driver fails to open, IOException and RuntimeException get the same toast and the
        // method returns before any ScanHandler exists, so no decoding starts.
        try {
            CameraController.getInstance().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            CustomToast.getInstance().showPlainResText(R.string.camera_open_failed);
            return;
        } catch (RuntimeException e) {
            CustomToast.getInstance().showPlainResText(R.string.camera_open_failed);
            return;
        }

        // A handler left over from an earlier call is kept; onPause nulls it, so each resume
        // builds a fresh one.
        if (handler == null) {
            handler = new ScanHandler(this, decodeFormats, characterSet);
        }
    }

    private void initResultView() {
        resultView = (QrResultView) findViewById(R.id.text_result_view);
        // Delegate for the result view's buttons: clear acts like back, text change copies to the
        // clipboard and closes, and submit searches the text and closes.
        resultDelegate = new TextListener() {
            @Override
            public void onClear() {
                CaptureActivity.this.onBackPressed();
            }

            @Override
            public void onTextChanged(String text) {
                ClipboardManager clipboard = (ClipboardManager) JuziApp.getInstance()
                        .getSystemService(Context.CLIPBOARD_SERVICE);

                // Empty text is not copied and no toast appears, but the screen still finishes.
                if (!TextUtils.isEmpty(text)) {
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
                    ThreadManager.postUi(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.getInstance().showPlainResText(R.string.copy_success);
                            UrlUtils.logPair("二维码", "文字复制");
                        }
                    });
                }
                CaptureActivity.this.finish();
            }

            @Override
            public void onSubmit(String text) {
                TabViewManager.getInstance().openUrlInCurrent(buildSearchUrl(text, JuziApp.getAppContext()), 4);
                UrlUtils.logPair("二维码", "文字结果搜索");
                CaptureActivity.this.finish();
            }
        };
        resultView.setResultDelegate(resultDelegate);
    }

    /**
     * Called from the open animation's end, so the back, photo and torch buttons do nothing until
     * the screen has finished opening.
     */
    private void initClickListeners() {
        findViewById(R.id.mo_scanner_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.mo_scanner_photo).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so the chooser isn't launched twice.
                if (DoubleClickChecker.isDoubleClick()) {
                    return;
                }
                pickPhoto();
            }
        });

        findViewById(R.id.mo_scanner_light).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (DoubleClickChecker.isDoubleClick()) {
                    return;
                }
                toggleTorch();
            }
        });
    }

    @SuppressLint("DefaultLocale")
    private boolean isWebUrl(String s) {
        s = s.toLowerCase();
        return s.startsWith("http://") || s.startsWith("https://") || s.startsWith("rtsp://");
    }

    /**
     * The top animation's listener sets animating and wires the buttons when it ends; the bottom
     * one only shows and hides its logo view.
     */
    private void animateOpen() {
        final View top = findViewById(R.id.qr_top_logo);
        final View bottom = findViewById(R.id.qr_bottom_logo);

        Animation topOpenAnim = AnimationUtils.loadAnimation(this, R.anim.qr_top_open);
        topOpenAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                top.setVisibility(View.VISIBLE);
                animating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                top.setVisibility(View.GONE);
                animating = false;

                initClickListeners();
            }
        });

        Animation bottomOpenAnim = AnimationUtils.loadAnimation(this, R.anim.qr_bottom_open);
        bottomOpenAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                bottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bottom.setVisibility(View.GONE);
            }
        });

        top.startAnimation(topOpenAnim);
        bottom.startAnimation(bottomOpenAnim);
    }

    private void animateClose() {
        // Returning here keeps a close from starting on top of a running open or close animation.
        if (animating) {
            return;
        }
        // The handler is stopped before the close animation so no result arrives while the screen
        // is leaving.
        if (handler != null) {
            handler.quit();
        }

        final View top = findViewById(R.id.qr_top_logo);
        final View bottom = findViewById(R.id.qr_bottom_logo);

        Animation topOpenAnim = AnimationUtils.loadAnimation(this, R.anim.qr_top_close);
        topOpenAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                top.setVisibility(View.VISIBLE);
                animating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }
        });

        Animation bottomOpenAnim = AnimationUtils.loadAnimation(this, R.anim.qr_bottom_close);
        bottomOpenAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                bottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            // Finishing waits for the bottom close animation to end, and the slide transition then
            // replaces the default exit animation.
            @Override
            public void onAnimationEnd(Animation animation) {
                finish();
                //相机逆向滑动关闭动画
                overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            }
        });

        top.startAnimation(topOpenAnim);
        bottom.startAnimation(bottomOpenAnim);
    }

    private void pickPhoto() {
        Intent intent = new Intent();

        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // 4.4以上
        if (currentapiVersion < android.os.Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        intent.setType("image/*");

        Intent chooserIntent = Intent.createChooser(intent, getString(R.string.qrcode_choose_pic));
        // The request code must match the check in onActivityResult, or the picked image is
        // ignored.
        startActivityForResult(chooserIntent, 234);
        UrlUtils.logPair("二维码", "相册");
    }

    /**
     * The dialog is created once and then shown or hidden, not dismissed, so later calls reuse the
     * same instance.
     */
    private void showLoading(final boolean isLoading) {
        if (loadingDialog == null) {
            loadingDialog = new RotatingIconDialog(this, R.string.qrcode_processing, R.drawable.login_loading);
        }

        if (isLoading) {
            loadingDialog.show();
        } else {
            loadingDialog.hide();
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public void drawViewfinder() {
    }

    /**
     * Resets the idle timer, normalizes the decoded text and shows the loading dialog;
     * handleResultText hides it again on every path.
     */
    public void handleDecode(Result obj, Bitmap barcode) {
        inactivityTimer.onActivity();
        String s = QrDecoder.normalize(obj.toString());
        showLoading(true);

        handleResultText(s);

        // 打印日志
        if (TextUtils.equals(obj.getBarcodeFormat().toString(), "QR_CODE")) {
            Logger.logError("qr_code", "this is a qr code");
            UrlUtils.logPair("二维码", "扫码成功（二维码）");
        } else {
            Logger.logError("qr_code", "this is a bar code");
            UrlUtils.logPair("二维码", "扫码成功（条形码）");
        }

    }


    /**
     * Local mirror of the torch state, flipped before each controller call; it starts false on
     * each new activity.
     */
    boolean torchOn = false;

    protected void toggleTorch() {
        UrlUtils.logPair("二维码", "照明");
        if (torchOn) {
            torchOn = false;
            CameraController.getInstance().turnOffTorch();
        } else {
            torchOn = true;
            CameraController.getInstance().turnOnTorch();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or a cancelled pick is ignored, so the loading dialog is never shown
        // for them.
        if (resultCode != RESULT_OK || requestCode != 234) {
            return;
        }
        showLoading(true);
        // First tries the MediaStore DATA column for a file path; if the row is missing or the
        // column is null, the path comes from UriPathResolver instead.
        String[] project = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(data.getData(), project, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            photoPath = cursor.getString(idx);
            if (photoPath == null) {
                photoPath = UriPathResolver.resolvePath(getApplicationContext(), data.getData());
            }
        } else if (data.getData() != null) {
            photoPath = UriPathResolver.resolvePath(getApplicationContext(), data.getData());
        }

        // The cursor is closed once the path has been read, before the decode thread starts.
        if (cursor != null) {
            cursor.close();
        }

        // Decoding an image file runs off the UI thread; results go back through
        // ThreadManager.postUi, and failures or exceptions post an empty result so the user sees
        // the "not found" dialog.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    final Result tmp = QrDecoder.decodeFile(photoPath);
                    // A null Result means no code was found in the image.
                    if (tmp == null) {
                        Looper.prepare();
                        postEmptyResult();
                        UrlUtils.logPair("二维码", "扫码失败");
                        Looper.myLooper().quit();
                        Looper.loop();
                    } else {
                        Looper.prepare();
                        ThreadManager.postUi(new Runnable() {
                            @Override
                            public void run() {
                                handleResultText(tmp.toString());
                                UrlUtils.logPair("二维码", "成功识别相册图片二维码");
                            }
                        });
                        Looper.myLooper().quit();
                        Looper.loop();
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                    Looper.prepare();
                    postEmptyResult();
                    UrlUtils.logPair("二维码", "扫码失败");
                    Looper.myLooper().quit();
                    Looper.loop();
                }
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        // While a result is shown, back only hides it and sends restart_preview so scanning
        // resumes; otherwise it runs the animated close.
        if (resultView.isShown()) {
            resultView.hideResult();
            if (handler != null) {
                handler.sendEmptyMessage(R.id.restart_preview);
            }
        } else {
            animateClose();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        // Starts the opening animation before the camera and views are set up; the buttons are
        // wired when it ends.
        animateOpen();

        // The camera controller must be initialized here, before onResume or surfaceCreated calls
        // getInstance to open it.
        CameraController.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.mo_scanner_viewfinder_view);

        initResultView();

        hasSurface = false;
        inactivityTimer = new IdleTimer(this);
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Stopping the handler and preview here frees the camera while the activity is hidden;
        // onResume opens it again.
        super.onPause();
        if (handler != null) {
            handler.quit();
            handler = null;
        }

        CameraController.getInstance().stopPreview();
    }

    @Override
    protected void onResume() {
        super.onResume();

        SurfaceView sv = (SurfaceView) findViewById(R.id.mo_scanner_preview_view);
        final SurfaceHolder surfaceHolder = sv.getHolder();
        this.surfaceHolder = surfaceHolder;
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // A beep is allowed only when the ringer is in normal mode, not in silent or vibrate.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }

        isResumed = true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeat callback from opening the camera a second time.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for surfaceCreated instead of opening the
        // camera on a surface that is gone.
        hasSurface = false;

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Rewinds the player to the start when it finishes, so the same MediaPlayer can play again.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

}
