/*
 * Performs the worker-side job behind updateDownloadAsync: it applies the values through
 * DownloadDatabase.updateDownload, then calls the callback inline when already on the handler's
 * thread, or posts an UpdateResultPoster there otherwise. The handler must not be null, and a
 * missing callback discards the result.
 */
package com.velvotro.browser.download_refactor.database;

import android.content.ContentValues;
import android.os.Handler;

 class UpdateTask implements Runnable {
    final long id;
    final DownloadDatabase.UpdateCallback callback;
    final Handler handler;
    final ContentValues values;
    final DownloadDatabase database;

    UpdateTask(
            DownloadDatabase database,
            long id,
            ContentValues values,
            Handler handler,
            DownloadDatabase.UpdateCallback callback) {
        this.database = database;
        this.id = id;
        this.values = values;
        this.handler = handler;
        this.callback = callback;
    }
    
    @Override
    public void run() {
        boolean updated = database.updateDownload(id, values);
        if (database.isOnThread(handler)) {
            if (callback != null)
                callback.onUpdated(updated, id);
        } else {
            handler.post(new UpdateResultPoster(this, updated));
        }
    }
}
