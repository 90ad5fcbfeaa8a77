/*
 * Declares three no-argument login outcomes: finished, finishFail and cancel.
 */
package com.garnonor.achive.simulateactivity;

/**
 * SDK登录结果回调
 */
public interface SimulateLoginCallBack {

	void finished();
	
	void finishFail();
	
	void cancel();
	
}
