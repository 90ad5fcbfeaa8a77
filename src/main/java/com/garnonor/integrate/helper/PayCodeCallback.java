/*
 * Passes a raw HTTP reply to the given Handler without parsing it. A reply becomes a
 * HANDLE_SUCCESS message with the body in obj and codeText as arg1, and a network fault becomes an
 * empty HANDLER_NETWORK_ERROR message.
 */
package com.garnonor.integrate.helper;

import android.os.Handler;
import android.os.Message;

import com.garnonor.integrate.network.HttpConnectionUtil;
import com.garnonor.integrate.util.ConstantUtil;

final class PayCodeCallback implements HttpConnectionUtil.HttpConnectionCallback
{
	private final Handler handler;
	final PayManager payManager;
	private final String codeText;
	
	PayCodeCallback(PayManager payManager, Handler handler, String codeText)
	{
		this.payManager = payManager;
		this.handler = handler;
		this.codeText = codeText;
	}
	
	public final void onComplete(String result, Object custom)
	{
		Message msg = this.handler.obtainMessage();
		msg.what = ConstantUtil.HANDLE_SUCCESS;
		// codeText must be plain decimal integer text, or parseInt throws NumberFormatException
		// before any message is sent.
		msg.arg1 = Integer.parseInt(this.codeText);
		msg.obj = result;
		this.handler.sendMessage(msg);
	}
	
	public final void onFault()
	{
		System.out.println("fail...");
		this.handler.sendEmptyMessage(ConstantUtil.HANDLER_NETWORK_ERROR);
	}
}
