/*
 * Helpers for Google Play links. One tests whether a URL's authority is play.google.com, and two
 * launch ACTION_VIEW intents in a new task: one limited to the Play Store app, one that turns a
 * bare package name into a market URL.
 */
package com.velvotro.browser.vclibrary.imageloader;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URI;
import java.net.URISyntaxException;

public class MarketUtils {

    private static String buildMarketUrl(String pkg) {
        return "market://details?id=" + pkg;
    }

    public static boolean isGooglePlayUrl(String url) {
        boolean isGp = false;
        if (TextUtils.isEmpty(url)) return isGp;
        try {
            URI uri = new URI(url);
            isGp = TextUtils.equals("play.google.com", uri.getAuthority());
        } catch (URISyntaxException e) {
            isGp = false;
        }
        return isGp;
    }

    public static void openInPlayStore(Context context, String url) throws ActivityNotFoundException {
        if (TextUtils.isEmpty(url)) return;
        Uri uri = Uri.parse(url);
        Intent playStore = new Intent(Intent.ACTION_VIEW, uri);
        playStore.setPackage("com.android.vending");
        playStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(playStore);
    }

    public static void openUrlInPackage(Context context, String url, String pkg) throws ActivityNotFoundException {
        if (TextUtils.isEmpty(url)) return;
        if (!url.startsWith("market://"))
        {
            url = buildMarketUrl(url);
        }
        Uri uri = Uri.parse(url);
        Intent openIntent = new Intent(Intent.ACTION_VIEW, uri);
        if (!TextUtils.isEmpty(pkg)) { openIntent.setPackage(pkg); }
        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(openIntent);
    }
}
