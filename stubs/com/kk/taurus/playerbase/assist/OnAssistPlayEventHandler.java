/* Stand-in for the PlayerBase video player library (com.kk.taurus.playerbase), not served: a small player on android.media.MediaPlayer. */
package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * Turns receiver requests into player calls.
 */
public class OnAssistPlayEventHandler {

    public void onAssistHandle(AssistPlay assist, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case BaseCover.EVENT_CODE_REQUEST_PAUSE:
                assist.pause();
                break;
            case BaseCover.EVENT_CODE_REQUEST_RESUME:
                assist.resume();
                break;
        }
    }
}
