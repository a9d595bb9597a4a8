/* Stand-in for the PlayerBase video player library (com.kk.taurus.playerbase), not served: a small player on android.media.MediaPlayer. */
package com.kk.taurus.playerbase.receiver;

import java.util.Collection;

public interface IReceiverGroup {

    void addReceiver(String key, IReceiver receiver);

    void removeReceiver(String key);

    IReceiver getReceiver(String key);

    Collection<IReceiver> getReceivers();

    GroupValue getGroupValue();

    void setOnReceiverGroupChangeListener(OnReceiverGroupChangeListener listener);

    interface OnReceiverGroupChangeListener {
        void onReceiverAdd(String key, IReceiver receiver);

        void onReceiverRemove(String key, IReceiver receiver);
    }
}
