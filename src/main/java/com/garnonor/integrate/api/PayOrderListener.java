/*
 * Handles the server's reply to an order request. On code 200 it stores the returned transaction
 * id and extra info in the PayParams, reports the id to the game, then starts payment through
 * sdk.pay. Any failed request, other code or parse error ends in payFail.
 */
package com.garnonor.integrate.api;

import android.util.Log;

import com.garnonor.integrate.bean.PayParams;
import com.garnonor.integrate.callback.GameNewPayCallBack;
import com.garnonor.integrate.network.HttpConnectionUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下单回调监听器
 * 如果成功 调起支付界面
 * 如果失败 回调游戏方接口
 */
final class PayOrderListener implements HttpConnectionUtil.HttpConnectionCallback {

	private final GameNewPayCallBack payCallBack;
	private final PayParams payParams;
	final SDKGarnonor sdk;
	
	PayOrderListener(SDKGarnonor sdk, GameNewPayCallBack payCallBack, PayParams payParams) {
		this.sdk = sdk;
		this.payCallBack = payCallBack;
		this.payParams = payParams;
	}

	@Override
	public final void onFault() {
		Log.e("SDKGarnonor", "order in client error");
		payCallBack.payFail();
	}

	@Override
	public final void onComplete(String rltJson, Object obj) {
		// If parsing fails, the catch log shows only the values read before the failure, or these
		// starting values.
		int code = 0;
		String error_msg = "";
		try {
			JSONObject rlt = new JSONObject(rltJson);
			code = rlt.getInt("code");
			error_msg = rlt.getString("error_msg");
			// Both data fields are read before code is checked, so a reply missing them goes to
			// the catch and payFail even with code 200.
			String transactionId = rlt.getJSONObject("data").getString("transactionId");
			String oExInfo = rlt.getJSONObject("data").getString("oExInfo");
			if (code == 200) {
				// The PayParams object is changed in place before sdk.pay, so the order id travels
				// with it.
				payParams.setOrderId(transactionId);
				payParams.setoExInfo(oExInfo);
				payCallBack.payTransactionId(transactionId);
				sdk.pay(SDKGarnonor.activityOf(sdk), payParams, payCallBack);
			} else {
				payCallBack.payFail();
			}
		} catch (JSONException e) {
			Log.e("SDKGarnonor", "error order-->code:"+code+" message:" + error_msg);
			payCallBack.payFail();
		}
	}
}
