/*
 * Binds video items into 16:9 cards and turns clicks into playback, downloads, shares and
 * view-count uploads. The constructor creates this list's ListPlayLogic, which adds layout and
 * scroll listeners to the RecyclerView. A play click calls setPlayingPosition before playPosition,
 * so the row that last held the player is rebound and cleared. Each bind resets the card: it
 * empties the player container and shows the views that a play click hides. Click handlers keep
 * the position and item from the time of the bind.
 */
package github.hellocsl.ucmainpager.video;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.download.DownloadStarter;
import com.velvotro.browser.utils.FormatUtils;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.vclibrary.bean.HomeVideoBean;
import com.velvotro.browser.vclibrary.bean.LGResultBean;
import com.velvotro.browser.vclibrary.bean.events.VideoShareEvent;
import com.velvotro.browser.vclibrary.imageloader.ImageLoader;
import com.velvotro.browser.vclibrary.network.api.SiteApi;
import github.hellocsl.ucmainpager.video.utils.DisplayUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {

    private List<HomeVideoBean> videoList;
    private Context             context;

    private OnItemClickListener itemClickListener;
    private ListPlayLogic listPlayLogic;
    /**
     * The card width in pixels, worked out once and shared by every row.
     */
    private int itemWidth;

    public interface OnItemClickListener {
        void onItemClick(HomeVideoBean bean, int position);
    }

    public VideoListAdapter(Context context, RecyclerView recyclerView, List<HomeVideoBean> videoList) {
        this.context = context;
        this.videoList = videoList;
        // For example, a 1080px-wide screen where 12dp converts to 24px gives a width of 1056.
        this.itemWidth=DisplayUtils.getScreenWidth(context)-DisplayUtils.dpToPx(context, 12.0F);
        this.listPlayLogic = new ListPlayLogic(context, recyclerView, this);
    }

    /**
     * Sets the box to itemWidth wide and 16:9 tall, using integer division. For example, 1056 * 9
     * / 16 = 594.
     */
    private void updateItemSize(VideoViewHolder holder){
        ViewGroup.LayoutParams layoutParams=holder.contentBox.getLayoutParams();
        layoutParams.width=itemWidth;
        layoutParams.height=layoutParams.width*9/16;
        holder.contentBox.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return videoList == null ? 0 : videoList.size();
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder holder, final int position) {
        ViewCompat.setElevation(holder.cardView,DisplayUtils.dpToPx(context,3f));
        updateItemSize(holder);
        final HomeVideoBean videoBean = getItem(position);
        ImageLoader.loadFadeImage(context, videoBean.getVideoImg(), holder.albumImage, R.drawable.video_default_bg, 0);
        ImageLoader.loadFadeImage(context, videoBean.getMemberLogo(), holder.memberHeadImage, R.drawable.menu_default_head, 0);
        holder.titleText.setText(videoBean.getVideoTitle());
        holder.memberNameText.setText(videoBean.getMemberTitle());
        holder.diggText.setText(videoBean.getVideoDigg() + "");
        holder.lowText.setText(videoBean.getVideoLow() + "");
        holder.viewCountText.setText(videoBean.getVideoViewCount() + "");
        holder.durationText.setText(FormatUtils.formatDuration(videoBean.getVideoDuration()));
        // A recycled holder may still contain the player view. This clears it, and only a later
        // play or attach call puts it back.
        holder.layoutContainer.removeAllViews();
        holder.durationText.setVisibility(View.VISIBLE);
        holder.titleText.setVisibility(View.VISIBLE);
        holder.memberHeadImage.setVisibility(View.VISIBLE);
        // The position captured here comes from bind time, so it goes stale if rows move without a
        // rebind.
        holder.albumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPlayingPosition(position);
                listPlayLogic.playPosition(position);
                // These views are hidden only on the holder that was clicked. The next bind makes
                // them visible again.
                holder.durationText.setVisibility(View.GONE);
                holder.titleText.setVisibility(View.GONE);
                holder.memberHeadImage.setVisibility(View.GONE);
                // 上传播放数据
                uploadViewCount("" + videoBean.getVideoid());
            }
        });

        // The title click is only wired when a listener was set before this bind. It records the
        // playing position but starts no playback itself.
        if (null != itemClickListener) {
            holder.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPlayingPosition(position);
                    itemClickListener.onItemClick(videoBean, position);
                }
            });
        }

        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The video URL is passed twice. The title forms the file name inside a
                // Content-Disposition value, with a video/mp4 type.
                DownloadStarter.startDownload(videoBean.getVideoUrl(), videoBean.getVideoUrl()
                        , null, null, "attachment;filename=\"" + videoBean.getVideoTitle() + ".mp4\"", "video/mp4", 1L);
            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the share request to the default EventBus for whatever subscriber handles
                // it.
                EventBus.getDefault().post(new VideoShareEvent(videoBean.getVideoTitle(), videoBean.getH5Url(), videoBean.getVideoImg()));
            }
        });
    }

    /**
     * Returns null when there is no list. Otherwise List.get throws for an index out of range,
     * including -1.
     */
    public HomeVideoBean getItem(int pos) {
        if (videoList == null) {
            return null;
        }
        return videoList.get(pos);
    }

    public ListPlayLogic getListPlayLogic() {
        return this.listPlayLogic;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so its root layout params are not generated by
        // the RecyclerView.
        return new VideoViewHolder(View.inflate(context, R.layout.item_video, null));
    }


    /**
     * Passes the position to ListPlayLogic.updatePosition, which rebinds the previously recorded
     * row first.
     */
    public void setPlayingPosition(int position){
        this.listPlayLogic.updatePosition(position);
    }


    /**
     * Holds one card's views, each looked up once when the holder is created. layoutContainer
     * receives the shared player view, and contentBox sets the card's size.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout layoutContainer;
        public RelativeLayout contentBox;
        View         albumLayout;
        ImageView    albumImage;
        ImageView    memberHeadImage;
        TextView     titleText;
        TextView     memberNameText;
        TextView     diggText;
        TextView     lowText;
        TextView     viewCountText;
        TextView     durationText;
        ImageView downloadButton;
        ImageView shareButton;
        View cardView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            cardView=itemView.findViewById(R.id.card);
            layoutContainer = (FrameLayout) itemView.findViewById(R.id.layoutContainer);
            contentBox=(RelativeLayout)itemView.findViewById(R.id.layBox);
            albumLayout = itemView.findViewById(R.id.album_layout);
            albumImage = (ImageView) itemView.findViewById(R.id.albumImage);
            memberHeadImage = (ImageView) itemView.findViewById(R.id.member_head_imageview);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            memberNameText = (TextView) itemView.findViewById(R.id.member_name_text);
            diggText = (TextView) itemView.findViewById(R.id.zan_textview);
            lowText = (TextView) itemView.findViewById(R.id.cai_textview);
            viewCountText = (TextView) itemView.findViewById(R.id.view_textview);
            durationText = (TextView) itemView.findViewById(R.id.time_textview);
            downloadButton = (ImageView) itemView.findViewById(R.id.download_imageview);
            shareButton = (ImageView) itemView.findViewById(R.id.imageview_share);
        }
    }


    /**
     * Sends one view for the video without blocking, through Retrofit's enqueue, keyed by the
     * app's uuid. Both callbacks only log the outcome. Any exception thrown while building or
     * enqueuing the call is caught and ignored.
     */
    public void uploadViewCount(String videoId) {
        try {
            String uuid = JuziApp.getUuid();
            SiteApi.getInstance().uploadViewVideo(uuid, videoId).enqueue(new Callback<LGResultBean>() {
                @Override
                public void onFailure(Call<LGResultBean> call, Throwable t) {
                    Logger.logWarning("sniper","uploadViewVideo fail:"+t.toString());
                }

                @Override
                public void onResponse(Call<LGResultBean> call, Response<LGResultBean> response) {
                    // For an unsuccessful response the body can be null, and it is logged that
                    // way.
                    LGResultBean result = response.body();
                    Logger.logWarning("sniper","uploadViewVideo onResponse = "+result);
                }
            });
        } catch (Throwable t) {
        }
    }

}
