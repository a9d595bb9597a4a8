/*
 * Displays one image folder as a list row: a centre-cropped thumbnail loaded by Glide from the
 * folder's image path, the folder name, and an image count formatted into a string resource.
 * Construction inflates the row, fixes its height at 69 dp and hooks the checkbox. A toggle
 * updates the bound ImageFolderInfo and refreshes a FileClassifyDetailActivity host, so bindData
 * has to have run before any toggle.
 */
package com.velvotro.browser.download.view;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.bean.ImageFolderInfo;
import com.velvotro.browser.common.ui.CommonCheckBox1;
import com.velvotro.browser.common.ui.OnVisibilityChangeListener;
import com.velvotro.browser.download.FileClassifyDetailActivity;
import com.velvotro.browser.utils.DimensionUtils;

import java.io.File;

public class ImageListItem extends RelativeLayout {

    private CommonCheckBox1 checkBox;
    private ImageView iconView;
    private TextView dirNameView;
    private TextView countView;
    private ImageFolderInfo folderInfo;

    public ImageListItem(Context context) {
        this(context, null);
    }

    public ImageListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_image_list_item, this);
        setPadding(36, DimensionUtils.dpToPx(getContext(), 4f), 0, DimensionUtils.dpToPx(getContext(), 4f));
        // AbsListView.LayoutParams give the row a fixed 69 dp height with full width inside a
        // list, replacing any params from the layout.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(getContext(), 69f)));
        checkBox = (CommonCheckBox1) findViewById(R.id.check_box);
        iconView = (ImageView) findViewById(R.id.image_icon);
        dirNameView = (TextView) findViewById(R.id.image_dir);
        countView = (TextView) findViewById(R.id.image_count);
        initCheckListener();
    }

    private void initCheckListener(){
        checkBox.setOnCheckedChangedListener(new OnVisibilityChangeListener() {
            @Override
            public void onVisibilityChanged(View changedView, boolean isChecked) {
                // Writes into the bound folder, so the selection follows the data when the row is
                // reused.
                folderInfo.isChecked = isChecked;
                if(getContext() instanceof FileClassifyDetailActivity) {
                    ((FileClassifyDetailActivity)getContext()).refreshData();
                }
            }
        });
    }

    public void bindData(ImageFolderInfo vi) {
        this.folderInfo = vi;
        // Glide is bound to the view's Context, loads the single file at getImagePath and crops it
        // to fill the icon.
        Glide.with(getContext())
                .load(new File(vi.getImagePath()))
                .centerCrop()
                .into(iconView);
        dirNameView.setText(vi.getName());
        // getImageCount supplies the format argument of file_image_count.
        countView.setText(getResources().getString(R.string.file_image_count, vi.getImageCount()));

        // The checkbox is hidden outside edit mode and is otherwise set to the bound folder's
        // flag, so a reused row shows no stale tick.
        if (vi.isEditing()) {
            checkBox.setVisibility(VISIBLE);
            if (vi.isChecked) {
                checkBox.setChecked(true);

            } else {
                checkBox.setChecked(false);

            }
        }else {
            checkBox.setVisibility(GONE);
        }
    }

}
