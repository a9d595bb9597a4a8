/*
 * Inflates view_custom_video into a RelativeLayout that fills its parent, and plays a URL in the
 * inner VideoView. It forwards the pause, start and stop lifecycle callbacks to that VideoView.
 */
package com.velvotro.browser.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.velvotro.browser.R;
import com.velvotro.browser.callback.PauseAwareListener;

/**
 * Full-window player that VideoManager lays over the browser; its R.id.video_root child marks it
 * in the view tree.
 */
public class CustomVideoView extends RelativeLayout implements PauseAwareListener {

    private VideoView videoView;
    private VideoStateData stateData;

    public CustomVideoView(Context context) {
        this(context, null);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_custom_video, this);
        // Fills the parent, so when it is brought to the front it covers its siblings.
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Must run before play, onPause, onStart and onStop, because those methods use videoView
     * without a null check.
     */
    public void init() {
        videoView = (VideoView) findViewById(R.id.video_view);
    }

    public void enterFullScreen(VideoStateData data) {
        this.stateData = data;
        // Raises this view above its siblings in the parent's drawing order. The state data is
        // only stored here.
        bringToFront();
    }

    public void play(String url) {
        videoView.setVideoPath(url);
        videoView.start();
    }

    @Override
    public void onPause() {
        videoView.pause();
    }

    @Override
    public void onStart() {
        videoView.start();
    }

    @Override
    public void onStop() {
        videoView.stopPlayback();
        // Besides stopping playback, the view is hidden so it no longer covers the browser.
        setVisibility(GONE);
    }

    /**
     * The position is in milliseconds. The call is ignored until init has run.
     */
    public void setResumePosition(int position) {
        if (videoView != null) {
            videoView.seekTo(position);
            videoView.start();
        }
    }

    public int getCurrentPosition() {
        // Returns 0 before init, the same value as the start of a video.
        return videoView != null ? videoView.getCurrentPosition() : 0;
    }
}
