/*
 * Shows a directory path as a row of segment items in a RecyclerView and reports the path up to a
 * tapped segment. The adapter holds the segment array and colors the final segment differently
 * from the earlier ones. On a tap it joins segments 0 through the tapped index with "/" and hands
 * the result to the listener set by setOnDirSelectListener. setDirs swaps the array and refreshes
 * every row.
 */
package com.velvotro.browser.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvotro.browser.R;

public class ChooseDirAdapter extends RecyclerView.Adapter<ChooseDirAdapter.DirViewHolder> {

    /**
     * Path segments in order; a null array shows no rows, and a null element shows an empty,
     * unclickable row.
     */
    private String[] dirs ;

    private OnDirSelectListener onDirSelectListener;

    private Context context;

    public interface  OnDirSelectListener {
         void onDirSelected(String selectDir);
    }

    public ChooseDirAdapter(String[] dirs,Context context) {
        this.dirs = dirs;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return dirs != null ? dirs.length : 0;
    }

    public void setDirs(String[] dirs) {
        this.dirs = dirs;
        // A full refresh is needed because the new array may differ in length and in which item is
        // last, and the last item drives the coloring.
        notifyDataSetChanged();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(DirViewHolder holder, final int position) {
        if (dirs[position] != null){
            holder.dirNameView.setText(dirs[position]);
            // Only the last segment gets the base_txt color and the rest are black; both branches
            // set a color because holders are reused across positions.
            if (position == getItemCount() - 1) {
                holder.dirNameView.setTextColor(context.getResources().getColor(R.color.base_txt));
            } else {
                holder.dirNameView.setTextColor(context.getResources().getColor(R.color.black));
            }
            holder.dirNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Join the path segments up to and including the clicked one
                    StringBuilder selectDir = new StringBuilder();
                    // For dirs {"sdcard","Download","img"} and a tap at position 1, this builds
                    // "sdcard/Download".
                    for(int i=0;i<=position;i++){
                        selectDir.append(dirs[i]);
                        if (i != position){
                            selectDir.append("/");
                        }
                    }
                    onDirSelectListener.onDirSelected(selectDir.toString());
                }
            });
        } else {
            // Clearing the listener keeps a recycled holder from reporting a path for a position
            // it no longer shows.
            holder.dirNameView.setText(null);
            holder.dirNameView.setOnClickListener(null);
        }
    }

    @Override
    public DirViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DirViewHolder(View.inflate(context,R.layout.choose_dir_item,null));
    }

    public static class DirViewHolder extends RecyclerView.ViewHolder {

        TextView dirNameView = null;

        public DirViewHolder(View itemView) {
            super(itemView);
            dirNameView = itemView.findViewById(R.id.cdi_tv_directory);
        }
    }

    public void setOnDirSelectListener(OnDirSelectListener onDirSelectListener){
        this.onDirSelectListener = onDirSelectListener;
    }
}
