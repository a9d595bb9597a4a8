/* Stand-in for the PlayerBase video player library (com.kk.taurus.playerbase), not served: a small player on android.media.MediaPlayer. */
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * A receiver with a view laid over the video.
 */
public abstract class BaseCover implements IReceiver {

    /** Asks the player to pause / resume. */
    public static final int EVENT_CODE_REQUEST_PAUSE = -66001;
    public static final int EVENT_CODE_REQUEST_RESUME = -66003;

    private final Context context;
    private final View view;
    private IReceiverGroup group;
    private OnReceiverEventListener receiverEventListener;

    public BaseCover(Context context) {
        this.context = context;
        this.view = onCreateCoverView(context);
    }

    protected abstract View onCreateCoverView(Context context);

    public Context getContext() {
        return context;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void bindGroup(IReceiverGroup group) {
        this.group = group;
    }

    public GroupValue getGroupValue() {
        return group == null ? null : group.getGroupValue();
    }

    @Override
    public void bindReceiverEventListener(OnReceiverEventListener listener) {
        this.receiverEventListener = listener;
    }

    protected void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (receiverEventListener != null) {
            receiverEventListener.onReceiverEvent(eventCode, bundle);
        }
    }

    protected void requestPause(Bundle bundle) {
        notifyReceiverEvent(EVENT_CODE_REQUEST_PAUSE, bundle);
    }

    protected void requestResume(Bundle bundle) {
        notifyReceiverEvent(EVENT_CODE_REQUEST_RESUME, bundle);
    }

    /**
     * These empty bodies let a cover ignore player and error events. In PlayerBase, every cover
     * must implement these methods itself.
     */
    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }
}
