/*
 * Holds a static handler bound to one looper, which can be obtained only through getInstance
 * because the constructor is private. Its handleMessage switch has only a default case, so each
 * message reaches a break.
 */
package com.velvotro.browser.handler;

import android.os.Looper;
import android.os.Message;

import com.velvotro.browser.base.MessageHandler;

public class MainHandler extends MessageHandler {

    private static MainHandler instance;

    /**
     * One instance per looper: a call with another looper replaces it.
     */
    public static MainHandler getInstance(Looper looper){
        if(null == instance || instance.getLooper() != looper){
            instance = new MainHandler(looper);
        }
        return instance;
    }
    private MainHandler(Looper looper) {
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
