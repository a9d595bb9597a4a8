/*
 * Non-instantiable factory; create returns a new TouchHandler for the given context and listener.
 */
package com.velvotro.browser.view.gesture.detector;

import android.content.Context;

public final class AdRequestWrapper {
    private AdRequestWrapper() {
    }

    public static TouchHandler create(Context context, GestureListener listener) {
        return new TouchHandler(context, listener);
    }
}
