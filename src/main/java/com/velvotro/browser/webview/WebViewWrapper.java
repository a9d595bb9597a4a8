/*
 * Wraps an Android WebView as a WebTab: the wrapper forwards navigation, loading, settings and
 * lifecycle calls, and an anonymous WebView subclass intercepts touches to detect edge or free
 * horizontal swipes, long presses and scroll direction. A touch-down records the start position
 * and scroll offset and notifies the point, gesture and touch callbacks. Moves may turn into back
 * or forward swipes that cancel the WebView's own gesture. A touch-up starts timed checks through
 * a Handler that report scroll direction, scroll settling and a recurring top-of-page poll to the
 * ScrollObserver. Every call becomes a no-op once the WebView is destroyed.
 */
package com.velvotro.browser.webview;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvotro.browser.callback.PointListener;
import com.velvotro.browser.callback.ScrollListener;
import com.velvotro.browser.callback.ScrollObserver;
import com.velvotro.browser.callback.SimpleCallback;
import com.velvotro.browser.callback.WebTab;
import com.velvotro.browser.env.AppEnv;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.DimensionUtils;
import com.velvotro.browser.utils.Logger;

import java.util.Map;

public class WebViewWrapper implements WebTab {

    private WebView webView ;

    private ScrollObserver scrollListener;
    private View.OnLongClickListener longClickListener;
    private PointListener pointListener;
    private ScrollListener gestureHandler;

    private SimpleCallback touchCallback;
    /**
     * Vertical scroll offset captured on each ACTION_DOWN; dispatchScrollDirection compares the
     * offset after the gesture against it.
     */
    private float touchDownScrollY;

    // 字体大小
    private int textZoom = 100;
    // 上一次滚动的位置
    private int lastScrollY;

    /**
     * Set by the WebView subclass's destroy override, so destroying the WebView directly through
     * getView() also disables every wrapper method.
     */
    private boolean destroyed = false;

    private String cachedUrl = "";

