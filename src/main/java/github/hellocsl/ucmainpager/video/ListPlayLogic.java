/*
 * Tracks which list row holds the shared video player, and stops playback once that row has
 * scrolled out of view. The adapter calls updatePosition before playPosition, so the previous row
 * is rebound before the VideoPlayerManager singleton moves its view into the new row's container.
 * A layout listener records the list's top on screen, and getVisibleHeight measures the playing
 * row against that top and against the screen height.
 */
package github.hellocsl.ucmainpager.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.taurus.playerbase.entity.DataSource;
import com.velvotro.browser.vclibrary.bean.HomeVideoBean;
import github.hellocsl.ucmainpager.video.utils.DisplayUtils;

public class ListPlayLogic {
	private RecyclerView recyclerView;
	private VideoListAdapter adapter;
	private int screenHeight;
	private int screenTopY;
	/**
	 * A value of -1 means no row is playing. stopPlay and the idle-scroll check both set it back
	 * to -1.
	 */
	private int playingPosition = -1;
	private Context context;

	public ListPlayLogic(Context context, RecyclerView recyclerView, VideoListAdapter adapter) {
		this.context = context;
		this.recyclerView = recyclerView;
		this.adapter = adapter;
		setupListeners();
	}

	private VideoListAdapter.VideoViewHolder findViewHolder(int position) {
		RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(position);
		if (viewHolder != null && (viewHolder instanceof VideoListAdapter.VideoViewHolder)) {
			return (VideoListAdapter.VideoViewHolder) viewHolder;
		}
		return null;
	}

	private HomeVideoBean getVideoBean(int position) {
		return adapter.getItem(position);
	}

	/**
	 * Counts the pixels of the row's content box that fall below the list top and above the screen
	 * bottom, and returns 0 when the row has no bound holder. Only one edge is clipped per call.
	 * For example, a 300px box at y=100 under a list top of 200 gives 300 + (100 - 200) = 200. If
	 * the box is at y=-200, the result is -100.
	 */
	private int getVisibleHeight(int position) {
		VideoListAdapter.VideoViewHolder holder = findViewHolder(position);
		if (holder == null) {
			return 0;
		}
		int[] location = new int[2];
		holder.contentBox.getLocationOnScreen(location);
		int height = holder.contentBox.getHeight();
		if (location[1] <= screenTopY) {
			height += (location[1] - screenTopY);
		} else if (location[1] + height >= screenHeight) {
			height = screenHeight - location[1];
		}
		return height;
	}

	private void setupListeners() {
		// The screen height is read once here, so it does not follow later size changes.
		this.screenHeight = DisplayUtils.getScreenHeight(recyclerView.getContext());
		// The list's position on screen is only known after layout. Until that happens, screenTopY
		// stays 0.
		recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			public void onGlobalLayout() {
				int[] location = new int[2];
				recyclerView.getLocationOnScreen(location);
				ListPlayLogic.this.screenTopY = location[1];
				// Below API 16 the listener stays registered and refreshes screenTopY on every
				// layout pass.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}

			}
		});
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// State 0 is RecyclerView.SCROLL_STATE_IDLE, so the check runs once per settled
				// scroll and not on every scrolled frame.
				if (newState == 0 && getVisibleHeight(playingPosition) <= 0) {
					com.kk.taurus.playerbase.log.PLog.d("ListPlayLogic", "onScrollStateChanged stop");
					VideoPlayerManager.getInstance().stop();
					adapter.notifyItemChanged(playingPosition);
					playingPosition = -1;
				}
			}
		});
	}

	/**
	 * Asks the adapter to rebind the current row. Binding empties its player container and shows
	 * its overlay views again.
	 */
	private void autoPlayCurrent() {
		if (playingPosition >= 0) {
			adapter.notifyItemChanged(playingPosition);
		}
	}

	/**
	 * Passes a null source, so the manager only moves the player view into this row. It keeps the
	 * current source and starts nothing.
	 */
	public void attachPlayer() {
		VideoListAdapter.VideoViewHolder holder = findViewHolder(playingPosition);
		if (holder != null) {
			com.kk.taurus.playerbase.log.PLog.d("ListPlayLogic", "attachPlay...");
			VideoPlayerManager.getInstance().startPlay(holder.layoutContainer, null);
		}
	}

	public void stopPlay() {
		VideoPlayerManager.getInstance().stop();
		autoPlayCurrent();
		playingPosition = -1;
	}

	/**
	 * The old row is rebound before the new position is stored, so the old row loses the player
	 * view.
	 */
	public void updatePosition(int position){
		autoPlayCurrent();
		playingPosition = position;
	}

	/**
	 * If the row has no bound holder, the source is built but nothing is started.
	 */
	public void playPosition(int position) {
		HomeVideoBean bean = getVideoBean(position);
		DataSource source = new DataSource(bean.getVideoUrl());
		source.setTitle(bean.getVideoTitle());
		VideoListAdapter.VideoViewHolder holder = findViewHolder(position);
		if (holder != null) {
			com.kk.taurus.playerbase.log.PLog.d("ListPlayLogic", "playPosition : position = " + position);
			VideoPlayerManager.getInstance().startPlay(holder.layoutContainer, source);
		}
	}

}
