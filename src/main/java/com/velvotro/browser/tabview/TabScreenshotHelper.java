/*
 * Hosts the home tab content in a HomeTabView attached to a parent group and produces downscaled,
 * cropped bitmaps of it. bind passes the listeners and toolbar controller to the content view.
 * Screenshots are captured at quarter scale, then cropped at the top by the visible frame's top
 * (plus the header when it can scroll) and, in portrait, at the bottom by a 40 dp strip.
 * getScreenshot reuses a cached capture, while getScreenshotSync always recaptures and replaces
 * the cache.
 */
package com.velvotro.browser.tabview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.velvotro.browser.callback.ScrollListener;
import com.velvotro.browser.callback.SimpleCallback;
import com.velvotro.browser.callback.ViewEventListener;
import com.velvotro.browser.callback.ViewItemListener;
import com.velvotro.browser.env.AppEnv;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.utils.BitmapUtils2;
import com.velvotro.browser.utils.DimensionUtils;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.view.ToolbarController;

public class TabScreenshotHelper {

    private ViewGroup parentGroup;
    private HomeTabView contentView;
    private TabViewManager tabViewManager;
    private Bitmap screenshot;
    private ScrollListener scrollListener;
    private SimpleCallback simpleCallback;
    private ViewItemListener viewItemListener;

    public TabScreenshotHelper(ViewGroup parentGroup) {
        this.parentGroup = parentGroup;
        createContentView();
    }

    private void createContentView() {
        contentView = new HomeTabView(parentGroup);
    }

    /**
     * Both offsets are multiplied by the same 0.25 used as the capture scale so they match the
     * bitmap's pixels. For example, a 120 px bottom strip becomes 30 and a 72 px top with no
     * scrollable header becomes 18, so the crop starts at row 18 and its height is the bitmap
     * height minus 48.
     */
    private void takeScreenShot() {
        final Activity activity = (Activity) parentGroup.getContext();
        long time1 = System.currentTimeMillis();
        int bottomOffset = 0;
        // Landscape captures use quality 0.9 and keep the bottom; portrait uses 0.8 and reserves
        // the 40 dp bottom strip.
        if (AppEnv.screenWidth > AppEnv.screenHeight) {
            screenshot = BitmapUtils2.getScaledViewBitmap(getView(), 0.25f, 0.25f, 0.9f);//画质调整0.9f
        } else {
            screenshot = BitmapUtils2.getScaledViewBitmap(getView(), 0.25f, 0.25f, 0.8f);
            bottomOffset = DimensionUtils.dpToPx(activity, 40);
        }
        Logger.logError("ViewUtils", "takeScreenShot:" + (System.currentTimeMillis()-time1));

        Rect rect1 = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect1);
        int topOffset = rect1.top;
        bottomOffset *= 0.25f;  // 我们用的压缩后的像素点，所以offset也要*压缩比
        long time2 = System.currentTimeMillis();
        int offset = (int)(0.25f * (contentView.canScrollHeader() ? contentView.getHeaderHeight() + topOffset : topOffset));
        screenshot = Bitmap.createBitmap(screenshot, 0, offset, screenshot.getWidth(), screenshot.getHeight() - offset - bottomOffset, null, false);
        Logger.logError("ViewUtils", "createBitmap:" + (System.currentTimeMillis()-time2));
    }

    public void setVisibility(int visibility) {
        contentView.getHomeFrame().setVisibility(visibility);
    }

    /**
     * Destroys the content view's resources and drops the manager reference.
     */
    public void release() {
        tabViewManager = null;
        if (contentView != null) {
            contentView.destroy();
        }
    }

    /**
     * Captures only when nothing is cached yet, then returns a bitmap created from the cached one.
     */
    public Bitmap getScreenshot() {
    	if (screenshot == null) {
            takeScreenShot();
        }
    	return Bitmap.createBitmap(screenshot);
    }

    /**
     * Always recaptures, which also replaces the bitmap that getScreenshot returns later.
     */
    public Bitmap getScreenshotSync() {
        takeScreenShot();
        return Bitmap.createBitmap(screenshot);
    }

    public View getView() {
        return contentView.getHomeFrame();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void bind(TabViewManager tabViewManager, ViewItemListener viewItemListener, ScrollListener scrollListener, SimpleCallback simpleCallback, ViewEventListener eventListener, ToolbarController toolbarController) {
        this.tabViewManager = tabViewManager;
        this.viewItemListener = viewItemListener;
        this.scrollListener = scrollListener;
        this.simpleCallback = simpleCallback;
        contentView.setup(toolbarController, viewItemListener, scrollListener, simpleCallback, eventListener);
    }

    public void onPageHidden() {
        contentView.onPageHidden();
    }

    /**
     * Jumps the home scroll view to its origin, if the content view has one.
     */
    public void scrollToTop() {
        NestedScrollView scrollView = contentView.getScrollView();
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }
}
