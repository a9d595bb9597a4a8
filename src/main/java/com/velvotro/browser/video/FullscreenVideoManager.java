/*
 * Process-wide singleton that moves a web page's custom video view into a fullscreen overlay
 * layout and back. attachContext has to run first: it stores the activity, finds the overlay
 * container and its H5FullscreenVideoView, inflates a loading view and decodes a poster bitmap.
 * Until then enterFullscreen does nothing and exitFullscreen only resets its flag and callback.
 * enterFullscreen receives WebChromeClient's custom view and callback, hands the view to
 * H5FullscreenVideoView, forces landscape and turns on fullscreen mode. exitFullscreen reverses
 * those steps using the orientation, view and callback saved on entry.
 */
package com.velvotro.browser.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.RelativeLayout;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.utils.DeviceUtils;
import com.velvotro.browser.utils.BitmapUtils2;

public class FullscreenVideoManager {
    /**
     * Only the first context passed to attachContext is kept, and it is cast to Activity wherever
     * it is used.
     */
    private Context context;
    private boolean fullscreen;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private RelativeLayout container;
    /**
     * Orientation the activity requested before entering fullscreen, put back on exit.
     */
    private int originalOrientation;
    private static FullscreenVideoManager instance;
    private Bitmap posterBitmap;
    private View loadingView;
    private H5FullscreenVideoView videoView;

    /**
     * Returns the shared instance, creating it on the first call or after release.
     */
    public static FullscreenVideoManager getInstance() {
        if (instance == null) {
            instance = new FullscreenVideoManager();
        }
        return instance;
    }

    /**
     * Drops the activity and the singleton, so the next getInstance builds a new manager that
     * needs attachContext again.
     */
    public void release() {
        context = null;
        instance = null;
    }

    public Bitmap getPosterBitmap() {
        return posterBitmap;
    }

    /**
     * Returns null until attachContext has inflated the loading view.
     */
    public View showLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            return loadingView;
        }
        return null;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void exitFullscreen() {
        if (container != null) {
            // With no custom view showing this returns early, so the fullscreen flag and callback
            // are left as they are.
            if (customView == null) {
                return;
            }
            videoView.removeVideoView(customView);
            container.setVisibility(View.INVISIBLE);
            customView = null;
            if (customViewCallback != null) {
                // Tells WebView the custom view has been dismissed, as the WebChromeClient
                // contract expects.
                customViewCallback.onCustomViewHidden();
            }

            Activity activity = (Activity) this.context;
            if (activity != null && activity.getRequestedOrientation() !=
                    originalOrientation) {
                activity.setRequestedOrientation(originalOrientation);
            }
            DeviceUtils.setFullScreen((Activity) FullscreenVideoManager.this.context, false);
        }
        fullscreen = false;
        customViewCallback = null;
    }

    public void onBackPressed() {
        exitFullscreen();
    }

    public void enterFullscreen(View customView, WebChromeClient.CustomViewCallback callback) {
        // Only one custom view at a time: a second request is refused by reporting it hidden at
        // once.
        if (this.customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        if (container != null) {
            container.setVisibility(View.VISIBLE);
            videoView.addVideoView(customView);
            this.customView = customView;
            this.customViewCallback = callback;

            Activity activity = (Activity) context;
            if (activity != null) {
                // Saved before forcing landscape so that exitFullscreen can restore it.
                originalOrientation = activity.getRequestedOrientation();
                if (originalOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
            VideoManager.getInstance().detachVideoView(context);
            DeviceUtils.setFullScreen((Activity) FullscreenVideoManager.this.context, true);

            fullscreen = true;
        }
    }

    public void attachContext(Context context) {
        // While a context is held, later calls with another context are ignored; release clears
        // it.
        if (this.context == null) {
            this.context = context;
        }
        // The view lookup runs once per manager instance, because container stays set afterwards.
        if (container == null) {
            Activity activity = (Activity) context;
            loadingView = activity.getLayoutInflater().inflate(R.layout.view_loading_video, null);
            container = (RelativeLayout) activity.findViewById(R.id.video_Layout);
            videoView = (H5FullscreenVideoView)container.findViewById(R.id.video_container);
            // 拦截点击，不向下层传递
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Decoded from resources once and kept for getPosterBitmap.
            if (posterBitmap == null) {
                posterBitmap = BitmapUtils2.decodeResourceBitmap(JuziApp
                        .getAppContext(), R.drawable.video_poster);
            }
        }
    }
}
