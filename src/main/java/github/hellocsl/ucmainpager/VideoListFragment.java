/*
 * Shows a video list with pull-to-refresh, load-more and in-list playback through the
 * VideoPlayerManager singleton. onCreateView builds the recycler, the receiver group and the
 * refresh layout. Refresh and load-more both request page 0 from SiteApi and either replace or
 * extend videoList, which the adapter displays. Each resume installs this fragment's receiver
 * group as the player's data provider and sets the gesture cover to match the orientation, and
 * configuration changes toggle it again. onDestroy unregisters the listeners and destroys the
 * player.
 */
package github.hellocsl.ucmainpager;

import retrofit2.Response;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.vclibrary.bean.HomeVideoBean;
import com.velvotro.browser.vclibrary.bean.VideoResult;
import com.velvotro.browser.vclibrary.imageloader.ImageLoader;
import com.velvotro.browser.vclibrary.network.api.SiteApi;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import github.hellocsl.ucmainpager.video.PlayerManagerFactory;
import github.hellocsl.ucmainpager.video.VideoListAdapter;
import github.hellocsl.ucmainpager.video.VideoPlayerManager;
import github.hellocsl.ucmainpager.video.cover.GestureCover;

import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends Fragment implements VideoListAdapter.OnItemClickListener,
        OnReceiverEventListener, com.kk.taurus.playerbase.event.OnPlayerEventListener,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener, OnLoadMoreListener {

    private VideoListAdapter videoAdapter;
    private RecyclerView recyclerView;
    /**
     * Created in initViews by PlayerManagerFactory. Its group values carry flags such as
     * controller_top_enable and isLandscape, and onResume makes it the player's data provider.
     */
    private IReceiverGroup playerManager;
    private FrameLayout playContainer;
    /**
     * Set by an item click. While true, onPause leaves playback running instead of pausing it.
     * onResume resets it to false.
     */
    private boolean hasPlayed;
    /**
     * The same list is handed to VideoListAdapter. loadVideos and appendVideos change it and then
     * call notifyDataSetChanged.
     */
    private List<HomeVideoBean> videoList = new ArrayList<>();
    private RefreshLayout refreshLayout;
    /**
     * Set only in onConfigurationChanged and false at start, so until a configuration change
     * arrives the fragment behaves as portrait.
     */
    private boolean isLandscape;

    private void enableGestureCover() {
        // The key "gesture_cover" must match the one removed in disableGestureCover and onResume.
        playerManager.addReceiver("gesture_cover", new GestureCover(getActivity()));
        playerManager.getGroupValue().putBoolean("controller_top_enable", true);
        VideoPlayerManager.getInstance().startPlay(playContainer, null);
    }

    private void disableGestureCover() {
        // The null check means nothing happens before initViews has created the adapter.
        if (videoAdapter != null) {
            playerManager.removeReceiver("gesture_cover");
            playerManager.getGroupValue().putBoolean("controller_top_enable", false);
            // Playback is stopped through the adapter's list play logic, not through
            // VideoPlayerManager directly.
            videoAdapter.getListPlayLogic().stopPlay();
        }
    }

    private void initViews(ViewGroup rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
        playContainer = (FrameLayout) rootView.findViewById(R.id.listPlayContainer);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Both listeners are removed again in onDestroy; keep the add and remove calls paired.
        VideoPlayerManager.getInstance().addPlayerEventListener(this);
        VideoPlayerManager.getInstance().addReceiverEventListener(this);
        playerManager = PlayerManagerFactory.getInstance().create(getActivity());
        playerManager.getGroupValue().putBoolean("network_resource", true);
        playerManager.getGroupValue().putBoolean("screen_switch_enable", false);
        // The adapter gets the application context rather than the activity.
        videoAdapter = new VideoListAdapter(getActivity().getApplicationContext(), recyclerView, videoList);
        videoAdapter.setItemClickListener(this);
        recyclerView.setAdapter(videoAdapter);
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    public static VideoListFragment newInstance(String title, boolean refreshSupport) {
        Bundle b = new Bundle();
        b.putString("key", title);
        // Stored in the arguments Bundle, so both values survive when the system recreates the
        // fragment.
        b.putBoolean("refresh_support", refreshSupport);
        VideoListFragment f = new VideoListFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onItemClick(HomeVideoBean videoBean, int position) {
        // Makes the next onPause leave playback running.
        hasPlayed = true;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // Event -99016 stops the shared player, and all other player event codes are ignored.
            case -99016:
                VideoPlayerManager.getInstance().stop();
                break;
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        // -104 toggles the screen orientation, -100 goes back
        switch (eventCode) {
            case -104:
                // Requests the opposite of the current isLandscape value.
                getActivity().setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case -100:
                handleBack();
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more passes isRefresh false, so page 0's results are added after the items already
        // shown.
        loadVideos(0, false);
        UrlUtils.logPair("video_onLoadMore", "");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh passes isRefresh true, so a non-empty result replaces the whole list.
        loadVideos(0, true);
        UrlUtils.logPair("video_onRefresh", "");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both listeners are removed before the shared player is destroyed, so this fragment gets
        // no events afterwards.
        VideoPlayerManager.getInstance().removePlayerEventListener(this);
        VideoPlayerManager.getInstance().removeReceiverEventListener(this);
        VideoPlayerManager.getInstance().destroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.activity_list, container, false);
        initViews(rootView);
        // Redraws from the existing videoList when the view is recreated, without waiting for a
        // new request.
        videoAdapter.notifyDataSetChanged();
        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
        // A pause that follows an item click leaves playback running, and any other pause pauses
        // the player.
        if (!hasPlayed) {
            VideoPlayerManager.getInstance().pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes this fragment's manager the player's data provider and reapplies the cover for the
        // current orientation. The player is released unless getPlayerState() returns 6.
        hasPlayed = false;
        // Starts from the portrait setup, so the branch below adds the cover back only in
        // landscape.
        playerManager.removeReceiver("gesture_cover");
        playerManager.getGroupValue().putBoolean("controller_top_enable", false);
        VideoPlayerManager.getInstance().setPlayerDataProvider(playerManager);
        if (isLandscape) {
            enableGestureCover();
        } else {
            disableGestureCover();
        }
        if (VideoPlayerManager.getInstance().getPlayerState() != 6) {
            VideoPlayerManager.getInstance().release();
        }
    }

    public void loadVideos(int page, boolean isRefresh) {
        // Errors thrown before the request is queued are caught and discarded, which leaves the
        // refresh indicators running.
        try {
            String uuid = JuziApp.getUuid();
            ImageLoader.init(uuid, JuziApp.defaultString);
            SiteApi.getInstance().getVideoList(uuid, page)
                    .enqueue(new retrofit2.Callback<VideoResult>() {
                        @Override
                        public void onFailure(retrofit2.Call<VideoResult> call, Throwable t) {
                            // Both indicators are finished as unsuccessful, because this callback
                            // does not know whether a refresh or a load-more started it.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                        }

                        @Override
                        public void onResponse(retrofit2.Call<VideoResult> call, Response<VideoResult> response) {
                            VideoResult result = response.body();
                            if (result != null) {
                                List<HomeVideoBean> datalist = result.getDatalist();
                                if (datalist != null && datalist.size() > 0) {
                                    // Only a refresh with non-empty data clears the old items, so
                                    // a failed refresh keeps them.
                                    if (isRefresh) {
                                        videoList.clear();
                                    }
                                    videoList.addAll(datalist);
                                    videoAdapter.notifyDataSetChanged();
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadMore(true);
                                    // Returning here skips the failure calls below.
                                    return;
                                }
                            }
                            // Reached on a null body or an empty list, and videoList is left
                            // untouched.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                        }
                    });
        } catch (Throwable e) {

        }
    }

    public void appendVideos(List<HomeVideoBean> datalist) {
        // Null input does nothing. If the view is not built yet, the items are added but the
        // adapter is not notified.
        if (videoList != null && datalist != null) {
            videoList.addAll(datalist);
            if (videoAdapter != null) {
                videoAdapter.notifyDataSetChanged();
            }
        }
    }

    public void handleBack() {
        // In landscape, back only returns to portrait.
        if (isLandscape) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        // In MainActivity this collapses an expanded header before leaving.
        getActivity().onBackPressed();
    }

    public void finishRefreshIfEmpty() {
        // Stops the refresh spinner only when no videos are shown, which lets a loaded list keep
        // its own indicator state.
        if (videoList != null && videoList.size() > 0) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape stores false.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Other orientation values, such as undefined, leave the cover as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            enableGestureCover();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            disableGestureCover();
        }
        // Shares the new orientation with the receivers through the group values.
        playerManager.getGroupValue().putBoolean("isLandscape", isLandscape);
    }
}
