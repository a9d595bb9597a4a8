/*
 * Performs the worker-side job behind updateStatusAsync: it writes the status through
 * DownloadDatabase.updateStatus, then reports to the callback inline when already on the handler's
 * thread, or posts a StatusResultPoster to the handler otherwise. The handler must be non-null,
 * and a null callback drops the result.
 */
package com.velvotro.browser.download_refactor.database;

import android.os.Handler;

 class StatusTask implements Runnable {
    final long id;
    final int status;
    final Handler handler;
    final DownloadDatabase.StatusCallback callback;
    final DownloadDatabase database;
    
    StatusTask(
            DownloadDatabase database,
            long id,
            int status,
            Handler handler,
            DownloadDatabase.StatusCallback callback) {
        this.database = database;
        this.id = id;
        this.status = status;
        this.handler = handler;
        this.callback = callback;
    }
    
    @Override
    public void run() {
        boolean changed = database.updateStatus(id, status);
        if (database.isOnThread(handler)) {
            if (callback != null)
                callback.onStatusChanged(changed, id, status);
        } else {
            handler.post(new StatusResultPoster(this, changed));
        }
    }
}
