package com.bf.sdk.api.callback;

public interface IDispatcherCallback {

	public void onFinished(int state, String jsonResult);

	public void onFault(int category, int statusCode);
}
