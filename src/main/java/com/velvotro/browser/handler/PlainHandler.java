/*
 * A handler with a public constructor for any looper; each message falls through to the switch's
 * default break.
 */
package com.velvotro.browser.handler;

import android.os.Looper;
import android.os.Message;

import com.velvotro.browser.base.MessageHandler;

public class PlainHandler extends MessageHandler {
    public PlainHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            default:
                break;
        }
    }
}
