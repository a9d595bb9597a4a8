/*
 * Keeps each pending WebView SSL error, together with its handler, under a numeric id so that a
 * separately launched SSLDialog activity can find and answer it. showSslDialog stores the entry
 * and starts the dialog with the id as an extra. The dialog later calls proceed or cancel on the
 * entry, which answers the handler and removes the entry. All callers share the one instance from
 * getInstance.
 */
package com.velvotro.browser.safe.ssl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;

import com.velvotro.browser.JuziApp;

import java.util.HashMap;
import java.util.Map;

public class SslErrorManager {

    @SuppressLint("UseSparseArrays")
    private Map<Long, SslErrorEntry> entries;
    /**
     * Ids start at 0 and grow by one per error, so pending entries keep distinct keys.
     */
    private long nextId = 0;
    private static volatile SslErrorManager instance;

    public SslErrorManager() {
        entries = new HashMap<Long, SslErrorManager.SslErrorEntry>();
    }

    /**
     * Double-checked creation; because instance is volatile, another thread cannot see a partly
     * built manager.
     */
    public static SslErrorManager getInstance() {
        if (null == instance) {
            synchronized (SslErrorManager.class) {
                if (null == instance) {
                    instance = new SslErrorManager();
                }
            }
        }
        return instance;
    }

    public SslErrorEntry getEntry(long id) {
        if (!entries.containsKey(id)) {
            return null;
        }
        return entries.get(id);
    }

    /**
     * The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required to start
     * the dialog from it. Any throwable ends the call silently.
     */
    public void showSslDialog(SslErrorHandler handler, SslError error) {
        try {
            Long id = nextId++;
            SslErrorEntry ev = new SslErrorEntry(handler, error, id);
            entries.put(id, ev);
            Bundle extraDatas = new Bundle();
            extraDatas.putLong("SafeSslErrorContext", id);
            Intent intentSsl = new Intent(JuziApp.getInstance()
                    .getApplicationContext(), SSLDialog.class);
            intentSsl.putExtras(extraDatas);
            intentSsl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            JuziApp.getInstance().getApplicationContext()
                    .startActivity(intentSsl);

        } catch (Throwable e) {
            return;
        }
    }

    public void removeEntry(long id) {
        if (!entries.containsKey(id)) {
            return;
        }
        entries.remove(id);
    }

    public static class SslErrorEntry {
        private SslErrorHandler handler;
        private SslError error;
        private long contextId;

        public SslErrorEntry(SslErrorHandler handler, SslError error,
                long contextId) {
            this.handler = handler;
            this.error = error;
            this.contextId = contextId;
        }

        /**
         * Answers the WebView and then drops the entry, so later getEntry calls for this id return
         * null.
         */
        public void cancel() {
            handler.cancel();
            SslErrorManager.getInstance().removeEntry(contextId);
        }

        public SslError getError() {
            return error;
        }

        /**
         * Same as cancel, except that the load is allowed to continue.
         */
        public void proceed() {
            handler.proceed();
            SslErrorManager.getInstance().removeEntry(contextId);
        }
    }
}
