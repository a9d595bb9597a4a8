/* Stand-in for the PlayerBase video player library (com.kk.taurus.playerbase), not served: a small player on android.media.MediaPlayer. */
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;
import android.view.View;

public interface IReceiver {

    void bindGroup(IReceiverGroup group);

    void bindReceiverEventListener(OnReceiverEventListener listener);

    void onPlayerEvent(int eventCode, Bundle bundle);

    void onErrorEvent(int eventCode, Bundle bundle);

    /** The view the receiver shows over the video, or null. */
    View getView();
}
