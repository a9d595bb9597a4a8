/*
 * Shows context popups for long presses on WebView content, with separate menus for plain images,
 * text links and image links. The touch point comes from onPointChanged, which must run before the
 * press. It positions each popup so the popup stays on screen. Link text is fetched by injected
 * JavaScript that calls getString back. Image links get their URL, title and src asynchronously
 * from the WebView through a Handler message.
 */
package com.velvotro.browser.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.velvotro.browser.callback.PointListener;
import com.velvotro.browser.callback.SingleCallback;
import com.velvotro.browser.utils.BitmapUtils2;
import com.velvotro.browser.utils.DimensionUtils;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.view.LongClickImageMenu;
import com.velvotro.browser.view.LongClickLinkMenu;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class TabViewOnLongClickListener implements View.OnLongClickListener, PointListener {

    private Activity activity;
    /**
     * Screen size in pixels. It is compared with the touch point plus the popup size to pick which
     * side of the finger the popup opens on.
     */
    private float screenWidth;
    private float screenHeight;
    /**
     * Last touch point reported by onPointChanged, in screen pixels. Every popup position and the
     * link-text lookup read it.
     */
    private float touchX;
    private float touchY;
    private View anchorView;
    /**
     * Menu for the latest image-link press. getString also writes the fetched link text into it as
     * its source URL.
     */
    private LongClickMenu extraPopup;
    private SingleCallback menuListener;

    public TabViewOnLongClickListener(Activity activity, float screenWidth, float screenHeight, View anchorView, SingleCallback menuListener) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.anchorView = anchorView;
        this.activity = activity;
        this.menuListener = menuListener;
        initHandler();
    }

    /**
     * Shifts the popup left and/or up from the touch point when it would cross the right or bottom
     * screen edge. Example: with a 1080x1920 screen, a 360x420 popup and a touch at (900,1700),
     * both 1260 and 2120 exceed the screen, so the popup opens at (540,1280).
     */
    private void showPopup(PopupWindow popup, int width, int height){
        if (touchX + width >= screenWidth && touchY + height >= screenHeight) {
            popup.showAtLocation(anchorView, Gravity.TOP | Gravity.START,
                    (int) touchX - width, (int) touchY - height);
        } else if(touchX + width >= screenWidth && touchY + height <= screenHeight){
            popup.showAtLocation(anchorView, Gravity.TOP | Gravity.START,
                    (int) touchX - width, (int) touchY);
        } else if(touchX + width <= screenWidth && touchY + height >= screenHeight){
            popup.showAtLocation(anchorView, Gravity.TOP | Gravity.START,
                    (int) touchX , (int) touchY - height);
        } else {
            popup.showAtLocation(anchorView, Gravity.TOP | Gravity.START,
                    (int) touchX , (int) touchY);
        }
    }

    private void queryLinkTitle(View v){
        // The script walks from the element under (x,y) up through its parents to the first one
        // with an href. It strips the tags from that element's inner HTML and passes the text, or
        // an empty string if no link is found, to window.js.getString.
        String js ="function delHtmlTag(str){return str.replace(/<[^>]+>/g,\"\");} "
                +" function MyAppGetLinkTITLEAtPoint(x,y) {" +
                "var tags = \"\";" +
                "var e = document.elementFromPoint(x,y);"
                +"while (e) {"
                +"if (e.href) {"
                +"tags += delHtmlTag(e.innerHTML);"
                +"break;"
                +"}e = e.parentNode;"+"}"
                +"window.js.getString(tags);}";
        WebView view = (WebView) v;
        int[] location = new int[2];
        view.getLocationOnScreen(location); //获取在整个屏幕内的绝对坐标
        // This first loadUrl only defines the functions; the second loadUrl calls them at the
        // touch point.
        view.loadUrl("javascript:" + js);
        float density = activity.getResources().getDisplayMetrics().density;
        // Converts screen pixels to CSS pixels for elementFromPoint, and only y is made relative
        // to the view's top. Example: with density 3, a touch at (600,900) and the view top at
        // 300, the call receives (200,200).
        float adjustLeft = touchX / density;
        float adjustTop = (touchY - location[1]) / density;
        view.loadUrl(String.format("javascript:MyAppGetLinkTITLEAtPoint(%d, %d);", (int)(adjustLeft), (int)(adjustTop)));

    }

    /**
     * One per instance, so image-link long presses report to the listener that received them.
     */
    private Handler handler;
    /**
     * Runs in the constructor because onLongClick needs the handler for image links. A no-argument
     * Handler binds to the Looper of the thread that creates it.
     */
    private void initHandler(){
        handler = new LongClickHandler(new WeakReference<>(this));
    }

    /**
     * Static and holding only a weak reference, so a pending message does not keep the listener
     * alive. A message that arrives after the listener is collected is ignored.
     */
    private static class LongClickHandler extends Handler{

        WeakReference<TabViewOnLongClickListener> listenerRef;

        LongClickHandler(WeakReference<TabViewOnLongClickListener> listener){
            super();
            this.listenerRef = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            TabViewOnLongClickListener listener = listenerRef.get();
            // 102 is the code onLongClick gives to requestFocusNodeHref, whose reply fills the
            // url, title and src keys of the message data.
            if (msg.what == 102 && listener != null) {
                Bitmap bitmap = BitmapUtils2.captureActivityBitmap(listener.activity, true,true);
                String requestUrl = (String) msg.getData().get("url");
                String requestTitle = (String) msg.getData().get("title");
                String src = (String) msg.getData().get("src");
                WebView webView = (WebView) msg.obj;

                String webTitle = webView.getTitle();
                String webUrl = webView.getOriginalUrl();
                // If the href equals the image src, the press is treated as a plain image.
                // Otherwise a combined menu receives both the src and the link and is kept as
                // extraPopup.
                if(TextUtils.equals(requestUrl, src)){
                    LongClickImageMenu popup = new LongClickImageMenu(listener.activity, requestUrl, webUrl, requestTitle, bitmap);
                    listener.showPopup(popup, DimensionUtils.dpToPx(listener.activity, 120.0F), DimensionUtils.dpToPx(listener.activity, 140.0F));
                }else{
                    LongClickMenu popup = new LongClickMenu(listener.activity, src, requestUrl, webUrl, webTitle, requestTitle, bitmap);
                    listener.extraPopup = popup;
                    listener.showPopup(popup,DimensionUtils.dpToPx(listener.activity, 120.0F), DimensionUtils.dpToPx(listener.activity, 140.0F));
                }

            }
        }

    }

    private LongClickLinkMenu linkPopup;

    @Override
    public boolean onLongClick(View v) {
        WebView view = (WebView) v;
        // A null result returns false, so the press is not consumed.
        WebView.HitTestResult result = view.getHitTestResult();
        if (result == null) {
            return false;
        }
        int type = result.getType();
        switch (type) {
            // Unknown targets are only logged and then left unhandled.
            case WebView.HitTestResult.UNKNOWN_TYPE: {
                String url = result.getExtra();
                Logger.logError("TabViewOnLongClickListener","extra:"+url);
                return false;
            }
            case WebView.HitTestResult.IMAGE_TYPE: {
                // An activity screenshot is handed to the menu together with the image URL and the
                // page's title and original URL.
                Bitmap bitmap = BitmapUtils2.captureActivityBitmap(activity, true, true);
                String url = result.getExtra();
                String webTitle = view.getTitle();
                String webUrl = view.getOriginalUrl();
                LongClickImageMenu popup = new LongClickImageMenu(activity, url,  webUrl, webTitle, bitmap);
                showPopup(popup,DimensionUtils.dpToPx(activity, 120.0F), DimensionUtils.dpToPx(activity, 140.0F));
                return true;
            }

            case WebView.HitTestResult.SRC_ANCHOR_TYPE: {
                Bitmap bitmap = BitmapUtils2.captureActivityBitmap(activity, true, true);
                String url = result.getExtra();
                String webTitle = view.getTitle();
                String webUrl = view.getOriginalUrl();
                // A link whose target is javascript:void(0); gets no menu and the press is not
                // consumed.
                if(TextUtils.equals("javascript:void(0);",url)){
                    return false;
                }
                linkPopup = new LongClickLinkMenu(activity,  url, webUrl, webTitle, bitmap, menuListener);
                // The link popup is shown at once, and its text arrives later through getString
                // once the injected script runs.
                queryLinkTitle(v);
                showPopup(linkPopup,DimensionUtils.dpToPx(activity, 150.0F), DimensionUtils.dpToPx(activity, 180.0F));
                return true;
            }

            case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE: {
                // msg.obj is then overwritten with the view, so the handler takes the WebView from
                // obj and the link data from the message bundle.
                HashMap<String, Object> map = new HashMap<>();
                map.put("webview", view);
                Message msg = handler.obtainMessage(102, map);
                msg.obj = view;
                // Asynchronous: the WebView fills the message data and sends it, so this popup
                // appears later, from LongClickHandler.
                view.requestFocusNodeHref(msg);
                return true;
            }
        }
        return false;
    }

    /**
     * Page script calls this from a thread other than the UI thread. Nothing happens when no link
     * popup exists. Otherwise the trimmed text becomes the link popup's label and, when an
     * image-link menu exists, that menu's source URL.
     */
    @JavascriptInterface
    public void getString(String links){
        Logger.logError("TabViewOnLongClickListener",links);
        if(linkPopup != null) {
            String title = links.trim();
            linkPopup.setLinkText(title);
            if (extraPopup != null){
                extraPopup.setSourceUrl(title);
            }
        }
    }


    /**
     * Must receive the touch coordinates before a long press, since the popups and the link lookup
     * read them.
     */
    @Override
    public void onPointChanged(float x, float y) {
        this.touchX = x;
        this.touchY = y;
    }
}
