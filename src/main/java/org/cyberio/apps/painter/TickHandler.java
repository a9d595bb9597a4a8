/*
 * Runs a repaint loop on its looper. Message 258 calls onTick and re-sends itself unless paused,
 * 260 pauses the loop, and 259 clears the pause and restarts it.
 */
package org.cyberio.apps.painter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class TickHandler extends Handler {

	private TickListener listener;
	private boolean paused;
	
	public TickHandler(Looper looper, TickListener listener) {
		super(looper);
		this.listener = listener;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 258:
			if (!paused) {
				listener.onTick();
				sendEmptyMessage(258);
			}
			break;
		case 259:
			paused = false;
			sendEmptyMessage(258);
			break;
		case 260:
			paused = true;
			break;
		}
	}
}
