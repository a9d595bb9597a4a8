/*
 * Single shared controller for the in-app video player laid over BrowserActivity's root layout.
 * play records the address and sets the active flag, then attachView finds or creates the
 * CustomVideoView, makes it the pause listener and starts it; pause and resume save and restore
 * its position. needsConfirm and showConfirmDialog gate playback on some network types, with
 * ContinueRunnable setting gprsConfirmed and calling back into attachView.
 */
package com.velvotro.browser.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.RelativeLayout;

import com.velvotro.browser.R;
import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.callback.DualActionListener;
import com.velvotro.browser.callback.PauseAwareListener;
import com.velvotro.browser.common.ui.CommonDialog;
import com.velvotro.browser.library.util.NetworkUtil;
import com.velvotro.browser.utils.DeviceUtils;
import com.velvotro.browser.utils.Logger;

public class VideoManager {

    /**
     * Receives notifyPositive and notifyNegative; it is null until setPlaybackListener is called
     * and again after clearActionListener.
     */
    private DualActionListener actionListener;
    /**
     * Set by attachView to the current CustomVideoView, so notifyStop, pause and the dialog's
     * cancel button reach the player.
     */
    private PauseAwareListener pauseListener;
    private VideoStateData stateData;

    /**
     * Reported by both isPlaying and isShowing; play sets it, dismiss clears it, and pause leaves
     * it unchanged.
     */
    private boolean active;

    /**
     * Playback position saved by pause and handed back to the view by resume.
     */
    private int resumePosition;

    /**
     * Address that attachView hands to the player.
     */
    private String videoUrl;

    /**
     * Package-visible so ContinueRunnable can dismiss it; showConfirmDialog replaces it only when
     * it is absent or not showing.
     */
    CommonDialog gprsDialog;

    /**
     * Once true, needsConfirm returns false for the life of this instance; ContinueRunnable
     * sets it.
     */
    boolean gprsConfirmed = false;

    private static VideoManager instance;

    private VideoManager() {

    }


    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static VideoManager getInstance() {
        if (instance == null) {
            instance = new VideoManager();
        }
        return instance;
    }


    /**
     * 播放视频操作
     * @param context
     */

