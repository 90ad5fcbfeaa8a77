/*
 * Declares one no-argument method that implementers run when notified of an account switch.
 */
package com.bf.sdk.api.callback;

public interface SwitchCallback {

	/*
	 * 切换账号回调
	 */
	public void onSwitchAccount();
}
