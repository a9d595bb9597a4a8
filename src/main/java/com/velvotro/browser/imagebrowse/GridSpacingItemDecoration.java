/*
 * Gives each grid cell offsets so that the 10-pixel spacing is equal at the outer edges and
 * between columns. The column comes from the adapter position modulo the span count of the grid
 * layout manager, and only the first row gets a top offset.
 */
package com.velvotro.browser.imagebrowse;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_SPACING = 10;

    private int getSpanCount(RecyclerView parent) {
        // Stays -1 when the layout manager is neither of the two grid types.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int columnNum = getSpanCount(parent);
        // item position
        int position = parent.getChildAdapterPosition(view);
        int column = position % columnNum; // item column
        // Worked with 3 columns and integer division: column 0 gets left 10 and right 3, column 1
        // gets left 7 and right 6, and column 2 gets left 4 and right 10. Each inner gap is then
        // 10 (3+7 and 6+4).
        outRect.left = DEFAULT_SPACING - column * DEFAULT_SPACING / columnNum; // spacing - column * ((1f / columnNum) * spacing)
        outRect.right = (column + 1) * DEFAULT_SPACING / columnNum; // (column + 1) * ((1f / columnNum) * spacing)
        if (position < columnNum) { // top edge
            outRect.top = DEFAULT_SPACING;
        }
        outRect.bottom = DEFAULT_SPACING; // item bottom
    }
}