    final void attachView(Context context) {
        // Does nothing unless the context is a BrowserActivity. The player is found through its
        // inner video_root view, whose parent is the CustomVideoView; if that view is missing, a
        // new player is added to root and kept hidden until setup finishes, otherwise the existing
        // one is initialised again.
        if (context instanceof BrowserActivity) {
            RelativeLayout rootView = (RelativeLayout) ((BrowserActivity) context).findViewById(R.id.root);
            View rela = rootView.findViewById(R.id.video_root);
            CustomVideoView customVideoView;
            if (rela == null) {
                customVideoView = new CustomVideoView(context);
                rootView.addView(customVideoView);
                customVideoView.init();
                customVideoView.setVisibility(View.GONE);
            } else {
                customVideoView = (CustomVideoView) rela.getParent();
                customVideoView.init();
            }
            // The play event is logged only when the player is not already on screen, so
            // restarting a visible player is not counted twice.
            if (!customVideoView.isShown()) {
                //统计播放视频
                UrlUtils.logPair("播放视频", "播放视频");
            }
            // Full-screen setup and the pause-listener hookup happen before play, and the view
            // becomes visible only after the address is handed over.
            customVideoView.enterFullScreen(stateData);
            setPauseListener(customVideoView);
            customVideoView.play(videoUrl);
            customVideoView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Plays the address in the app's own player, laid over the page.
     */
    public void play(Context context, String url) {
        videoUrl = url;
        active = true;
        attachView(context);
    }

    public boolean isPlaying() {
        return active;
    }

    public boolean isShowing() {
        return active;
    }

    /**
     * Stops the playing video through the pause listener.
     */
    public void dismiss() {
        // The listener is stopped before the flag is cleared; release only calls this.
        notifyStop();
        active = false;
    }

    public void release() {
        dismiss();
    }


    /**
     * 判断当前网络下播放视频是否需要给出提示
     * @param context
     * @return
     */
    public boolean needsConfirm(Context context) {
        // Returns true only when the user has not yet confirmed and NetworkUtil reports a type
        // other than 0 or 1; for example, type 2 asks before confirmation and not after it.
        int type = NetworkUtil.getNetworkType(context);
        if (gprsConfirmed) {
            return false;
        } else if (1 == type) {
            return false;
        } else if (0 == type) {
            return false;
        }
        return true;
    }


    public boolean isGprsConfirmed() {
        return gprsConfirmed;
    }

    public void detachVideoView(Context context) {
        // Removes the player from the root layout and hides it. A context that is not a
        // BrowserActivity, or a missing video_root, leaves everything unchanged, and any exception
        // from the cast or removal is caught, so the call returns quietly.
        if (context instanceof BrowserActivity) {
            BrowserActivity activity = (BrowserActivity) context;
            RelativeLayout rootView = (RelativeLayout) activity.findViewById(R.id.root);
            View video = rootView.findViewById(R.id.video_root);
            if (video != null) {
                try {
                    CustomVideoView videoViewRoot = (CustomVideoView) video.getParent();
                    rootView.removeView(videoViewRoot);
                    videoViewRoot.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
        }
    }


    public void notifyStop() {
        if (pauseListener != null) {
            pauseListener.onStop();
        }
    }


    public void notifyPositive() {
        if (actionListener != null) {
            actionListener.onPositive();
        }

    }


    public void notifyNegative() {
        if (actionListener != null) {
            actionListener.onNegative();
        }

    }


    /**
     * 恢复视频的全屏横屏状态和播放位置
     * @param context
     */

    public void resume(Context context) {

        // The context is cast to BrowserActivity without a check, so callers must pass one. Full
        // screen, sensor landscape and the saved position are restored only when the player is
        // currently shown.
        RelativeLayout rootView = (RelativeLayout) ((BrowserActivity) context).findViewById(R.id.root);
        View rela = rootView.findViewById(R.id.video_root);
        if (rela != null) {
            CustomVideoView customVideoView = (CustomVideoView) rela.getParent();
            if (customVideoView.isShown()) {
                Activity activity = (Activity) context;
                DeviceUtils.setFullScreen(activity, true);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                customVideoView.setResumePosition(resumePosition);
            }
        }

        Logger.logWarning("", "-VideoManager------->>>>>-------------onResume()");
    }


    /**
     * 暂停播放视频 记录暂停的位置
     * @param context
     */

    public void pause(Context context) {
        // The listener is told first, then the current position is stored for resume.
        if (pauseListener != null) {
            pauseListener.onPause();
        }

        // Uses the same unchecked cast as resume; the position is stored only if the player view
        // exists, so a pause with no player keeps the previous value.
        RelativeLayout rootView = (RelativeLayout) ((BrowserActivity) context).findViewById(R.id.root);
        if (rootView != null) {
            View rela = rootView.findViewById(R.id.video_root);
            if (rela != null) {
                CustomVideoView customVideoView = (CustomVideoView) rela.getParent();
                resumePosition = customVideoView.getCurrentPosition();
            }
        }
    }


    public void setPauseListener(PauseAwareListener pauseListener) {
        this.pauseListener = pauseListener;
    }

    public boolean isIgnoredUrl(String uri) {
        if (null != stateData) {
            throw null;
        }
        return false;
    }

    public void setPlaybackListener(DualActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setActive(boolean isActive) {
        this.active = isActive;
    }

    public void clearActionListener() {
        this.actionListener = null;
    }

    public void showConfirmDialog(final Context context, final VideoStateListener listener) {
        // Checking isShowing keeps repeated calls from stacking dialogs while one is open; a
        // dismissed dialog is rebuilt with the new context and listener.
        if (gprsDialog == null || !gprsDialog.isShowing()) {
            gprsDialog = new CommonDialog(context, context.getString(R.string.tips), context.getString(R.string.play_network_gprs_tip));
            gprsDialog.setContentTextRes(R.string.play_network_gprs_tip);
            gprsDialog.setCancelButton(context.getString(R.string.play_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gprsDialog.dismiss();
                    if (pauseListener != null) {
                        // Cancelling stops playback through the pause listener.
                        pauseListener.onStop();
                    }
                }
            });
            // The OK button carries this manager, the listener and the context, so
            // ContinueRunnable can call onConfirm or, when the listener is null, attach the player
            // directly.
            gprsDialog.setOkButton(context.getString(R.string.play_continue), new ContinueClickListener(this, listener, context));
            gprsDialog.show();
        }
    }

    public void clearPauseListener() {
        pauseListener = null;
    }
}
