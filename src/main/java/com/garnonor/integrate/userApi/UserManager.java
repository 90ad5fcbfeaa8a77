/*
 * Logs the user into the SDK's user center. login builds a signed POST from device data, the
 * caller's token and config values read once at class load, then parses the reply in an
 * asynchronous callback. On a 200 code the returned token and userId are stored on the shared
 * singleton and wrapped into a LoginResult for SDKHelper.loginSuccess. Any other code, a JSON
 * error or a network fault ends in SDKHelper.loginFail. SDKGarnonor's parameters must exist before
 * this class is first used, because a null parameter object at load time makes class
 * initialization fail.
 */
package com.garnonor.integrate.userApi;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.garnonor.integrate.api.SDKGarnonor;
import com.garnonor.integrate.bean.LoginResult;
import com.garnonor.integrate.bean.SDKConfigData;
import com.garnonor.integrate.helper.SDKHelper;
import com.garnonor.integrate.network.HttpConnectionUtil;
import com.bf.sdk.util.encrypt.CryptogramUtil;
import com.garnonor.integrate.util.DateUtil;
import com.garnonor.integrate.util.DeviceUtil;
import com.garnonor.integrate.util.NetWorkUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Description:  用户中心 </p>
 */
public class UserManager {

	public final static String TAG = UserManager.class.getName();

	private Activity mActivity;

	/**
	 * Both stay null until a login reply with code 200 arrives; onComplete writes them through
	 * getInstance, so they describe the last successful login.
	 */
	private String token;
	private String userId;

	private static UserManager instance = null;
	/**
	 * Read once when the class loads, so the string fields below are fixed from then on and later
	 * config changes are not seen here.
	 */
	private static SDKConfigData params = SDKGarnonor.getInstance().getSDKParams();

	private static String appKey = params.getValue("logKey");
	private static String logUrl = params.getValue("logUrl");
	private static String appId = params.getValue("appId");
	private static String advChannel = params.getValue("advChannel");
	private static String sdkVersion = params.getValue("sdkVersion");

	/**
	 * Lazily creates the single instance on the first call; every caller, including the login
	 * callback, shares its token and userId.
	 */
	public static UserManager getInstance() {
		if (instance == null) {
			instance = new UserManager();
		}
		return instance;
	}

	/**
	 * 
	 * @param fbToken
	 *            登录token
	 * @param context
	 */
	public void login(String fbToken, final Activity context) {

		// logUrl is joined directly with "api/login", so it must end with a slash for the path to
		// split correctly.
		StringBuffer urlSb = new StringBuffer(logUrl);
		urlSb.append("api/login");
		Log.d(TAG, urlSb.toString());
		mActivity = context;

		// This local map shadows the static config object of the same name for the rest of login.
		Map<String, Object> params = new HashMap<String, Object>();
		// 0 means Wi-Fi is connected; 1 means any other state, including no network at all.
		params.put("network", NetWorkUtil.isWifiConnect(context) ? 0 : 1);// 联网方式
		params.put("model", Build.MODEL);// 机型
		params.put("operatorOs", "android" + Build.VERSION.RELEASE);// 终端系统
		params.put("deviceNo", DeviceUtil.getDeviceId(context));// 设备唯一标识
		params.put("version", DeviceUtil.getVersion(context));// 游戏版本
		params.put("sdkVersion", sdkVersion);// SDK版本
		params.put("device", DeviceUtil.getLocalMacAddress(context) + "#" + DeviceUtil.getAndroidId(context));// 设备唯一标识
		params.put("clientTime", DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
		params.put("appKey", appKey);// 游戏标识key
		params.put("token", fbToken);
		params.put("advChannel", advChannel);
		// The sign is the MD5 of token, advChannel and appKey joined with no separator, e.g. token
		// "abc", channel "7", key "k" hashes "abc7k"; a null part is appended as the text "null".
		StringBuffer md5Str = new StringBuffer();
		md5Str.append(fbToken);
		md5Str.append(advChannel);
		md5Str.append(appKey);
		String sign = CryptogramUtil.encryptMD5(md5Str.toString());
		params.put("sign", sign);

		// The call returns at once; the result arrives later through onComplete or onFault.
		HttpConnectionUtil.asyncConnect(urlSb.toString(), params, HttpConnectionUtil.HttpMethod.POST, null,
				new HttpConnectionUtil.HttpConnectionCallback() {

			public void onComplete(String response, Object custom) {
				Log.e(TAG, "onComplete...");
				JSONObject jsonObj;
				final int code;
				try {
					jsonObj = new JSONObject(response);
					code = jsonObj.getInt("code");
					// 封装参数
					if (code == 200) {
						String userId = jsonObj.getJSONObject("data").getString("userId");
						String token = jsonObj.getJSONObject("data").getString("token");
						String subChannel = jsonObj.getJSONObject("data").getString("extension");
						UserManager.getInstance().setToken(token);
						UserManager.getInstance().setUserId(userId);
						LoginResult result = UserManager.this.encodeLoginResult(token, userId, subChannel);
						SDKHelper.loginSuccess(result);
					} else {
						// The Toast is posted to the UI thread because the callback thread is not
						// assumed to be it; the text shown is the server's numeric code.
						context.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(context, code + "", Toast.LENGTH_SHORT).show();
							}
						});
						SDKHelper.loginFail();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					SDKHelper.loginFail();
				}
			}

			// Called when the request itself fails, leaving no response to parse.
			public void onFault() {
				System.out.println("fail ...");
				SDKHelper.loginFail();
			}
			
		});

	}

	/**
	 * 封装用户中心返回的对象
	 * 
	 * @param token
	 * @param userId
	 * @param subChannel
	 * @return
	 */
	private LoginResult encodeLoginResult(String token, String userId, String subChannel) {
		// Combines the server's token, userId and extension with the configured appId into the
		// object handed to SDKHelper.loginSuccess.
		LoginResult result = new LoginResult();

		result.setToken(token);
		result.setUserId(userId);
		result.setThirdAppId(appId);
		result.setSubChannel(subChannel);

		return result;

	}

	// //////////////////////// getter and setter ///////////////////////////

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
