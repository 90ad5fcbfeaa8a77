/*
 * Parses a pay reply and sends one message to the given Handler. Code 200 gives HANDLE_SUCCESS
 * with arg1 = 1 and the whole parsed JSONObject in obj. Any other code gives HANDLE_FAIL with the
 * server code in arg1 and arg2 = 1. A body that is not JSON or has no code gives HANDLE_FAIL
 * alone, and a network fault sends an empty HANDLER_NETWORK_ERROR.
 */
package com.garnonor.integrate.helper;

import android.os.Handler;
import android.os.Message;

import com.garnonor.integrate.network.HttpConnectionUtil;
import com.garnonor.integrate.util.ConstantUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class PayResponseCallback implements
		HttpConnectionUtil.HttpConnectionCallback {
	private final Handler handler;
	final PayManager payManager;
	
	PayResponseCallback(PayManager payManager, Handler handler)
	{
		this.payManager = payManager;
		this.handler = handler;
	}
	
	public final void onComplete(String result, Object custom) {
		Message msg = this.handler.obtainMessage();
		try {
			JSONObject jsonObj = new JSONObject(result);
			int code = jsonObj.getInt("code");
			if (code == 200) {
				msg.what = ConstantUtil.HANDLE_SUCCESS;
				msg.arg1 = 1;
				msg.obj = jsonObj;
			}
			else
			{
				msg.what = ConstantUtil.HANDLE_FAIL;
				msg.arg1 = code;
				msg.arg2 = 1;
			}
		}
		catch(JSONException e){
			msg.what = ConstantUtil.HANDLE_FAIL;
		}

		this.handler.sendMessage(msg);
	}

	public final void onFault() {
		System.out.println("fail...");
		this.handler.sendEmptyMessage(ConstantUtil.HANDLER_NETWORK_ERROR);
	}
}
