/*
 * Runnable that reports a failed initialisation to the game by calling initFail on the callback
 * stored at construction.
 */
package com.garnonor.integrate.api;

import com.garnonor.integrate.callback.GameInitCallBack;

final class InitFailTask implements Runnable {

	private final GameInitCallBack initCallBack;
	final SDKGarnonor sdk;

	InitFailTask(SDKGarnonor sdk, GameInitCallBack initCallBack) {
		this.sdk = sdk;
		this.initCallBack = initCallBack;
	}

	@Override
	public final void run() {
		this.initCallBack.initFail();
	}
}
