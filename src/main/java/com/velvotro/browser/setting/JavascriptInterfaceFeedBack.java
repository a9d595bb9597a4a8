/*
 * Exposes one method to page JavaScript that opens FeedBackActivity in a new task, using the
 * stored context.
 */
package com.velvotro.browser.setting;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * 意见反馈JS接口
 */
public class JavascriptInterfaceFeedBack {

    private Context context;

    public JavascriptInterfaceFeedBack(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void onFeedBack() {
        Intent intent = new Intent(context, FeedBackActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
