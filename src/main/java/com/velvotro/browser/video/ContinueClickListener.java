/*
 * Confirm-button listener for the mobile-network playback dialog: it holds the manager, an
 * optional state listener and the context, and on click posts a ContinueRunnable to the UI thread,
 * which reads these fields.
 */
package com.velvotro.browser.video;

import android.content.Context;
import android.view.View;

import com.velvotro.browser.manager.ThreadManager;

class ContinueClickListener implements View.OnClickListener {

    final VideoManager manager;

    final VideoStateListener listener;

    final Context context;

    ContinueClickListener(VideoManager manager, VideoStateListener listener, Context context) {
        this.manager = manager;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ThreadManager.postUi(new ContinueRunnable(this));
    }
}
