/* Stand-in for the PlayerBase video player library (com.kk.taurus.playerbase), not served: a small player on android.media.MediaPlayer. */
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holds the video surface with the receivers' cover views on top.
 */
public class SuperContainer extends FrameLayout {
    public SuperContainer(Context context) {
        super(context);
    }
}
