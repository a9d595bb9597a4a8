/* Stand-in for the PlayerBase video player library (com.kk.taurus.playerbase), not served: a small player on android.media.MediaPlayer. */
package com.kk.taurus.playerbase.assist;

public interface AssistPlay {
    void play(boolean updateRender);

    void pause();

    void resume();

    void stop();

    void reset();

    void destroy();

    int getState();

    int getCurrentPosition();

    int getDuration();

    void seekTo(int msc);
}
