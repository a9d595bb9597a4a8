/*
 * Covers the player with an empty view that turns a double tap into a pause or a resume request.
 * The playing flag follows player events: start and resume set it, while pause, stop and
 * play-complete clear it. The tap handler reads that flag to choose its request, so the choice
 * follows the last event the cover received.
 */
package github.hellocsl.ucmainpager.video.cover;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;

import android.os.Bundle;

/**
 * Full-screen cover: a double tap pauses or resumes playback.
 */
public class GestureCover extends BaseCover {

    /**
     * Stays false until the first start or resume event, so a double tap before then asks to
     * resume.
     */
    private boolean playing;

    public GestureCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        View view = new View(context);
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector see the rest of the gesture, including
                // the second tap.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (playing) {
                    requestPause(null);
                } else {
                    requestResume(null);
                }
                return true;
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns the detector's result, so touches it handles are consumed; because
                // onDown returns true, that includes each down event.
                return detector.onTouchEvent(event);
            }
        });
        return view;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Events not listed here leave the flag as it was.
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
                playing = true;
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                playing = false;
                break;
        }
    }
}