    /**
     * The callbacks are stored before the WebView is built because its touch code reads them.
     * scrollHandler is a field initializer, so it already exists when the constructor body posts
     * to it.
     */
    public WebViewWrapper(Context context, ScrollObserver listener, View.OnLongClickListener longClickListener,
                          PointListener pointListener, ScrollListener handler, SimpleCallback touchCallback) {
        super();

        this.scrollListener = listener;
        this.longClickListener = longClickListener;
        this.pointListener = pointListener;
        this.gestureHandler = handler;
        this.touchCallback = touchCallback;
        destroyed = false;

        webView = new WebView(context){
            private float touchDownX;
            private float touchDownY;

            private long touchDownTime;
            private boolean isLongPressCandidate;
            private float lastX;
            private float lastY;

            @Override
            public void invalidate() {
                super.invalidate();
            }

            @Override
            public void destroy(){
                super.destroy();
                destroyed = true;
            }

            // Enables the current tab while the page is within 20 px of the top and disables it
            // otherwise, re-evaluated on every scroll change.
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                if (t <= 20) {
                    TabViewManager.getInstance().getCurrentTab().setEnabled(true);
                    Logger.logError("*******************************", "true");
                } else if (t > 20) {
                    Logger.logError("*******************************", "false");
                    TabViewManager.getInstance().getCurrentTab().setEnabled(false);
                }
            }

            // Starts a gesture: the long-press candidate starts true, and the point listener gets
            // the y coordinate shifted by the WebView's on-screen top, so it receives
            // screen-relative y. The event still goes to the WebView.
            private boolean onActionDown(MotionEvent event) {

                touchCallback.onComplete();

                lastX = event.getX();
                lastY = event.getY();

                isLongPressCandidate = true;
                touchDownTime = System.currentTimeMillis();

                Logger.logDebug("JuziWebView", "action down");
                touchDownScrollY = webView.getScrollY();

                int[] locations = new int[2];
                webView.getLocationOnScreen(locations);
                pointListener.onPointChanged(event.getX(), event.getY() + locations[1]);
                touchDownX = event.getX();
                touchDownY = event.getY();
                gestureHandler.onFling(touchDownX, touchDownY);
                ConfigManager.getInstance().notifyImHidden();
                return super.onTouchEvent(event);
            }

            // Reports the horizontal travel, then feeds a copy of the event with ACTION_CANCEL
            // back through onTouchEvent. The copy reaches super through the default branch, which
            // ends the WebView's own scroll or click. Shifting the action index by 8 keeps the
            // pointer index in the encoded action.
            private void swipeBack(MotionEvent event) {
                gestureHandler.onScrollHorizontal(Math.abs(event.getX() - touchDownX));
                // 发送取消事件，结束当前的触摸序列
                MotionEvent cancelEvent = MotionEvent.obtain(event);
                cancelEvent.setAction((event.getActionIndex() << 8) | MotionEvent.ACTION_CANCEL);
                onTouchEvent(cancelEvent);
                cancelEvent.recycle();
            }

            // Same cancel sequence as swipeBack, but it reports the horizontal travel through
            // onScrollVertical.
            private void swipeForward(MotionEvent event) {
                gestureHandler.onScrollVertical(Math.abs(event.getX() - touchDownX));
                // 发送取消事件，结束当前的触摸序列
                MotionEvent cancelEvent = MotionEvent.obtain(event);
                cancelEvent.setAction((event.getActionIndex() << 8) | MotionEvent.ACTION_CANCEL);
                onTouchEvent(cancelEvent);
                cancelEvent.recycle();
            }

            private boolean onActionMove(MotionEvent event) {
                Logger.logDebug("JuziWebView", "action move");

                float currentX = event.getX();
                float currentY = event.getY();

                // Movement of 5 dp or more on either axis clears the long-press flag. It is
                // measured against the previous move sample, not the down point, so a slow drift
                // in small steps keeps the flag set.
                if (isLongPressCandidate) {
                    if ((Math.abs(lastX - currentX) >= DimensionUtils.dpToPx(webView.getContext(), 5.0F))
                            || (Math.abs(lastY - currentY) >= DimensionUtils.dpToPx(webView.getContext(), 5.0F))) {
                        isLongPressCandidate = false;
                    }
                }

                lastX = currentX;
                lastY = currentY;

                // Measured from the down point. touchDownX is reset to 0 on ACTION_UP, so these
                // values are only meaningful within one gesture.
                float distanceX = currentX - touchDownX;
                float distanceY = currentY - touchDownY;

                // 横向滑动的距离大于阈值判定为侧滑操作
                int slideable = ConfigManager.getInstance().getSlidingBackForward();
                // Mode 2 allows swipes anywhere. A rightward drag goes back, for example dx = +120
                // and dy = 30 when SWIPE_THRESHOLD is below 120, because |dx| also beats |dy|. A
                // leftward drag goes forward only if the current tab can go forward. Otherwise the
                // move falls through to normal scrolling.
                if (slideable == 2) {
                    // 任意位置横向滑动
                    if (distanceX > 0 && Math.abs(distanceX) > AppEnv.SWIPE_THRESHOLD
                            && Math.abs(distanceX) > Math.abs(distanceY)) {
                        swipeBack(event);
                        return true;
                    } else if (distanceX < 0 && Math.abs(distanceX) > AppEnv.SWIPE_THRESHOLD
                            && Math.abs(distanceX) > Math.abs(distanceY)){
                        if(!TabViewManager.getInstance().getCurrentTab().canGoForward()) // 不能前进，不做任何处理
                            return super.onTouchEvent(event);
                        swipeForward(event);
                        return true;
                    }
                } else if (slideable == 1) { // 边缘滑动
                    // Mode 1 needs the touch to start within EDGE_WIDTH of the left edge (back) or
                    // the right edge (forward). Here only the size of dx is tested, not its sign
                    // or how it compares with dy. Modes other than 1 and 2 never swipe.
                    if (touchDownX < AppEnv.EDGE_WIDTH
                            && Math.abs(distanceX) > AppEnv.SWIPE_THRESHOLD) {
                        swipeBack(event);
                        return true;
                    } else if (webView.getWidth() - touchDownX < AppEnv.EDGE_WIDTH
                            && Math.abs(distanceX) > AppEnv.SWIPE_THRESHOLD){
                        if(!TabViewManager.getInstance().getCurrentTab().canGoForward())
                            return super.onTouchEvent(event);
                        swipeForward(event);
                        return true;
                    }
                }
                return super.onTouchEvent(event);
            }

            // Ends a gesture by scheduling a direction check after 30 ms and starting the
            // scroll-settle poll after 10 ms. The delays let fling scrolling update getScrollY
            // first.
            private boolean onActionUp(MotionEvent event) {
                Logger.logDebug("JuziWebView", "action up");

                long pressTime = System.currentTimeMillis();
                ThreadManager.postUiDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dispatchScrollDirection();
                    }
                }, 30L);
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(1000), 10);

                gestureHandler.onDrag(event.getX(), event.getY());
                touchDownX = 0;
                Logger.logError("JuziWebView", "mClickTime:" + String.valueOf(touchDownTime));
                Logger.logError("JuziWebView", "mIsLongClick:" + String.valueOf(isLongPressCandidate));
                Logger.logError("JuziWebView", "now:" + String.valueOf(pressTime));

                // A press held 1000 ms or more without moving counts as a long press. Returning
                // true keeps ACTION_UP from the WebView, so no click fires. The flag is cleared on
                // both paths.
                if (isLongPressCandidate && (pressTime - touchDownTime) >= 1000) {
                    isLongPressCandidate = false;
                    return true;
                } else {
                    isLongPressCandidate = false;
                }

                return super.onTouchEvent(event);
            }


            // After destroy, all touches are refused. Only the plain down, move and up actions are
            // rerouted. ACTION_CANCEL, including the synthetic one from the swipe methods, and
            // pointer actions go straight to the WebView.
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (webView == null || destroyed) {
                    return false;
                }

                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        return onActionDown(event);
                    case MotionEvent.ACTION_MOVE:
                        return onActionMove(event);
                    case MotionEvent.ACTION_UP:
                        return onActionUp(event);
                    default:
                        break;
                }
                return super.onTouchEvent(event);
            }
        };

        // The long-click listener is set on the WebView itself and runs alongside the 1000 ms
        // long-press check in onActionUp.
        this.webView.setOnLongClickListener(this.longClickListener);

        webView.setAlwaysDrawnWithCacheEnabled(true);
        webView.setAnimationCacheEnabled(true);
        webView.setScrollbarFadingEnabled(true);
        // 设置Cookie接收
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        // 定时检查是否滚动到顶部
        scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(1001), 200);
    }

    /**
     * Compares the scroll offset after the gesture with the one at touch-down: content moved down
     * the page, as in 400 versus 100, calls onScrollIdle, and moving back up calls onScrollTop. An
     * equal offset, as after a tap, reports nothing and returns false.
     */
    private boolean dispatchScrollDirection() {
        if (webView == null || destroyed) {
            return false;
        }
        int y = webView.getScrollY();

        Logger.logDebug("JuziWebView", "y=" + String.valueOf(y));

        if (y > touchDownScrollY) {
            Logger.logError("JuziWebView", "onScrollUp()");
            scrollListener.onScrollIdle();
            return true;
        } else if (y < touchDownScrollY) {
            Logger.logError("JuziWebView", "onScrollDown()");
            scrollListener.onScrollTop();
            return true;
        }
        return false;
    }


    /**
     * Created without an explicit Looper, so it runs on the thread that constructed the wrapper.
     * Message 1000 polls scroll settling and 1001 polls for the top of the page.
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (webView == null || destroyed) {
                return;
            }
            switch (msg.what) {
                /**
                 * 判断是否滚动结束
                 */
                case 1000:
                    // Resamples every 10 ms until two consecutive reads match. For example,
                    // samples 300, 340, 340 fire onScrollChanged on the third read. lastScrollY
                    // carries over between gestures, so a gesture whose offset already equals it
                    // fires on the first read.
                    int y = webView.getScrollY();
                    if (lastScrollY != y) {
                        lastScrollY = y;
                        scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(1000), 10);
                    } else {

                        Logger.logError("JuziWebView", "onScrollChanged()");
                        // 触发事件
                        scrollListener.onScrollChanged();
                    }
                    break;
                // Calls onScrollBottom on every 200 ms tick while the page sits exactly at offset
                // 0, so it repeats rather than firing once.
                case 1001:
                    if(webView.getScrollY() == 0){
                        scrollListener.onScrollBottom();
                    }
                    scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(1001), 200);
                    break;
            }
        }
    };

    @Override
    public String getOriginalUrl() {
        if (webView == null || destroyed) {
            return "";
        }
        return webView.getOriginalUrl();
    }

    @Override
    public String getUrl() {
        if (webView == null || destroyed) {
            return "";
        }
        return webView.getUrl();
    }

    @Override
    public void goForward() {
        if (webView == null || destroyed) {
            return;
        }
        webView.goForward();
    }

    @Override
    public void reload() {
        if (webView == null || destroyed) {
            return;
        }
        webView.reload();
    }

    @Override
    public void setTextZoom2(int textZoom) {
        if (webView == null || destroyed) {
            return;
        }
        this.textZoom = textZoom;
        webView.getSettings().setTextZoom(this.textZoom);
        Logger.logError("JuziWebView", "setFontSize:" + this.textZoom);
    }

    @Override
    public WebSettings getSettings() {
        if (webView == null || destroyed) {
            return null;
        }
        return webView.getSettings();
    }


    @Override
    public void loadUrlWithHeaders(String url, Map<String, String> map) {
        if (webView == null || destroyed) {
            return;
        }
        Logger.logError("JuziWebView2", "url_2:" + url);
        this.webView.loadUrl(url, map);
    }

    @Override
    public boolean isLoading() {
        if (webView == null || destroyed) {
            return false;
        }
        // Progress comes from the WebView's 0–100 scale, so only a fully loaded page reports
        // false.
        return webView.getProgress() < 100;
    }

    @Override
    public void evaluateJavascript(String script, boolean b, ValueCallback<String> callback) {
        if (webView == null || destroyed) {
            return;
        }
        // The boolean argument is not passed on. The callback receives the script's result from
        // the WebView.
        webView.evaluateJavascript(script, callback);
    }

    @Override
    public float getScale() {
        if (webView == null || destroyed) {
            return 0;
        }
        return webView.getScale();
    }

    @Override
    public boolean isIncognito() {
        // This wrapper has no private mode, so it always reports false.
        return false;
    }

    @Override
    public void clearCache() {
        if (webView == null || destroyed) {
            return;
        }
        webView.clearCache(true);
    }

    @Override
    public void setJavaScriptEnabled(boolean b) {
        if (webView == null || destroyed) {
            return;
        }
        webView.getSettings().setJavaScriptEnabled(b);
    }

    @Override
    public void setDownloadListener(DownloadListener listener) {
        if (webView == null || destroyed) {
            return;
        }
        webView.setDownloadListener(listener);
    }

    @Override
    public int getContentHeight() {
        if (webView == null || destroyed) {
            return 0;
        }
        return webView.getContentHeight();
    }

    @Override
    public boolean canGoBack() {
        if (webView == null || destroyed) {
            return false;
        }
        return webView.canGoBack();
    }

    /**
     * Order matters here. The scroll listener is cleared and queued handler messages are dropped
     * before the WebView is destroyed, so no pending poll touches it. The WebView's destroy
     * override then sets destroyed. A second call returns at the guard.
     */
    @Override
    public void destroy() {
        if (webView == null || destroyed) {
            return;
        }
        this.scrollListener = null;
        scrollHandler.removeCallbacksAndMessages(null);

        webView.removeAllViews();
        webView.destroy();

        this.pointListener = null;
        this.touchCallback = null;
        this.gestureHandler = null;
        // After this, getView returns null, because it has no guard.
        webView = null;
    }

    @Override
    public String getTitle() {
        if (webView == null || destroyed) {
            return "";
        }
        return webView.getTitle();
    }

    /**
     * This is the only method without a destroyed guard, so callers may get null.
     */
    @Override
    public View getView() {
        return webView;
    }


    @Override
    public void goBack() {
        if (webView == null || destroyed) {
            return;
        }
        webView.goBack();
    }

    @Override
    public void loadDataWithBaseURL(String url, String data, String mimeType, String encoding, String historyUrl) {
        if (webView == null || destroyed) {
            return;
        }
        webView.loadDataWithBaseURL(url, data, mimeType, encoding, historyUrl);
    }


    /**
     * The stored zoom, 100 unless setTextZoom2 changed it, is reapplied after starting the load.
     * Headers-based loads through loadUrlWithHeaders skip this.
     */
    @Override
    public void loadUrl(String url) {
        if (webView == null || destroyed) {
            return;
        }
        Logger.logError("JuziWebView2", "StartLoadUrl=" + url);
        this.webView.loadUrl(url);
        Logger.logError("JuziWebView", "textSize:" + String.valueOf(this.textZoom));
        webView.getSettings().setTextZoom(textZoom);
        Logger.logError("JuziWebView", "mTextSize:" + String.valueOf(this.textZoom));
    }

    @Override
    public void onPause() {
        if (webView == null || destroyed) {
            return;
        }
        Logger.logError("JuziWebView", "onPause()");
        webView.onPause();
    }


    @Override
    public void onResume() {
        if (webView == null || destroyed) {
            return;
        }
        Logger.logError("JuziWebView", "onResume()");
        webView.onResume();
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        if (webView == null || destroyed) {
            return;
        }
        webView.setWebChromeClient(client);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        if (webView == null || destroyed) {
            return;
        }
        webView.setWebViewClient(client);
    }
}
