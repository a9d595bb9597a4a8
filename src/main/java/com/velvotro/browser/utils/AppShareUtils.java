/*
 * Builds an ACTION_SEND intent that carries text and, optionally, an image file, aimed at one app
 * or at any app that accepts it, and reports whether the system started an activity for it.
 */
package com.velvotro.browser.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.FileUriExposedException;
import android.text.TextUtils;

import com.velvotro.browser.JuziApp;

import java.io.File;

public class AppShareUtils {

    /**
     * Sends the text, and the image when the file exists, to the app with this package name.
     * Returns false when that app is missing or cannot take it.
     */
    public static boolean share(Context context, String packageName, String text, String imagePath) {
        if (context == null) {
            // A null context falls back to the application context, which is why
            // FLAG_ACTIVITY_NEW_TASK is added below.
            context = JuziApp.getAppContext();
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A missing image file downgrades the share to text/plain instead of failing.
        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        } else {
            intent.setType("text/plain");
        }
        if (!TextUtils.isEmpty(text)) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (!TextUtils.isEmpty(packageName)) {
            // With no package name, any app that handles ACTION_SEND for this type may take the
            // intent.
            intent.setPackage(packageName);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        } catch (FileUriExposedException e) {
            return false;
        }
    }

    /**
     * Same as share.
     */
    public static boolean shareToApp(Context context, String packageName, String text, String imagePath) {
        return share(context, packageName, text, imagePath);
    }
}
