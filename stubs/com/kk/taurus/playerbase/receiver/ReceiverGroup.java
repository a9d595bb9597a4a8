/* Stand-in for the PlayerBase video player library (com.kk.taurus.playerbase), not served: a small player on android.media.MediaPlayer. */
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReceiverGroup implements IReceiverGroup {

    private final Map<String, IReceiver> receivers = new LinkedHashMap<>();
    private final GroupValue groupValue = new GroupValue();
    private OnReceiverGroupChangeListener changeListener;

    @Override
    public void addReceiver(String key, IReceiver receiver) {
        removeReceiver(key);
        // Only bindGroup reaches the receiver here. PlayerBase's ReceiverGroup also calls the
        // receiver's onReceiverBind at this point.
        receiver.bindGroup(this);
        receivers.put(key, receiver);
        if (changeListener != null) {
            changeListener.onReceiverAdd(key, receiver);
        }
    }

    @Override
    public void removeReceiver(String key) {
        IReceiver old = receivers.remove(key);
        if (old != null && changeListener != null) {
            changeListener.onReceiverRemove(key, old);
        }
    }

    @Override
    public IReceiver getReceiver(String key) {
        return receivers.get(key);
    }

    @Override
    public Collection<IReceiver> getReceivers() {
        return new ArrayList<>(receivers.values());
    }

    @Override
    public GroupValue getGroupValue() {
        return groupValue;
    }

    @Override
    public void setOnReceiverGroupChangeListener(OnReceiverGroupChangeListener listener) {
        this.changeListener = listener;
    }
}
