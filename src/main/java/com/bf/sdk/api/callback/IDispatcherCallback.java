/*
 * Reports an operation's outcome: a JSON result, or a failure message resource id.
 */
package com.bf.sdk.api.callback;

public interface IDispatcherCallback {

	public void onFinished(int operator, String jsonResult);

	public void onFault(int operator, int msgResId);
}
