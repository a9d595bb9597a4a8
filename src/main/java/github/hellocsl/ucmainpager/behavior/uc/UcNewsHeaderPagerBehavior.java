/*
 * Moves a header view up by translation as the content is scrolled upward, until the header is a
 * full height off screen. At that point it marks itself collapsed and tells the listener. Layout
 * records the child as the header, so collapse can animate that same view over 300 ms. The
 * expanded flag starts true and nothing in this class sets it back to true, so once collapsed the
 * behavior takes no nested scrolls and ignores pre-scrolls.
 */
package github.hellocsl.ucmainpager.behavior.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Header pager that slides up out of sight while the content below is scrolled up, and can be
 * collapsed on request.
 */
public class UcNewsHeaderPagerBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Both callbacks come from onCollapsed, collapsed first and animation end second.
     */
    public interface OnHeaderPagerListener {
        void onHeaderCollapsed();

        void onHeaderAnimationEnd();
    }

    private static final int DURATION = 300;

    private OnHeaderPagerListener headerListener;
    private View header;
    private boolean expanded = true;

    public UcNewsHeaderPagerBehavior() {
    }

    public UcNewsHeaderPagerBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderListener(OnHeaderPagerListener listener) {
        this.headerListener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void collapse() {
        if (header == null) {
            return;
        }
        header.animate().translationY(-header.getHeight()).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                onCollapsed();
            }
        }).start();
    }

    private void onCollapsed() {
        expanded = false;
        if (headerListener != null) {
            headerListener.onHeaderCollapsed();
            headerListener.onHeaderAnimationEnd();
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Keeps the laid-out child so collapse can animate it; collapse does nothing before the
        // first layout.
        header = child;
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild,
                                       View target, int axes, int type) {
        // Only vertical nested scrolls are claimed, and none after collapsing.
        return expanded && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy,
                                  int[] consumed, int type) {
        // Only upward scrolls, where dy is positive, move the header; downward ones pass to the
        // content untouched.
        if (!expanded || dy <= 0) {
            return;
        }
        float min = -child.getHeight();
        // For a 300-pixel header at translation -250 and dy 80, newY is max(-300, -330) = -300.
        // That consumes 50 pixels and collapses the header.
        float newY = Math.max(min, child.getTranslationY() - dy);
        // Reporting what the header used keeps the content from also scrolling by that amount.
        consumed[1] = (int) (child.getTranslationY() - newY);
        child.setTranslationY(newY);
        if (newY <= min) {
            onCollapsed();
        }
    }
}
