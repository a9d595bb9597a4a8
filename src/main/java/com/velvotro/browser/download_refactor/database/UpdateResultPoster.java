/*
 * Delivers an UpdateTask's result on the handler's thread by calling the task's callback, if any,
 * with the updated flag and the id.
 */
package com.velvotro.browser.download_refactor.database;

 class UpdateResultPoster implements Runnable {
    final UpdateTask task;
    final boolean updated;
    
    UpdateResultPoster(UpdateTask task, boolean updated) {
        this.task = task;
        this.updated = updated;
    }

    @Override
    public void run() {
        if (task.callback != null)
            task.callback.onUpdated(updated, task.id);
    }
}
