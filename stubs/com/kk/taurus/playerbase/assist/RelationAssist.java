/* Stand-in for the PlayerBase video player library (com.kk.taurus.playerbase), not served: a small player on android.media.MediaPlayer. */
package com.kk.taurus.playerbase.assist;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.widget.SuperContainer;

/**
 * One player whose view (video surface plus cover views) can be moved between containers.
 */
public class RelationAssist implements AssistPlay {

    private final Context context;
    private final SuperContainer superContainer;
    private final TextureView renderView;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private DataSource dataSource;
    private int state = IPlayer.STATE_IDLE;
    private boolean startWhenPrepared;

    private IReceiverGroup receiverGroup;
    private OnAssistPlayEventHandler eventAssistHandler;
    private OnPlayerEventListener onPlayerEventListener;
    private OnErrorEventListener onErrorEventListener;
    private OnReceiverEventListener onReceiverEventListener;

    private final OnReceiverEventListener internalReceiverListener = new OnReceiverEventListener() {
        @Override
        public void onReceiverEvent(int eventCode, Bundle bundle) {
            if (eventAssistHandler != null) {
                eventAssistHandler.onAssistHandle(RelationAssist.this, eventCode, bundle);
            }
            if (onReceiverEventListener != null) {
                onReceiverEventListener.onReceiverEvent(eventCode, bundle);
            }
        }
    };

    public RelationAssist(Context context) {
        this.context = context;
        this.superContainer = new SuperContainer(context);
        this.renderView = new TextureView(context);
        renderView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
                surface = new Surface(st);
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture st) {
            }
        });
        superContainer.addView(renderView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public SuperContainer getSuperContainer() {
        return superContainer;
    }

    public void setEventAssistHandler(OnAssistPlayEventHandler handler) {
        this.eventAssistHandler = handler;
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        this.onPlayerEventListener = listener;
    }

    public void setOnErrorEventListener(OnErrorEventListener listener) {
        this.onErrorEventListener = listener;
    }

    public void setOnReceiverEventListener(OnReceiverEventListener listener) {
        this.onReceiverEventListener = listener;
    }

    public IReceiverGroup getReceiverGroup() {
        return receiverGroup;
    }

    public void setReceiverGroup(IReceiverGroup group) {
        this.receiverGroup = group;
        refreshCovers();
        if (group != null) {
            group.setOnReceiverGroupChangeListener(new IReceiverGroup.OnReceiverGroupChangeListener() {
                @Override
                public void onReceiverAdd(String key, IReceiver receiver) {
                    refreshCovers();
                }

                @Override
                public void onReceiverRemove(String key, IReceiver receiver) {
                    refreshCovers();
                }
            });
        }
    }

    private void refreshCovers() {
        // keep the render view, replace the cover views
        for (int i = superContainer.getChildCount() - 1; i >= 0; i--) {
            if (superContainer.getChildAt(i) != renderView) {
                superContainer.removeViewAt(i);
            }
        }
        if (receiverGroup == null) {
            return;
        }
        // Cover views stack in the group's insertion order, because this stub has no cover levels.
        // PlayerBase orders cover views by each cover's level.
        for (IReceiver receiver : receiverGroup.getReceivers()) {
            receiver.bindReceiverEventListener(internalReceiverListener);
            View v = receiver.getView();
            if (v != null) {
                if (v.getParent() instanceof ViewGroup) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                superContainer.addView(v, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    public void attachContainer(ViewGroup container) {
        if (superContainer.getParent() == container) {
            return;
        }
        if (superContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) superContainer.getParent()).removeView(superContainer);
        }
        if (container != null) {
            container.addView(superContainer, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        releasePlayer();
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, null);
    }

    public void play() {
        play(false);
    }

    /**
     * The updateRender flag is ignored in this stub, while PlayerBase's RelationAssist rebuilds
     * its render view when the flag is true.
     */
    @Override
    public void play(boolean updateRender) {
        if (dataSource == null || dataSource.getData() == null) {
            return;
        }
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        startWhenPrepared = true;
        // Only prepared, completion and error listeners are set, so buffering, render-start and
        // video-size events never reach receivers. PlayerBase's system player forwards those
        // events.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                state = IPlayer.STATE_PREPARED;
                dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, null);
                if (startWhenPrepared) {
                    mp.start();
                    state = IPlayer.STATE_STARTED;
                    dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                state = IPlayer.STATE_PLAYBACK_COMPLETE;
                dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, null);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                state = IPlayer.STATE_ERROR;
                dispatchErrorEvent(OnErrorEventListener.ERROR_EVENT_COMMON);
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(dataSource.getData());
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            state = IPlayer.STATE_INITIALIZED;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            state = IPlayer.STATE_ERROR;
            dispatchErrorEvent(OnErrorEventListener.ERROR_EVENT_COMMON);
        }
    }

    @Override
    public void pause() {
        startWhenPrepared = false;
        if (mediaPlayer != null && state == IPlayer.STATE_STARTED) {
            mediaPlayer.pause();
            state = IPlayer.STATE_PAUSED;
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
        }
    }

    @Override
    public void resume() {
        if (mediaPlayer != null && state == IPlayer.STATE_PAUSED) {
            mediaPlayer.start();
            state = IPlayer.STATE_STARTED;
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
        } else if (state == IPlayer.STATE_INITIALIZED) {
            startWhenPrepared = true;
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer != null && (state == IPlayer.STATE_PREPARED || state == IPlayer.STATE_STARTED
                || state == IPlayer.STATE_PAUSED || state == IPlayer.STATE_PLAYBACK_COMPLETE)) {
            mediaPlayer.stop();
            state = IPlayer.STATE_STOPPED;
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
        }
        startWhenPrepared = false;
    }

    @Override
    public void reset() {
        releasePlayer();
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESET, null);
    }

    @Override
    public void destroy() {
        releasePlayer();
        state = IPlayer.STATE_END;
        attachContainer(null);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, null);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = IPlayer.STATE_IDLE;
    }

    @Override
    public int getState() {
        return state;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && state == IPlayer.STATE_STARTED;
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer != null && state >= IPlayer.STATE_PREPARED ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return mediaPlayer != null && state >= IPlayer.STATE_PREPARED ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void seekTo(int msc) {
        if (mediaPlayer != null && state >= IPlayer.STATE_PREPARED) {
            // No seek event is dispatched here, either when the seek starts or when it finishes.
            // PlayerBase's player reports PLAYER_EVENT_ON_SEEK_COMPLETE once the seek is done.
            mediaPlayer.seekTo(msc);
        }
    }

    private void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        if (receiverGroup != null) {
            for (IReceiver receiver : receiverGroup.getReceivers()) {
                receiver.onPlayerEvent(eventCode, bundle);
            }
        }
        if (onPlayerEventListener != null) {
            onPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }

    private void dispatchErrorEvent(int eventCode) {
        if (receiverGroup != null) {
            for (IReceiver receiver : receiverGroup.getReceivers()) {
                receiver.onErrorEvent(eventCode, null);
            }
        }
        if (onErrorEventListener != null) {
            onErrorEventListener.onErrorEvent(eventCode, null);
        }
    }
}
