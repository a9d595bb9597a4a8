/*
 * Callback that TickHandler calls once per tick of its loop.
 */
package org.cyberio.apps.painter;

public interface TickListener {
	
	public void onTick();
	
}
