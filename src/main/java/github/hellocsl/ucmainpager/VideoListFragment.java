package github.hellocsl.ucmainpager;

import OooOOO0.oo000o;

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

import com.kk.taurus.playerbase.OooO.OooOo00;
import com.kk.taurus.playerbase.OooO.Oooo000;
import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.vclibrary.bean.HomeVideoBean;
import com.velvotro.browser.vclibrary.bean.VideoResult;
import com.velvotro.browser.vclibrary.imageloader.ImageLoader;
import com.velvotro.browser.vclibrary.network.api.SiteApi;
import com.scwang.smartrefresh.layout.OooO00o.OooOOOO;
import com.scwang.smartrefresh.layout.OooO0OO.OooO0O0_2;

import github.hellocsl.ucmainpager.video.PlayerManagerFactory;
import github.hellocsl.ucmainpager.video.VideoListAdapter;
import github.hellocsl.ucmainpager.video.VideoPlayerManager;
import github.hellocsl.ucmainpager.video.cover.GestureCover;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of videos: a pull-to-refresh RecyclerView plus the shared VideoPlayerManager. The
 * gesture cover is turned on only in landscape.
 */
public class VideoListFragment extends Fragment implements VideoListAdapter.OnItemClickListener,
        OooOo00, com.kk.taurus.playerbase.OooO0o0.OooOo00,
        com.scwang.smartrefresh.layout.OooO0OO.OooO0o_2, OooO0O0_2 {

    private VideoListAdapter videoAdapter;
    private RecyclerView recyclerView;
    private Oooo000 playerManager;
    private FrameLayout playContainer;
    /**
     * Set by an item click. While true, o0000O0O leaves playback running instead of pausing it.
     * o0000OOO resets it to false.
     */
    private boolean hasPlayed;
    private List<HomeVideoBean> videoList = new ArrayList<>();
    private OooOOOO refreshLayout;
    /**
     * Written only in onConfigurationChanged, so it starts false.
     */
    private boolean isLandscape;

    /**
     * Adds the gesture cover, turns "controller_top_enable" on and starts playback in
     * playContainer.
     */
    private void enableGestureCover() {
        playerManager.OooO0oO("gesture_cover", new GestureCover(Oooo00O()));
        playerManager.OooO00o().OooO("controller_top_enable", true);
        VideoPlayerManager.getInstance().startPlay(playContainer, null);
    }

    private void disableGestureCover() {
        // Does nothing until initViews has created the adapter.
        if (videoAdapter != null) {
            playerManager.OooOO0O("gesture_cover");
            playerManager.OooO00o().OooO("controller_top_enable", false);
            videoAdapter.getListPlayLogic().stopPlay();
        }
    }

    private void initViews(ViewGroup rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
        playContainer = (FrameLayout) rootView.findViewById(R.id.listPlayContainer);
        recyclerView.setLayoutManager(new LinearLayoutManager(Oooo00O(), RecyclerView.VERTICAL, false));
        // Both listeners are removed again in o00000O; keep the add and remove calls paired.
        VideoPlayerManager.getInstance().addPlayerEventListener(this);
        VideoPlayerManager.getInstance().addReceiverEventListener(this);
        playerManager = PlayerManagerFactory.getInstance().create(Oooo00O());
        playerManager.OooO00o().OooO("network_resource", true);
        playerManager.OooO00o().OooO("screen_switch_enable", false);
        videoAdapter = new VideoListAdapter(Oooo00O().getApplicationContext(), recyclerView, videoList);
        videoAdapter.setItemClickListener(this);
        recyclerView.setAdapter(videoAdapter);
        refreshLayout = (OooOOOO) rootView.findViewById(R.id.refreshLayout);
        refreshLayout.OooO0oo(this);
        refreshLayout.OooO0o0(this);
    }

    /**
     * Stores the title under "key" and the flag under "refresh_support". MainActivity passes the
     * category index as the title and false as the flag.
     */
    public static VideoListFragment newInstance(String title, boolean refreshSupport) {
        Bundle b = new Bundle();
        b.putString("key", title);
        b.putBoolean("refresh_support", refreshSupport);
        VideoListFragment f = new VideoListFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onItemClick(HomeVideoBean videoBean, int position) {
        hasPlayed = true;
    }

    @Override
    public void OooO0O0(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99016:
                VideoPlayerManager.getInstance().stop();
                break;
        }
    }

    @Override
    public void OooO0OO(int eventCode, Bundle bundle) {
        // -104 toggles the screen orientation, -100 goes back
        switch (eventCode) {
            case -104:
                // Requests the opposite of the current orientation; onConfigurationChanged then
                // updates isLandscape.
                Oooo00O().setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case -100:
                handleBack();
                break;
        }
    }

    @Override
    public void OooOOoo(OooOOOO refreshLayout) {
        // Load-more appends the response, while refresh replaces the list. Both request page 0.
        loadVideos(0, false);
        UrlUtils.logPair("video_onLoadMore", "");
    }

    @Override
    public void OooOo(OooOOOO refreshLayout) {
        loadVideos(0, true);
        UrlUtils.logPair("video_onRefresh", "");
    }


    @Override
    public void o00000O() {
        // Unregisters the listeners added in initViews, then destroys the shared player.
        super.o00000O();
        VideoPlayerManager.getInstance().removePlayerEventListener(this);
        VideoPlayerManager.getInstance().removeReceiverEventListener(this);
        VideoPlayerManager.getInstance().destroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.activity_list, container, false);
        initViews(rootView);
        videoAdapter.notifyDataSetChanged();
        return rootView;
    }


    @Override
    public void o0000O0O() {
        super.o0000O0O();
        // Pauses the shared player unless an item has been clicked since hasPlayed was last reset.
        if (!hasPlayed) {
            VideoPlayerManager.getInstance().pause();
        }
    }

    @Override
    public void o0000OOO() {
        super.o0000OOO();
        // Makes this fragment's manager the player's data provider and reapplies the cover for the
        // current orientation. The player is released unless getCurrentPosition() returns 6.
        hasPlayed = false;
        playerManager.OooOO0O("gesture_cover");
        playerManager.OooO00o().OooO("controller_top_enable", false);
        VideoPlayerManager.getInstance().setPlayerDataProvider(playerManager);
        if (isLandscape) {
            enableGestureCover();
        } else {
            disableGestureCover();
        }
        if (VideoPlayerManager.getInstance().getCurrentPosition() != 6) {
            VideoPlayerManager.getInstance().release();
        }
    }

    /**
     * A failure, a null body or an empty datalist finishes both refresh and load-more with false.
     * Exceptions thrown while starting the request are swallowed.
     */
    public void loadVideos(int page, boolean isRefresh) {
        try {
            String uuid = JuziApp.getUuid();
            ImageLoader.init(uuid, JuziApp.defaultString);
            SiteApi.getInstance().getVideoList(uuid, page)
                    .OooOOoo(new OooOOO0.OooOO0_2<VideoResult>() {
                        @Override
                        public void OooO00o(OooOOO0.OooO0o_2<VideoResult> call, Throwable t) {
                            refreshLayout.OooO00o(false);
                            refreshLayout.OooO0Oo(false);
                        }

                        @Override
                        public void OooO0O0(OooOOO0.OooO0o_2<VideoResult> call, oo000o<VideoResult> response) {
                            VideoResult result = response.OooO00o();
                            if (result != null) {
                                List<HomeVideoBean> datalist = result.getDatalist();
                                if (datalist != null && datalist.size() > 0) {
                                    // The list is cleared only once a non-empty page has arrived,
                                    // so a failed refresh keeps the old items.
                                    if (isRefresh) {
                                        videoList.clear();
                                    }
                                    videoList.addAll(datalist);
                                    videoAdapter.notifyDataSetChanged();
                                    // Both refresh and load-more are finished with success so
                                    // either gesture ends.
                                    refreshLayout.OooO00o(true);
                                    refreshLayout.OooO0Oo(true);
                                    return;
                                }
                            }
                            refreshLayout.OooO00o(false);
                            refreshLayout.OooO0Oo(false);
                        }
                    });
        } catch (Throwable e) {

        }
    }

    /**
     * Appends without touching refresh state. A null argument is ignored, and the adapter is
     * notified only once it exists.
     */
    public void appendVideos(List<HomeVideoBean> datalist) {
        if (videoList != null && datalist != null) {
            videoList.addAll(datalist);
            if (videoAdapter != null) {
                videoAdapter.notifyDataSetChanged();
            }
        }
    }

    public void handleBack() {
        // In landscape, back only returns to portrait; in portrait it goes to the activity.
        if (isLandscape) {
            Oooo00O().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        Oooo00O().onBackPressed();
    }

    public void finishRefreshIfEmpty() {
        // Acts only when the list is empty and the refresh layout has been created.
        if (videoList != null && videoList.size() > 0) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.OooO0OO();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Orientations other than landscape or portrait leave the cover as it is, but are still
        // passed on as not landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            enableGestureCover();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            disableGestureCover();
        }
        // Passes the flag on under the "isLandscape" key on every configuration change.
        playerManager.OooO00o().OooO("isLandscape", isLandscape);
    }
}
