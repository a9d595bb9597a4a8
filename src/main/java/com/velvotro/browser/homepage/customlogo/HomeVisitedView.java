/*
 * Shows recently visited history records in twenty VisitedItem slots, laid out as four rows of
 * five that the constructor builds in code. setRecords binds record i to slot i, passes the slot
 * its index, and sizes the grid to whole rows the same way the home logo grid does. A long-press
 * flag set from outside through setIsLogoLongClick is cleared by the touch intercept when the
 * finger lifts, and the delegate, if one is set, is told.
 */
package com.velvotro.browser.homepage.customlogo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.velvotro.browser.callback.ViewEventListener;
import com.velvotro.browser.library.util.ListUtils;
import com.velvotro.browser.vclibrary.bean.db.HistoryRecord;
import com.velvotro.browser.view.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;

public class HomeVisitedView extends LinearLayout{

    private ViewEventListener editLogoDelegate;
    private boolean isLogoLongClick;
    private ObservableScrollView scrollView;
    /**
     * Twenty slots in row order, filled once by the constructor; setRecords indexes into this list
     * directly.
     */
    private List<VisitedItem> visitedItems = new ArrayList<>();
    private List<HistoryRecord> records;


    public HomeVisitedView(Context context) {
        this(context, null);
    }

    public HomeVisitedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The slots setRecords fills: four rows of five, as in view_home_logos. A row whose slots
        // are all GONE takes no height.
        setOrientation(VERTICAL);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            for (int i = 0; i < 5; i++) {
                VisitedItem item = new VisitedItem(context);
                line.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                visitedItems.add(item);
            }
        }
    }



    public synchronized void setRecords(List<HistoryRecord> records) {
        // The list is kept in records even when it is empty; an empty list then hides the view
        // without touching the slots.
        this.records = records;
        if (ListUtils.isEmpty(records)){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (int i = 0; i < records.size(); i++) {
            visitedItems.get(i).bindRecord(records.get(i));
            // Unlike the logo grid, each slot also receives its own index along with the
            // containers.
            visitedItems.get(i).setContainers(scrollView,this,i);
            visitedItems.get(i).setVisibility(VISIBLE);
        }

        int size = records.size();
        // With 12 records, endLine is 15: slots 12 to 14 turn INVISIBLE and slots 15 to 19 GONE,
        // so the fourth row collapses.
        int endLine = (int) (Math.ceil(size / 5.0) * 5);
        for (int j = size; j < endLine; j++) {
            if (j <= 20) {
                visitedItems.get(j).setVisibility(INVISIBLE);
            }
        }
        for (int i = endLine; i < visitedItems.size(); i++) {
            visitedItems.get(i).setVisibility(GONE);
        }
    }

    /**
     * 长按状态下手指抬起或取消时通知代理并退出长按状态
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only the lift or cancel that ends a flagged long press is handled here; the event still
        // goes on through super, so the children keep receiving it.
        if (isLogoLongClick){
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (editLogoDelegate != null) {
                    editLogoDelegate.onDismiss();
                }
                isLogoLongClick = false;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    public void setIsLogoLongClick(boolean longClick) {
        this.isLogoLongClick = longClick;
    }
}
