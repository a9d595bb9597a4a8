/*
 * A process-wide singleton that owns one playerbase RelationAssist, so a single player view is
 * moved between containers. bindListeners registers three private forwarding listeners on that
 * assist. Each one relays its events to a list of outside listeners, and the add methods skip
 * duplicates. startPlay binds those listeners and attaches the view to a container; when it is
 * given a source, it also loads it and plays it. destroy tears everything down and clears the
 * instance, so the next getInstance builds a new player.
 */
package github.hellocsl.ucmainpager.video;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.assist.RelationAssist;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.velvotro.browser.JuziApp;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerManager {

    private RelationAssist playLayer;
    /**
     * Because the field is volatile, the double-checked locking in getInstance never hands out a
     * partly built object.
     */
    private static volatile VideoPlayerManager instance = null;
    /**
     * Despite its name, this list holds OnPlayerEventListener objects. addReceiverEventListener
     * fills it and dispatchReceiverEvent feeds it.
     */
    private List<OnPlayerEventListener>              receiverEventListeners;
    private List<OnErrorEventListener>              groupEventListeners;
    private List<com.kk.taurus.playerbase.receiver.OnReceiverEventListener> playerEventListeners;
    private Context                         context;

    /**
     * Field initializers run before this constructor body, even the ones declared below it, so
     * playerEventHandler is already set when it is passed to the assist.
     */
    private VideoPlayerManager() {
            this.context = JuziApp.getAppContext();
            this.playLayer = new RelationAssist(context);
            this.playLayer.setEventAssistHandler(playerEventHandler);
            // Paints opaque black behind the video surface.
            this.playLayer.getSuperContainer().setBackgroundColor(0xFF000000);
            this.receiverEventListeners = new ArrayList<>();
            this.groupEventListeners = new ArrayList<>();
            this.playerEventListeners = new ArrayList<>();
    }

    private OnPlayerEventListener             receiverEventListener     = new OnPlayerEventListener() {
        @Override
        public void onPlayerEvent(int eventCode, Bundle bundle) {
            dispatchReceiverEvent(eventCode, bundle);
        }
    };
    private OnErrorEventListener        groupEventListener        = new OnErrorEventListener() {
        @Override
        public void onErrorEvent(int eventCode, Bundle bundle) {
            dispatchGroupEvent(eventCode, bundle);
        }
    };
    private com.kk.taurus.playerbase.receiver.OnReceiverEventListener playerEventListener       = new com.kk.taurus.playerbase.receiver.OnReceiverEventListener() {
        @Override
        public void onReceiverEvent(int eventCode, Bundle bundle) {
            dispatchPlayerEvent(eventCode, bundle);
        }
    };
    private com.kk.taurus.playerbase.assist.OnAssistPlayEventHandler playerEventHandler = new com.kk.taurus.playerbase.assist.OnAssistPlayEventHandler() {
        @Override
        public void onAssistHandle(com.kk.taurus.playerbase.assist.AssistPlay eventProducer, int eventCode, Bundle bundle) {
            super.onAssistHandle(eventProducer, eventCode, bundle);
            if (eventCode == -111) {
                releasePlayer();
            }
        }
    };

    private DataSource dataSource;

    /**
     * The list is iterated directly, so a listener must not add or remove listeners while an event
     * is being dispatched.
     */
    private void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        for (com.kk.taurus.playerbase.receiver.OnReceiverEventListener listener : playerEventListeners) {
            listener.onReceiverEvent(eventCode, bundle);
        }
    }

    /**
     * Called from startPlay, so events are only forwarded after playback has been requested at
     * least once.
     */
    private void bindListeners(){
        this.playLayer.setOnPlayerEventListener(this.receiverEventListener);
        this.playLayer.setOnErrorEventListener(this.groupEventListener);
        this.playLayer.setOnReceiverEventListener(this.playerEventListener);
    }

    private void dispatchGroupEvent(int eventCode, Bundle bundle) {
        for (OnErrorEventListener listener : groupEventListeners) {
            listener.onErrorEvent(eventCode, bundle);
        }
    }

    private void dispatchReceiverEvent(int eventCode, Bundle bundle) {
        for (OnPlayerEventListener listener : receiverEventListeners) {
            listener.onPlayerEvent(eventCode, bundle);
        }
    }


    /**
     * The unlocked read skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads from both constructing one.
     */
    public static VideoPlayerManager getInstance() {
        if (instance == null) {
            synchronized (VideoPlayerManager.class) {
                if (instance == null) {
                    instance = new VideoPlayerManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加事件监听器
     *
     * @param receiverEventListener
     */
    public void addReceiverEventListener(OnPlayerEventListener receiverEventListener) {
        // Membership is tested with equals, so adding the same listener twice keeps a single
        // entry.
        if (this.receiverEventListeners.contains(receiverEventListener)) {
            return;
        }
        this.receiverEventListeners.add(receiverEventListener);
    }

    public void addPlayerEventListener(com.kk.taurus.playerbase.receiver.OnReceiverEventListener playerEventListener) {
        if (this.playerEventListeners.contains(playerEventListener)) {
            return;
        }
        this.playerEventListeners.add(playerEventListener);
    }

    /**
     * After this call the old object's assist is destroyed, so callers must call getInstance again
     * instead of reusing a reference they kept.
     */
    public void destroy() {
        this.receiverEventListeners.clear();
        this.groupEventListeners.clear();
        this.playerEventListeners.clear();
        this.playLayer.destroy();
        instance = null;
    }

    public IReceiverGroup getPlayerDataProvider() {
        return (IReceiverGroup) this.playLayer.getReceiverGroup();
    }

    public void pause() {
        this.playLayer.pause();
    }

    public int getPlayerState() {
        return playLayer.getState();
    }

    /**
     * 绑定监听，将播放器视图添加到容器中，设置播放源后启动播放
     *
     * @param parentView 依托的容器
     * @param dataSource 播放源，为 null 时不更换播放源，也不启动播放
     */
    public void startPlay(ViewGroup parentView, DataSource dataSource) {
        // 设置数据源
        if (dataSource != null) {
            // Keeps the new source in the field. A null argument leaves the previous one in place.
            this.dataSource = dataSource;
        }
        bindListeners();
        IReceiverGroup dataProvider = getPlayerDataProvider();
        if(dataProvider!=null&&dataSource!=null){
            // The complete_show flag is cleared only when a new source is about to be loaded.
            dataProvider.getGroupValue().putBoolean("complete_show", false);
        }
        this.playLayer.attachContainer(parentView);
        if (dataSource != null) {
            this.playLayer.setDataSource(dataSource);
        }
        // When the receiver group's error_show flag is set, the view has been attached and any new
        // source set, but playback is not started.
        if (dataProvider != null && dataProvider.getGroupValue().getBoolean("error_show")) {
            return;
        }
        // Without a new source, the call only re-attaches the view to parentView.
        if (dataSource != null) {
            playLayer.play(true);
        }

    }

    public boolean removeReceiverEventListener(OnPlayerEventListener receiverEventListener) {
        return this.receiverEventListeners.remove(receiverEventListener);
    }

    /**
     * This has the same effect as release(): both reset the assist. The -111 event handler also
     * calls it.
     */
    public void releasePlayer(){
        playLayer.reset();
    }

    public boolean removePlayerEventListener(com.kk.taurus.playerbase.receiver.OnReceiverEventListener playerEventListener) {
        return this.playerEventListeners.remove(playerEventListener);
    }

    public void release() {
        this.playLayer.reset();
    }

    public void stop() {
        this.playLayer.stop();
    }

    /**
     * Replaces the receiver group that getPlayerDataProvider returns and that startPlay reads its
     * flags from.
     */
    public void setPlayerDataProvider(IReceiverGroup dataProvider) {
        this.playLayer.setReceiverGroup(dataProvider);
    }
}
