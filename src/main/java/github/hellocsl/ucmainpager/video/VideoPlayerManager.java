package github.hellocsl.ucmainpager.video;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.kk.taurus.playerbase.OooO.Oooo000;
import com.kk.taurus.playerbase.OooO0O0.OooOO0_2;
import com.kk.taurus.playerbase.OooO0Oo.OooO_2;
import com.kk.taurus.playerbase.OooO0o0.OooOOOO;
import com.kk.taurus.playerbase.OooO0o0.OooOo00;
import com.velvotro.browser.JuziApp;

import java.util.ArrayList;
import java.util.List;

/**
 * One process-wide player shared by every caller. The listener lists fan events from the single
 * play layer out to whoever registered.
 */
public class VideoPlayerManager {

    private OooOO0_2 playLayer;
    private static VideoPlayerManager instance = null;
    private List<OooOo00>              receiverEventListeners;
    private List<OooOOOO>              groupEventListeners;
    private List<com.kk.taurus.playerbase.OooO.OooOo00> playerEventListeners;
    private Context                         context;

    private VideoPlayerManager() {
            this.context = JuziApp.getAppContext();
            this.playLayer = new OooOO0_2(context);
            // playerEventHandler is declared below this constructor, but field initializers run
            // before the constructor body, so it is already set here.
            this.playLayer.Oooo0OO(playerEventHandler);
            this.playLayer.OooOoo0().setBackgroundColor(0xFF000000);
            this.receiverEventListeners = new ArrayList<>();
            this.groupEventListeners = new ArrayList<>();
            this.playerEventListeners = new ArrayList<>();
    }

    private OooOo00             receiverEventListener     = new OooOo00() {
        @Override
        public void OooO0O0(int eventCode, Bundle bundle) {
            dispatchReceiverEvent(eventCode, bundle);
        }
    };
    private OooOOOO        groupEventListener        = new OooOOOO() {
        @Override
        public void OooO00o(int eventCode, Bundle bundle) {
            dispatchGroupEvent(eventCode, bundle);
        }
    };
    private com.kk.taurus.playerbase.OooO.OooOo00 playerEventListener       = new com.kk.taurus.playerbase.OooO.OooOo00() {
        @Override
        public void OooO0OO(int eventCode, Bundle bundle) {
            dispatchPlayerEvent(eventCode, bundle);
        }
    };
    private com.kk.taurus.playerbase.OooO0O0.OooO0OO_2 playerEventHandler = new com.kk.taurus.playerbase.OooO0O0.OooO0OO_2() {
        @Override
        public void OooO(com.kk.taurus.playerbase.OooO0O0.OooO00o_2 eventProducer, int eventCode, Bundle bundle) {
            super.OooO(eventProducer, eventCode, bundle);
            // Event code -111 also releases the player. Every event, including this one, first
            // goes to the superclass handler.
            if (eventCode == -111) {
                releasePlayer();
            }
        }
    };

    private OooO_2 dataSource;

    /**
     * The loop walks the live ArrayList. Adding or removing a listener from inside a callback
     * throws ConcurrentModificationException.
     */
    private void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        for (com.kk.taurus.playerbase.OooO.OooOo00 listener : playerEventListeners) {
            listener.OooO0OO(eventCode, bundle);
        }
    }

    private void bindListeners(){
        this.playLayer.Oooo0o(this.receiverEventListener);
        this.playLayer.Oooo0o0(this.groupEventListener);
        this.playLayer.Oooo0oO(this.playerEventListener);
    }

    private void dispatchGroupEvent(int eventCode, Bundle bundle) {
        for (OooOOOO listener : groupEventListeners) {
            listener.OooO00o(eventCode, bundle);
        }
    }

    private void dispatchReceiverEvent(int eventCode, Bundle bundle) {
        for (OooOo00 listener : receiverEventListeners) {
            listener.OooO0O0(eventCode, bundle);
        }
    }


    /**
     * Created lazily on first use. The second null check inside the lock stops two threads that
     * both saw null from each building an instance.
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
    public void addReceiverEventListener(OooOo00 receiverEventListener) {
        // Registering the same listener twice does nothing, so it is never called twice for one
        // event.
        if (this.receiverEventListeners.contains(receiverEventListener)) {
            return;
        }
        this.receiverEventListeners.add(receiverEventListener);
    }

    public void addPlayerEventListener(com.kk.taurus.playerbase.OooO.OooOo00 playerEventListener) {
        if (this.playerEventListeners.contains(playerEventListener)) {
            return;
        }
        this.playerEventListeners.add(playerEventListener);
    }

    /**
     * Clearing instance means the next getInstance builds a new manager with a new play layer.
     * Anything still holding this object keeps the old one.
     */
    public void destroy() {
        this.receiverEventListeners.clear();
        this.groupEventListeners.clear();
        this.playerEventListeners.clear();
        this.playLayer.OooOo0o();
        instance = null;
    }

    public Oooo000 getPlayerDataProvider() {
        // A null provider passes the cast. A provider of another type throws ClassCastException.
        return (Oooo000) this.playLayer.OooOoO();
    }

    public void pause() {
        this.playLayer.pause();
    }

    public int getCurrentPosition() {
        return playLayer.OooOoOO();
    }

    /**
     * 绑定监听，将播放器视图添加到容器中，设置播放源后启动播放
     *
     * @param parentView 依托的容器
     * @param dataSource 播放源，为 null 时不更换播放源，也不启动播放
     */
    public void startPlay(ViewGroup parentView, OooO_2 dataSource) {
        // 设置数据源
        if (dataSource != null) {
            // A null argument keeps the stored source. Every later null check tests the argument,
            // not this field.
            this.dataSource = dataSource;
        }
        bindListeners();
        Oooo000 dataProvider = getPlayerDataProvider();
        // The "complete_show" flag is reset only when a new source is given.
        if(dataProvider!=null&&dataSource!=null){
            dataProvider.OooO00o().OooO("complete_show", false);
        }
        // The view is re-parented on every call, even with a null source. That is how attachPlayer
        // moves playback into a rebound holder.
        this.playLayer.OooOOoo(parentView);
        if (dataSource != null) {
            this.playLayer.OooO0OO(dataSource);
        }
        // With "error_show" set, the view and source are still applied, but playback is not
        // started.
        if (dataProvider != null && dataProvider.OooO00o().OooO0o0("error_show")) {
            return;
        }
        if (dataSource != null) {
            playLayer.Oooo0(true);
        }

    }

    public boolean removeReceiverEventListener(OooOo00 receiverEventListener) {
        return this.receiverEventListeners.remove(receiverEventListener);
    }

    public void releasePlayer(){
        playLayer.OooO00o();
    }

    public boolean removePlayerEventListener(com.kk.taurus.playerbase.OooO.OooOo00 playerEventListener) {
        return this.playerEventListeners.remove(playerEventListener);
    }

    public void release() {
        this.playLayer.OooO0O0();
    }

    public void stop() {
        this.playLayer.stop();
    }

    public void setPlayerDataProvider(Oooo000 dataProvider) {
        this.playLayer.Oooo0oo(dataProvider);
    }
}
