/*
 * Base RecyclerView adapter that keeps a list of items and, on each bind, attaches click and
 * long-click handlers to the row's view; those handlers report the bound position to the listener
 * interfaces. A subclass creates and fills the view holders, and must call super.onBindViewHolder
 * for the handlers to be attached, as ImageBrowseAdapter does.
 */
package com.velvotro.browser.imagebrowse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ClickableListAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    public Context context;
    /**
     * The constructor replaces this empty list with the caller's list object, so the adapter reads
     * whatever the caller later puts into that list.
     */
    public List<T> items = new ArrayList<>();
    public ItemClickListener clickListener;
    public ItemLongClickListener longClickListener;
    public final LayoutInflater inflater;

    public ClickableListAdapter(Context context, List<T> items) {
        this.context=context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        if (holder.itemView != null) {
            // Listeners are read at bind time. A listener set after a row is bound reaches only
            // rows bound later. A null listener leaves any handler from an earlier bind of a
            // recycled view in place.
            if (clickListener != null) {
                // A new handler is made on each bind, and it captures position as it was at that
                // bind.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onItemClick(v, position);
                    }
                });
            }
            if (longClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        longClickListener.onItemLongClick(position);
                        // Returning true consumes the long press, so no item click follows
                        // on release.
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public void onViewRecycled(VH holder){
        super.onViewRecycled(holder);
    }

    /**
     * Only the click listener has a setter; longClickListener is set through its public field.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(int position);
    }
}
