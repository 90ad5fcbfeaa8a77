/*
 * Game hooks for data submission ending in success, failure or cancellation.
 */
package com.garnonor.integrate.callback;

public interface GameSubmitDataCallBack {
	//提交数据成功
	public void submitDataSuccess();
	//提交数据失败
	public void submitDataFail();
	//提交数据取消
	public void submitDataCancel();
}
