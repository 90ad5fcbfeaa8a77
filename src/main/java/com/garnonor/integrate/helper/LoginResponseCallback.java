/*
 * Turns the server's reply to a login request into one SDK login outcome. A code of 200 stores the
 * returned token and userId on the UserManager singleton and passes a LoginResult to
 * SDKHelper.loginSuccess. Any other code, a JSON error or a network fault calls
 * SDKHelper.loginFail instead. Each report is skipped when SimulateSDK's isLoginFailOrCancel
 * returns true.
 */
package com.garnonor.integrate.helper;

import android.util.Log;

import com.garnonor.achive.SimulateSDK;
import com.garnonor.integrate.bean.LoginResult;
import com.garnonor.integrate.network.HttpConnectionUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseCallback implements HttpConnectionUtil.HttpConnectionCallback {
	
	final UserManager userManager;
	LoginResponseCallback(UserManager userManager)
	{
		this.userManager = userManager;
	}
	
	public final void onFault() {
		System.out.println("fail ...");
		if(!SimulateSDK.getInstance().isLoginFailOrCancel())
			SDKHelper.loginFail();
	}
	
	public final void onComplete(String result, Object custom)
	{
		Log.e(UserManager.TAG, "onComplete...");
		try {		
			JSONObject jsonObj = new JSONObject(result);
			int code = jsonObj.getInt("code");
			if(code==200)
			{
				String userId = jsonObj.getJSONObject("data").getString("userId");
				String token = jsonObj.getJSONObject("data").getString("token");
				UserManager.getInstance().setToken(token);
				UserManager.getInstance().setUserId(userId);
				LoginResult loginResult = userManager.encodeLoginResult(token,userId);
				if(!SimulateSDK.getInstance().isLoginFailOrCancel())
					SDKHelper.loginSuccess(loginResult);
			}
			else if(!SimulateSDK.getInstance().isLoginFailOrCancel())
				SDKHelper.loginFail();
		} catch (JSONException e) {
			// Also reached when code, data, userId or token is absent, because each JSONObject
			// getter throws JSONException for a missing key.
			if(!SimulateSDK.getInstance().isLoginFailOrCancel())
				SDKHelper.loginFail();
		}
	}
}
