/*
 * Adapter that shows a list of ImageInfo as ImageItem views built in code, with click handling
 * inherited from ClickableListAdapter.
 */
package com.velvotro.browser.imagebrowse;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ImageBrowseAdapter extends ClickableListAdapter<ImageInfo, ImageBrowseAdapter.ImageViewHolder> {

    private Context context3;

    public ImageBrowseAdapter(Context context, List<ImageInfo> list) {
        super(context, list);
        this.context3=context;
    }

    @Override
    public ImageBrowseAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageBrowseAdapter.ImageViewHolder(new ImageItem(context3));
    }

    @Override
    public void onBindViewHolder(ImageBrowseAdapter.ImageViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // super runs first, so the click handlers are attached before the image is set.
        holder.bind(items.get(position));
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The cast holds because onCreateViewHolder always wraps an ImageItem.
         */
        public void bind(ImageInfo item) {
            ((ImageItem)itemView).setImage(item);
        }
    }
}
