/*
 * Builds a UserInfoBean from the response's "data" object. userId, userName, token and userType
 * are required and throw JSONException when absent; the other keys fall back to 0 or "". On
 * success the userId is also saved to shared preferences.
 */
package com.bf.sdk.util.userinfo;

import android.content.Context;
import android.content.SharedPreferences;

import com.bf.sdk.bean.UserInfoBean;
import com.bf.sdk.manager.SDKBFGamesManager;
import com.garnonor.integrate.util.DateUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息工具类
 */
public class UserUtil {

	/**
	 * @Description: 由登录/注册接口的返回（data）生成当前用户，并记下最后登录的userId供自动登录使用
	 * @param password 明文密码，验证码登录时为null
	 */
	public static UserInfoBean setUserInfo(Context context, JSONObject response, String password) throws JSONException {
		JSONObject data = response.getJSONObject("data");
		UserInfoBean user = new UserInfoBean();
		user.setUserId(data.getInt("userId"));
		user.setUserName(data.getString("userName"));
		user.setToken(data.getString("token"));
		user.setUserType(data.getInt("userType"));
		user.setAccountType(data.optInt("accountType"));
		user.setEmail(data.optString("email", ""));
		user.setPhoneNumber(data.optString("phoneNumber", ""));
		user.setThirdPartyId(data.optString("thirdPartyId", ""));
		user.setNickName(data.optString("nickName", ""));
		user.setUserPassword(password);
		// Comes from the SDK configuration, not from the response.
		user.setAppKey(SDKBFGamesManager.getInstance().getPropertiesBean().getAppKey());
		user.setClientDate(DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));

		SharedPreferences.Editor editor = context.getSharedPreferences("garnonor_account", Context.MODE_PRIVATE).edit();
		editor.putInt("userId", user.getUserId());
		// commit writes before returning, so the saved id is on disk when the caller goes on.
		editor.commit();
		return user;
	}
}
