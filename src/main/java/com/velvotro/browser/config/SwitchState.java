/*
 * Wraps an enabled and a visible flag; when used as an image config, images load exactly when the
 * enabled flag is set.
 */
package com.velvotro.browser.config;

public class SwitchState implements ImageConfig {
	private boolean enabled;
	private boolean visible;

	public SwitchState(boolean enabled, boolean visible) {
		this.enabled = enabled;
		this.visible = visible;
	}

	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public boolean isLoadImages() {
		return enabled;
	}
}
