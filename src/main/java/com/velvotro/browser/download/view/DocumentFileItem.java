/*
 * Renders one document row using the same layout as audio rows, with the document icon in place of
 * the music icon. The constructor inflates that layout, forces a square icon beside the checkbox
 * and attaches a checkbox listener. bindData fills the name, size and date from a DocInfo and
 * stores it, so the listener can write the selection back into that object and ask a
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
import com.velvotro.browser.bean.DocInfo;
import com.velvotro.browser.common.ui.CommonCheckBox1;
import com.velvotro.browser.common.ui.OnVisibilityChangeListener;
import com.velvotro.browser.download.FileClassifyDetailActivity;
import com.velvotro.browser.utils.DateFormatter;
import com.velvotro.browser.utils.DimensionUtils;
import com.velvotro.browser.utils.FileUtils;

public class DocumentFileItem extends RelativeLayout {

    private CommonCheckBox1 checkBox;
    private ImageView iconView;
    private TextView titleView;
    private TextView sizeView;
    private TextView downloadTimeView;
    /**
     * Bound item, null until the first bindData call; the checkbox listener writes the selection
     * into it.
     */
    private DocInfo docInfo;

    public DocumentFileItem(Context context) {
        this(context, null);
    }

    public DocumentFileItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_video_audio_list_item, this);
        // Only the vertical padding is converted from dp; the left inset is a fixed 36 px and the
        // right is 0.
        setPadding(36, DimensionUtils.dpToPx(getContext(), 8f), 0, DimensionUtils.dpToPx(getContext(), 8f));
        checkBox = (CommonCheckBox1) findViewById(R.id.video_audio_checkbox);
        iconView = (ImageView) findViewById(R.id.video_audio_icon);
        int size = (int) getResources().getDimension(R.dimen.file_list_item_other_iv_width);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.RIGHT_OF, R.id.video_audio_checkbox);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // Overriding the inflated params makes the icon a size-by-size square placed right of the
        // checkbox and centred vertically.
        iconView.setLayoutParams(params);
        titleView = (TextView) findViewById(R.id.video_audio_title);
        sizeView = (TextView) findViewById(R.id.video_audio_size);
        downloadTimeView = (TextView) findViewById(R.id.video_audio_download_time);
        // Must follow the findViewById calls because it attaches the listener to checkBox.
        initCheckListener();
    }

    private void initCheckListener(){
        checkBox.setOnCheckedChangedListener(new OnVisibilityChangeListener() {
            @Override
            public void onVisibilityChanged(View changedView, boolean isChecked) {
                // Selection is stored on the DocInfo so it follows the data, not the reusable
                // view.
                docInfo.isChecked = isChecked;
                if (getContext() instanceof FileClassifyDetailActivity) {
                    ((FileClassifyDetailActivity)getContext()).refreshData();
                }
            }
        });
    }

    public void bindData(DocInfo vi) {
        this.docInfo = vi;
        iconView.setImageResource(R.drawable.file_icon_doc);
        titleView.setText(vi.getName());
        sizeView.setText(FileUtils.formatFileSize(vi.getSize()));
        // The date is stored in seconds, and multiplying by 1000L gives milliseconds in long
        // arithmetic, e.g. 1,600,000,000 becomes 1,600,000,000,000.
        downloadTimeView.setText(DateFormatter.formatMillis(vi.getDate() * 1000L));
        // Visibility and checked state are both set on every bind, because a recycled row would
        // otherwise keep its previous settings.
        if (docInfo.isEditing()) {
            checkBox.setVisibility(VISIBLE);
            if (this.docInfo.isChecked) {
                checkBox.setChecked(true);

            } else {
                checkBox.setChecked(false);
            }
        }else {
            checkBox.setVisibility(GONE);
        }
    }

}
