/*
 * Shows one audio file row: a fixed music icon, the name, formatted size and a date derived from
 * the item's seconds value, plus a checkbox for selection in edit mode. The constructor inflates
 * the shared video/audio row layout, resizes the icon and installs a checkbox listener. That
 * listener writes the checked flag into the MusicInfo last given to bindData and asks a
 * FileClassifyDetailActivity host to refresh.
 */
package com.velvotro.browser.download.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.bean.MusicInfo;
import com.velvotro.browser.common.ui.CommonCheckBox1;
import com.velvotro.browser.common.ui.OnVisibilityChangeListener;
import com.velvotro.browser.download.FileClassifyDetailActivity;
import com.velvotro.browser.utils.DateFormatter;
import com.velvotro.browser.utils.DimensionUtils;
import com.velvotro.browser.utils.FileUtils;

public class AudioItem extends RelativeLayout {

	private CommonCheckBox1 checkBox;
	private ImageView iconView;
	private TextView titleView;
	private TextView sizeView;
	private TextView downloadTimeView;
	private MusicInfo musicInfo;

	public AudioItem(Context context) {
		this(context, null);
	}

	public AudioItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		inflate(getContext(), R.layout.view_video_audio_list_item, this);
		setPadding(36, DimensionUtils.dpToPx(getContext(), 8f), 0, DimensionUtils.dpToPx(getContext(), 8f));
		checkBox = (CommonCheckBox1) findViewById(R.id.video_audio_checkbox);
		iconView = (ImageView) findViewById(R.id.video_audio_icon);
		// The icon gets a square size from a dimension resource and is re-anchored right of the
		// checkbox and vertically centred; these params replace whatever the inflated layout gave
		// it.
		int size = (int) getResources().getDimension(R.dimen.file_list_item_other_iv_width);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
		params.addRule(RelativeLayout.RIGHT_OF, R.id.video_audio_checkbox);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		iconView.setLayoutParams(params);
		titleView = (TextView) findViewById(R.id.video_audio_title);
		sizeView = (TextView) findViewById(R.id.video_audio_size);
		downloadTimeView = (TextView) findViewById(R.id.video_audio_download_time);
		// Runs after checkBox has been looked up, because the listener is attached to that field.
		initCheckListener();
	}

	private void initCheckListener(){
		checkBox.setOnCheckedChangedListener(new OnVisibilityChangeListener() {
			@Override
			public void onVisibilityChanged(View changedView, boolean isChecked) {
				// Writes into the currently bound MusicInfo so selection stays with the data when
				// the row is recycled.
				musicInfo.isChecked = isChecked;
				if (getContext() instanceof FileClassifyDetailActivity) {
					((FileClassifyDetailActivity)getContext()).refreshData();
				}
			}
		});
	};
	public void bindData(MusicInfo vi) {
		this.musicInfo = vi;
		iconView.setImageResource(R.drawable.file_icon_music);
		titleView.setText(vi.getName());
		sizeView.setText(FileUtils.formatFileSize(vi.getSize()));
		// getDate is treated as seconds: 1,700,000,000 becomes 1,700,000,000,000 ms, and the L
		// suffix keeps the multiplication in long arithmetic.
		downloadTimeView.setText(DateFormatter.formatMillis(vi.getDate() * 1000L));
		// The checkbox is hidden outside edit mode, and otherwise set in both branches so a reused
		// row does not keep the previous item's tick.
		if (musicInfo.isEditing()) {
			checkBox.setVisibility(VISIBLE);
			if (this.musicInfo.isChecked) {
				checkBox.setChecked(true);

			} else {
				checkBox.setChecked(false);
			}
		}else {
			checkBox.setVisibility(GONE);
		}
	}

}
