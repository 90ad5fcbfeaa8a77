/*
 * Runnable that passes a stored show-or-hide flag to the shared user component's floating-view
 * setting when it runs.
 */
package com.garnonor.integrate.api;

import com.garnonor.integrate.manager.GarnonorUserComponent;

final class FloatVisibilityTask implements Runnable {

	private final boolean isVisible;
	final SDKGarnonor sdk;

	FloatVisibilityTask(SDKGarnonor sdk, boolean isVisible) {
		this.sdk = sdk;
		this.isVisible = isVisible;
	}

	@Override
	public final void run() {
		GarnonorUserComponent.getInstance().setFloatVisible(isVisible);
	}
}
