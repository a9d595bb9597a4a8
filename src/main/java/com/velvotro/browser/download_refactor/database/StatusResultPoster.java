/*
 * Delivers a StatusTask's result on the target handler's thread by calling the task's callback, if
 * set, with the changed flag and the task's id and status.
 */
package com.velvotro.browser.download_refactor.database;

class StatusResultPoster implements Runnable {
    final StatusTask task;
    final boolean changed;
    
    StatusResultPoster(StatusTask task, boolean changed) {
        this.task = task;
        this.changed = changed;
    }
    
    public void run() {
        if (task.callback != null)
            task.callback.onStatusChanged(changed, task.id, task.status);
    }
}
