/*
 * Adds drag reordering to a GridView whose adapter is an EditLogoAdapter. A long press records the
 * pressed position, and onTouchEvent then moves the item one cell at a time toward the finger
 * until it is lifted. The only shared state is dragPosition, set by the long-click listener and
 * cleared on up or cancel. With any other adapter, or with no drag active, touch handling is left
 * to GridView. animateReorderOnNextDraw is a separate helper that is used after a removal.
 */
package com.velvotro.browser.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;

import com.velvotro.browser.homepage.customlogo.EditLogoAdapter;

/**
 * Grid whose cells are reordered by a long press and drag: each cell the finger passes over
 * moves the dragged item there through EditLogoAdapter.moveItem; lifting the finger ends it.
 */
public class DragGridView extends GridView {

    /**
     * Adapter position of the item being dragged, or INVALID_POSITION when no drag is active.
     */
    private int dragPosition = INVALID_POSITION;

    public DragGridView(Context context) {
        super(context);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press so no item click follows; the drag itself
                // is driven by the later touch events.
                dragPosition = position;
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no drag, or with another adapter type, the grid scrolls and handles clicks as
        // usual.
        if (dragPosition == INVALID_POSITION || !(getAdapter() instanceof EditLogoAdapter)) {
            return super.onTouchEvent(ev);
        }
        EditLogoAdapter adapter = (EditLogoAdapter) getAdapter();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                // The item moves only when the finger is over a different cell, and dragPosition
                // then follows it. For example, move events landing on cells 3, 4 and then 5 from
                // cell 2 call moveItem(2,3), moveItem(3,4) and moveItem(4,5).
                if (target != INVALID_POSITION && target != dragPosition) {
                    adapter.moveItem(dragPosition, target);
                    adapter.notifyDataSetChanged();
                    dragPosition = target;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                // The adapter's moved-item state is cleared and the grid redrawn once the finger
                // is lifted or the gesture is cancelled.
                adapter.clearMoved();
                adapter.notifyDataSetChanged();
                return true;
            // While a drag is active every other event is consumed as well, so the grid does not
            // scroll under the finger.
            default:
                return true;
        }
    }

    /**
     * After the item at position is removed, the cells behind it slide from their old slot (one
     * further on) into their new one when the grid next draws.
     */
    public void animateReorderOnNextDraw(final int position) {
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so the slide is set up for only the next
                // draw.
                getViewTreeObserver().removeOnPreDrawListener(this);
                int first = getFirstVisiblePosition();
                // The loop starts at the removed position or the first visible one, whichever is
                // later. Child indexes are relative to the first visible position, and a cell with
                // no child after it is skipped.
                for (int i = Math.max(position, first); i <= getLastVisiblePosition(); i++) {
                    View cell = getChildAt(i - first);
                    View old = getChildAt(i - first + 1);
                    if (cell == null || old == null) {
                        continue;
                    }
                    // Each cell starts at the offset of the slot one position further on and
                    // slides back to its own place in 200 ms.
                    TranslateAnimation slide = new TranslateAnimation(old.getLeft() - cell.getLeft(), 0,
                            old.getTop() - cell.getTop(), 0);
                    slide.setDuration(200);
                    cell.startAnimation(slide);
                }
                return true;
            }
        });
    }
}
