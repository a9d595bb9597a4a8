/*
 * Shows a web page whose address comes from the "system_content_url" intent extra, and titles the
 * bar with the page's title once it has loaded. Back steps through the WebView's history before
 * leaving. The WebView is destroyed together with the activity.
 */
package com.velvotro.browser.push;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvotro.browser.R;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.common.ui.CommonTitleBar;

/**
 * 打开消息或推荐的详情网页
 */
public class loadWebDetailsActivity extends LemonBaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_web_details);
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs for every finished page, so the title follows the user's navigation.
                titleBar.setTitle(view.getTitle());
            }
        });
        String url = getIntent().getStringExtra("system_content_url");
        // When the extra is missing or empty the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // The activity closes only once the WebView has no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are released while the
        // activity is torn down.
        webView.destroy();
        super.onDestroy();
    }
}
