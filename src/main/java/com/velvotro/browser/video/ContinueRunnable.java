/*
 * Runs the confirm step on the UI thread: it closes the dialog, marks the network warning as
 * accepted, then either notifies the state listener or attaches the player itself.
 */
package com.velvotro.browser.video;

class ContinueRunnable implements Runnable {

    final ContinueClickListener clickListener;

    ContinueRunnable(ContinueClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.manager.gprsDialog.dismiss();
        clickListener.manager.gprsConfirmed = true;
        if (clickListener.listener != null) {
            clickListener.listener.onConfirm();
        } else {
            clickListener.manager.attachView(clickListener.context);
        }
    }
}
