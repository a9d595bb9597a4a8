/*
 * Fullscreen video overlay that hosts the page's custom video view and draws its own controls over
 * it: a lock button and a top bar with back, share and download. Touches on the overlay root and
 * on one child of the hosted view go through onTouchEvent into a GestureDetector. There, vertical
 * drags on the left half change window brightness and drags on the right half change music volume.
 * A single tap toggles the controls and schedules them to hide two seconds later through
 * hideHandler. The locked flag is shared state: it blocks gestures and swallows touches and the
 * back key, and removeVideoView clears it.
 */
package com.velvotro.browser.video;

import static com.velvotro.browser.analytics.UrlUtils.logKeyValue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.env.AppEnv;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.DimensionUtils;
import com.velvotro.browser.utils.UrlUtils;
import com.velvotro.browser.video.share.FacebookUrlUtil;

public class H5FullscreenVideoView extends RelativeLayout implements View.OnClickListener {
    private RelativeLayout videoRoot;
    private VideoBrightnessView brightnessView;
    private VideoVoiceView voiceView;

    private ImageView lockButton;
    private ImageView backButton;
    private ImageView shareButton;
    private ImageView downloadButton;

    private View topGroup;

    private AudioManager audioManager;
    private int screenLongSide; // 屏幕的宽
    private int screenShortSide;// 屏幕的高

