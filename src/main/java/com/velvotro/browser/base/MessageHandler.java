/*
 * Handler bound to the given Looper whose handleMessage does nothing, so messages sent to it are
 * discarded.
 */
package com.velvotro.browser.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MessageHandler extends Handler {

    public MessageHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
