/*
 * Keeps the session state (userId, token, thirdUserId) in a lazily created singleton and performs
 * the login request. The constructor seeds token with a generated UUID. login sends device fields,
 * that token and a sign to logUrl plus api/login. On a 200 reply it replaces userId and token with
 * the server's values, then reports a LoginResult through SDKHelper. Settings are read into static
 * fields when the class loads.
 */
package com.garnonor.integrate.helper;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.garnonor.achive.SimulateSDK;
import com.garnonor.integrate.api.SDKGarnonor;
import com.garnonor.integrate.bean.LoginResult;
import com.garnonor.integrate.bean.SDKConfigData;
import com.garnonor.integrate.network.HttpConnectionUtil;
import com.garnonor.integrate.util.ChannelUtil;
import com.bf.sdk.util.encrypt.CryptogramUtil;
import com.garnonor.integrate.util.DateUtil;
import com.garnonor.integrate.util.DeviceUtil;
import com.garnonor.integrate.util.NetWorkUtil;
import com.garnonor.integrate.util.UUIDGenerator;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserManager {
	
	private static UserManager instance;
	public static final String TAG = UserManager.class.getName();
	private String userId;
	private String token ;
	private String thirdUserId;
	private static SDKConfigData params = SDKGarnonor.getInstance().getSDKParams();
	private static String appKey = params.getValue("logKey");
	private static String logUrl = params.getValue("logUrl");
	private static String appId = params.getValue("thirdAppId");
	private static String advChannel = params.getValue("advChannel");
	private static String sdkVersion = params.getValue("sdkVersion")	;
	
	
	/**
	 * Creates the instance on the first call and returns the same one on later calls.
	 */
	public static UserManager getInstance(){
		if(instance == null)
			instance = new UserManager();
		return instance;
	}
	
	public UserManager(){
		// The first login sends and signs this UUID; a successful login replaces it with the
		// server's token, so any later login sends that token instead.
		token = UUIDGenerator.generatorUUID();
	}

	public void login(Activity context) {
		StringBuffer urlSb = new StringBuffer(logUrl);
		urlSb.append("api/login");
		Log.e(TAG , urlSb.toString());
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("network", NetWorkUtil.isWifiConnect(context) ? 0 : 1);
		map.put("model", Build.MODEL);
		map.put("operatorOs", "android" + Build.VERSION.RELEASE);
		map.put("deviceNo", DeviceUtil.getDeviceId(context));
		map.put("version", DeviceUtil.getVersion(context));
		map.put("sdkVersion", sdkVersion);
		map.put("device", DeviceUtil.getLocalMacAddress(context) + "#" + DeviceUtil.getAndroidId(context));
		map.put("clientTime", DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
		map.put("appKey",appKey);
		map.put("token", token);
		map.put("advChannel", advChannel);
		// Takes ChannelUtil's channel as returned, without the advChannel fallback that
		// UploadServer.getSubChannel applies.
		map.put("advSubChannel", ChannelUtil.getChannel(context));
		// The sign input is token, advChannel and appKey joined with no separator: for token "T",
		// advChannel "C" and appKey "K" it is "TCK".
		StringBuffer md5Str =  new StringBuffer();
		md5Str.append(token);
		md5Str.append(advChannel);
		md5Str.append(appKey);
		String sign = CryptogramUtil.encryptMD5(md5Str.toString());
		map.put("sign",sign);
		Log.e("garnonor" , "login...");
		// The reply is handled as in LoginResponseCallback: only code 200 with data.userId and
		// data.token succeeds, and each outcome is reported only when isLoginFailOrCancel returns
		// false.
		HttpConnectionUtil.asyncConnect(
		urlSb.toString(), map, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {
			
			@Override
			public void onFault() {
				System.out.println("fail ...");
				if(!SimulateSDK.getInstance().isLoginFailOrCancel())
					SDKHelper.loginFail();
			}
			
			@Override
			public void onComplete(String result, Object custom) {
				Log.e(TAG, "onComplete...");
				try {		
					JSONObject jsonObj = new JSONObject(result);
					int code = jsonObj.getInt("code");
					if(code==200)
					{
						String userId = jsonObj.getJSONObject("data").getString("userId");
						String token = jsonObj.getJSONObject("data").getString("token");
						// The values are stored on the singleton from getInstance, not necessarily
						// on the instance that login was called on.
						UserManager.getInstance().setToken(token);
						UserManager.getInstance().setUserId(userId);
						LoginResult loginResult = encodeLoginResult(token,userId);
						if(!SimulateSDK.getInstance().isLoginFailOrCancel())
							SDKHelper.loginSuccess(loginResult);
					}
					else if(!SimulateSDK.getInstance().isLoginFailOrCancel())
						SDKHelper.loginFail();
				} catch (JSONException e) {
					e.printStackTrace();
					if(!SimulateSDK.getInstance().isLoginFailOrCancel())
						SDKHelper.loginFail();
				}
			}
		});

	}

	/**
	 * Package-private so that LoginResponseCallback can build the same LoginResult; it only copies
	 * the two values in.
	 */
	LoginResult encodeLoginResult(String verifyToken, String userId) {
		LoginResult loginResult = new LoginResult();
		loginResult.setToken(verifyToken);
		loginResult.setUserId(userId);
		return loginResult;
	}
	
	public String getThirdUserId() {
		return thirdUserId;
	}

	public void setThirdUserId(String thirdUserId) {
		this.thirdUserId = thirdUserId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}


}