    /**
     * Built in a field initializer, so it exists before init runs; its listener reads locked and
     * the screen sizes only when events arrive.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext(), new VideoGestureListener());
    private boolean locked;
    /**
     * Window brightness read once in initScreenParams; a negative value means the window follows
     * the system setting. removeVideoView restores it.
     */
    private float originalBrightness;
    /**
     * Message 0 is the only message used and means hide the controls.
     */
    private Handler hideHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            if (msg.what == 0) {
                hideControls();
            }
        }
    };

    private class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Smallest movement, in pixels, that onScroll treats as a drag.
         */
        final double UNIVERSAL_GAP = 0.5;

        @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // While locked, the gesture is consumed and nothing changes.
            if (locked) {
                return true;
            }
            boolean isUpDownSweep = false;
            // A drag counts as vertical when its total Y travel since the down event exceeds its X
            // travel; for example, 40px down and 10px right is vertical.
            if (Math.abs(e1.getY() - e2.getY()) > Math.abs(e1.getX() - e2.getX())) {
                isUpDownSweep = true;
            }
            // The half is chosen by where the drag started, measured against half the long side,
            // because the overlay runs in landscape.
            if (e1.getX() < screenLongSide / 2) {
                // The two checks below exclude each other and together pass nearly every vertical
                // step whose distanceY exceeds 0.5; the sign of distanceY then sets the direction.
                if (e1.getY() - e2.getY() > UNIVERSAL_GAP && Math.abs(distanceY) > UNIVERSAL_GAP &&
                        isUpDownSweep) {
                    adjustBrightness(distanceY);
                }
                if (e1.getY() - e2.getY() < UNIVERSAL_GAP && Math.abs(distanceY) > UNIVERSAL_GAP &&
                        isUpDownSweep) {
                    adjustBrightness(distanceY);
                }
            } else {
                if (e1.getY() - e2.getY() > UNIVERSAL_GAP && Math.abs(distanceY) > UNIVERSAL_GAP &&
                        isUpDownSweep) {
                    adjustVolume(distanceY);
                }

                if (e1.getY() - e2.getY() < UNIVERSAL_GAP && Math.abs(distanceY) > UNIVERSAL_GAP &&
                        isUpDownSweep) {
                    adjustVolume(distanceY);
                }
            }
            return true;
        }

        /**
         * Flings are consumed and do nothing.
         */
        @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }

        @Override public boolean onSingleTapUp(MotionEvent e) {
            toggleControls();
            scheduleHideControls();
            return false;
        }
    }

    /**
     * Removing the pending message first restarts the two-second countdown on each tap, so hides
     * do not stack.
     */
    private void scheduleHideControls() {
        hideHandler.removeMessages(0);
        hideHandler.sendEmptyMessageDelayed(0, 2000);
    }

    private void reportPageStat() {
        // Logs the current tab's domain when a video goes fullscreen; nothing is logged if there
        // is no tab or the domain is empty.
        if (TabViewManager.getInstance() != null &&
                TabViewManager.getInstance().getCurrentTab() != null) {
            // 取得当前的url地址
            String curUrl = UrlUtils.getDomain(TabViewManager.getInstance().getCurrentTab()
                    .getUrl());
            if (!TextUtils.isEmpty(curUrl)) {
                logKeyValue("视频播放", "视频播放全屏网站", curUrl);
            }
        }
    }

    private void adjustVolume(float distanceY) {
        // Each scroll event moves the music stream one step, up when distanceY is positive (finger
        // moving up), kept within 0 and the maximum.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVoice = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (distanceY > 0) {
            if (currentVoice < maxVolume) {
                currentVoice += 1;
            }
        } else {
            if (currentVoice > 0) {
                currentVoice -= 1;
            }
        }
        // If the system rejects the change, the indicator update and the log are skipped.
        try {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVoice, 0);
        } catch (Exception ignored) {
            return;
        }

        // Integer division: step 7 of 15 gives 7*100/15 = 46 percent.
        int percentage = currentVoice * 100 / maxVolume;
        // Only one indicator shows at a time, so the brightness one is hidden here.
        brightnessView.setVisibility(View.GONE);
        voiceView.setProgreess(percentage);
        logKeyValue("视频播放", "全屏", "滑动屏幕调整音量");
    }

    public H5FullscreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public H5FullscreenVideoView(Context context) {
        super(context);
        init();
    }

    /**
     * Runs a script function in the current tab so the page starts its download; with no tab it
     * only logs.
     */
    private void triggerDownload() {
        if (TabViewManager.getInstance() != null &&
                TabViewManager.getInstance().getCurrentTab() != null) {
            TabViewManager.getInstance().getCurrentTab().
                    loadUrl("javascript:fullScreenDownload();", 0);
        }
        logKeyValue("视频播放", "全屏", "下载按钮");
    }

    /**
     * Hides the lock button and top bar when the delayed handler message fires.
     */
    private void hideControls() {
        lockButton.setVisibility(View.INVISIBLE);
        topGroup.setVisibility(View.INVISIBLE);
    }

    /**
     * Back is sent as a simulated hardware key press, so it takes the same route as the device
     * back button. Instrumentation's synchronous key injection cannot run on the main thread,
     * which is why a worker thread is used.
     */
    private void onBackClick() {
        logKeyValue("视频播放", "全屏", "返回按钮");
        new Thread() {
            @Override public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void inflateLayout() {
        // Inflates into this view itself, so bindViews can find the children by id directly.
        inflate(getContext(), R.layout.fullscreen_video_layout, this);
    }

    private void initScreenParams() {
        audioManager = (AudioManager)
                JuziApp.getInstance().getSystemService(Context.AUDIO_SERVICE);
        // The screen size is sorted into long and short side whatever the current orientation is.
        if (AppEnv.SCREEN_WIDTH > AppEnv.SCREEN_HEIGHT) {
            screenLongSide = AppEnv.SCREEN_WIDTH;
            screenShortSide = AppEnv.SCREEN_HEIGHT;
        } else {
            screenLongSide = AppEnv.SCREEN_HEIGHT;
            screenShortSide = AppEnv.SCREEN_WIDTH;
        }
        // Captured here, before addVideoView overrides it, so that removeVideoView can restore it.
        originalBrightness = ((Activity) getContext()).getWindow().getAttributes()
                .screenBrightness;
    }

    private void init() {
        // Order matters: the layout must be inflated before views are bound, and bound before
        // listeners are attached.
        inflateLayout();
        bindViews();
        setupListeners();
        initScreenParams();
    }

    private void setupListeners() {
        lockButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        // Touches on the root feed the gesture detector; returning true while locked keeps the
        // root from handling them itself.
        videoRoot.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onTouchEvent(event);
                if (locked) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private void bindViews() {
        videoRoot = (RelativeLayout) findViewById(R.id.group_video_root);
        // Clickable, so the root keeps receiving move events after the down event, which the
        // scroll gestures need.
        videoRoot.setClickable(true);
        brightnessView = (VideoBrightnessView) findViewById(R.id.view_change_bright);
        voiceView = (VideoVoiceView) findViewById(R.id.view_change_voice);
        lockButton = (ImageView) findViewById(R.id.view_video_lock);
        backButton = (ImageView) findViewById(R.id.image_back);
        topGroup = findViewById(R.id.group_top);

        shareButton = (ImageView) findViewById(R.id.image_share);
        downloadButton = (ImageView) findViewById(R.id.image_download);

        RelativeLayout.LayoutParams lightParams = (RelativeLayout.LayoutParams)
                brightnessView.getLayoutParams();
        RelativeLayout.LayoutParams volumeParams = (RelativeLayout.LayoutParams)
                voiceView.getLayoutParams();
        // 取屏幕短边的一半
        int brightnessMargin = 0;
        // Puts the top of both indicators 100dp above the middle of the short side; for a 1080px
        // short side that is 540px minus 100dp.
        if (AppEnv.SCREEN_HEIGHT > AppEnv.SCREEN_WIDTH) {
            brightnessMargin = AppEnv.SCREEN_WIDTH / 2;
        } else {
            brightnessMargin = AppEnv.SCREEN_HEIGHT / 2;
        }
        lightParams.setMargins(0, brightnessMargin - DimensionUtils.dipToPx(JuziApp
                .getInstance(), 100), 0, 0);
        volumeParams.setMargins(0, brightnessMargin - DimensionUtils.dipToPx(JuziApp
                .getInstance(), 100), 0, 0);
        brightnessView.setLayoutParams(lightParams);
        voiceView.setLayoutParams(volumeParams);
    }

    /**
     * Leaves the view unlocked with its controls showing, ready for the next fullscreen session.
     */
    private void unlockAndShowControls() {
        locked = false;
        lockButton.setImageResource(R.drawable.video_unlock);
        lockButton.setVisibility(View.VISIBLE);
        topGroup.setVisibility(View.VISIBLE);
    }


    /**
     * Share and download show only for Facebook mobile pages; with no current tab their visibility
     * stays as it was.
     */
    private void updateShareVisibility() {
        if (TabViewManager.getInstance() != null && TabViewManager.getInstance().getCurrentTab() !=
                null) {
            boolean isFaceBookPage = FacebookUrlUtil.isFacebookMobileUrl(
                    TabViewManager.getInstance().getCurrentTab().getUrl());
            if (isFaceBookPage) {
                shareButton.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.VISIBLE);
            } else {
                shareButton.setVisibility(View.GONE);
                downloadButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Flips the lock and updates the icon and toast; control visibility is not changed here.
     */
    private void toggleLock() {
        locked = !locked;
        if (locked) {
            logKeyValue("视频播放", "全屏", "屏幕锁定");
            lockButton.setImageResource(R.drawable.video_lock);
            CustomToast.getInstance().showPlainResText(R.string.video_screen_locked);
        } else {
            logKeyValue("视频播放", "全屏", "屏幕解锁");
            lockButton.setImageResource(R.drawable.video_unlock);
            CustomToast.getInstance().showPlainResText(R.string.video_screen_unlocked);
        }
    }

    /**
     * Runs a script function in the current tab so the page handles sharing; with no tab it only
     * logs.
     */
    private void shareVideo() {
        if (TabViewManager.getInstance() != null &&
                TabViewManager.getInstance().getCurrentTab() != null) {
            TabViewManager.getInstance().getCurrentTab().
                    loadUrl("javascript:fullScreenShare();", 0);
        }
        logKeyValue("视频播放", "全屏", "分享按钮");
    }

    /**
     * The lock button always flips; the top bar flips only when unlocked and is forced hidden
     * while locked.
     */
    private void toggleControls() {
        if (lockButton.isShown()) {
            lockButton.setVisibility(View.INVISIBLE);
        } else {
            lockButton.setVisibility(View.VISIBLE);
        }

        if (locked) {
            topGroup.setVisibility(View.INVISIBLE);
        } else {
            boolean isTopShown = topGroup.isShown();
            if (isTopShown) {
                topGroup.setVisibility(View.INVISIBLE);
            } else {
                topGroup.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets the activity window's brightness: 0 to 1, or a negative value to follow the system
     * setting.
     */
    private void setBrightness(float brightness) {
        Window window = ((Activity) getContext()).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness;
        ((Activity) getContext()).getWindow().setAttributes(lp);
    }

    public void addVideoView(final View v) {
        if (v != null) {
            reportPageStat();
            updateShareVisibility();
            // Added at index 0 so it sits below the overlay controls.
            videoRoot.addView(v, 0, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
            if (v instanceof FrameLayout) {
                final FrameLayout frameLayout = (FrameLayout) v;
                final int childCount = frameLayout.getChildCount();
                // With no children the brightness is still set before returning.
                if (childCount <= 0) {
                    setBrightness(0.5f);
                    return;
                }
                View control = null;
                // With one child the listener goes on that child; with more, it goes on the second
                // child.
                if (childCount == 1) {
                    control = frameLayout.getChildAt(0);
                } else {
                    control = frameLayout.getChildAt(1);
                }

                // Same gesture feed as the root, but while unlocked it also consumes move events,
                // so drags used for brightness or volume do not reach the page's view while taps
                // still do.
                control.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        onTouchEvent(event);
                        if (locked) {
                            return true;
                        } else {
                            return event.getAction() == MotionEvent.ACTION_MOVE;
                        }
                    }
                });
            }
            // Fullscreen playback starts at half brightness, whatever the window had before.
            setBrightness(0.5f);
        }
    }

    /**
     * distanceY is the pixels moved since the last scroll event, positive when moving up, and each
     * pixel changes brightness by 1/255; 0.5 plus 51px gives 0.7. Values above 1 clamp to 1, and
     * values at or below 0 clamp to 0.01, so the screen never goes fully dark.
     */
    public void adjustBrightness(float distanceY) {
        Window window = ((Activity) getContext()).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = lp.screenBrightness + distanceY / 255;
        if (lp.screenBrightness > 1) {
            lp.screenBrightness = 1;
        } else if (lp.screenBrightness <= 0) {
            lp.screenBrightness = 0.01f;
        }
        window.setAttributes(lp);
        voiceView.setVisibility(View.GONE);
        brightnessView.setProgreess((int) (100 * lp.screenBrightness));
        logKeyValue("视频播放", "全屏", "滑动屏幕调整亮度");
    }

    public void removeVideoView(View v) {
        // The saved brightness is restored through a posted task after the view is removed.
        if (v != null) {
            videoRoot.removeView(v);
            ThreadManager.postUi(new Runnable() {
                @Override
                public void run() {
                    setBrightness(originalBrightness);
                }
            });

        }
        // The view is unlocked and pending hides are cancelled even when v is null.
        unlockAndShowControls();
        hideHandler.removeCallbacksAndMessages(null);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        // While locked, the back key is swallowed so fullscreen cannot be left; when unlocked it
        // is logged once per press (first down, not repeats) and passed on.
        if (locked) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                return true;
            }
        } else {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent
                    .ACTION_DOWN &&
                    event.getRepeatCount() == 0) {
                logKeyValue("视频播放", "全屏", "物理按钮返回");
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked control; each handler logs its own event.
        switch (v.getId()) {
            case R.id.image_download:
                triggerDownload();
                break;
            case R.id.image_back:
                onBackClick();
                break;
            case R.id.view_video_lock:
                toggleLock();
                break;
            case R.id.image_share:
                shareVideo();
                break;
        }
    }

    /**
     * Only feeds the gesture detector and returns false, so the calling touch listener decides
     * whether the event is consumed.
     */
    @Override public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return false;
    }
}
