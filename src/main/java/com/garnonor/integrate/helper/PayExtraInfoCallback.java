/*
 * Reads the oExInfo string from a pay reply and reports it to the given Handler as one message.
 * Code 200 sends HANDLE_SUCCESS with codeText as arg1 and oExInfo as obj. Any other code sends
 * HANDLE_FAIL with the server code in arg1 and PAY_BY_WXPAY in arg2. A network fault sends an
 * empty HANDLER_NETWORK_ERROR.
 */
package com.garnonor.integrate.helper;

import android.os.Handler;
import android.os.Message;

import com.garnonor.integrate.network.HttpConnectionUtil;
import com.garnonor.integrate.util.ConstantUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class PayExtraInfoCallback implements HttpConnectionUtil.HttpConnectionCallback
{
	private final Handler handler;
	final PayManager payManager;
	private final String codeText;

	PayExtraInfoCallback(PayManager payManager, Handler handler, String codeText)
	{
		this.payManager = payManager;
		this.handler = handler;
		this.codeText = codeText;
	}

	
	public final void onComplete(String result, Object custom)
	{
		Message msg = this.handler.obtainMessage();
		try {
			JSONObject jsonObj = new JSONObject(result);
			int code = jsonObj.getInt("code");
			if (code == 200) {
				String exInfo = jsonObj.getJSONObject("data").getString("oExInfo");
				msg.what = ConstantUtil.HANDLE_SUCCESS;
				msg.arg1 = Integer.parseInt(this.codeText);
				msg.obj = exInfo;
			} else {
				msg.what = ConstantUtil.HANDLE_FAIL;
				msg.arg1 = code;
				msg.arg2 = ConstantUtil.PAY_BY_WXPAY;
			}
		}
		catch(JSONException e){
			// On a parse error only what is set, so arg1, arg2 and obj keep the values
			// obtainMessage gave them; the message is still sent below.
			msg.what = ConstantUtil.HANDLE_FAIL;
		}

		this.handler.sendMessage(msg);
	}
	
	public final void onFault()
	{
		System.out.println("fail...");
		this.handler.sendEmptyMessage(ConstantUtil.HANDLER_NETWORK_ERROR);
	}
}
