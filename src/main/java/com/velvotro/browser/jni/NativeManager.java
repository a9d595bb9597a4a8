/*
 * Loads the native library, then hands it the application context; the other static methods are
 * declared native, so their bodies live in that library.
 */
package com.velvotro.browser.jni;

import android.content.Context;

import com.velvotro.browser.JuziApp;

public class NativeManager {

    public static void loadNativeLibrary() {
        System.loadLibrary("native");
        // init must follow loadLibrary, since calling a native method before its library is loaded
        // throws UnsatisfiedLinkError.
        init(JuziApp.getAppContext());
    }

    public static native void init(Context context);
    public static native void addItem(int id, byte[] key, String val, int group, long flag);
    public static native void initNativeQueryData(int code, String in);
    public static native String addressInput(byte[] address);

}
