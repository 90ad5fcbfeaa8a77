/*
 * Carries the outcome of a login back to the game. Both constructors read the channel, app id and
 * SDK version from the configuration held by SDKGarnonor and build a DeviceInfo. Token, user id,
 * third app id and exInfo start empty and are filled by setters afterwards. toJsonString then
 * packs selected fields into JSON through JsonUtil.
 */
package com.garnonor.integrate.bean;

import android.content.Context;

import com.garnonor.integrate.api.SDKGarnonor;
import com.garnonor.integrate.helper.DeviceInfo;
import com.garnonor.integrate.util.JsonUtil;

//登陆返回
public class LoginResult {
	private int advChannel;
	private String channelName;
	private String subChannel;
	/**
	 * Empty-string defaults mean these fields appear as empty rather than null in the JSON if
	 * their setters are never called.
	 */
	private String token = "";
	private String thirdAppId = "";
	private String appId;
	private String userId = "";
	private String sdkVersion;
	private String exInfo = "";	//自定义字段内容
	private String thirdAccoutId;	//渠道id
	private DeviceInfo deviceInfo ;
	/**
	 * Emits appId, advChannel, channelName, userId, token, sdkVersion, exInfo and thirdAppId, plus
	 * device data taken from JsonUtil rather than from the deviceInfo field; subChannel and
	 * thirdAccoutId are not written.
	 */
	public String toJsonString() {
		return JsonUtil.getLoginJson().setValue("appId", appId)
									  .setValue("advChannel", advChannel)
									  .setValue("channelName", channelName)
									  .setValue("userId", userId)
									  .setValue("token", token)
									  .setValue("sdkVersion", sdkVersion)
									  .setValue("exInfo", exInfo)
									  .setValue("deviceInfo", JsonUtil.getDeviceSimpleJson())
									  .setValue("thirdAppId", thirdAppId)
									  .toString();
	}
	public LoginResult() {
		deviceInfo = new DeviceInfo();
		SDKConfigData data = SDKGarnonor.getInstance().getSDKParams();
		// Integer.parseInt throws NumberFormatException if advChannel is absent (getValue then
		// returns null) or not numeric, so the configuration must hold it before any LoginResult
		// is built.
		advChannel = Integer.parseInt(data.getValue("advChannel"));
		channelName = data.getValue("channelName");
		// subChannel is read from the same advChannel key but kept as text, so it matches
		// advChannel until setSubChannel changes it.
		subChannel = data.getValue("advChannel");
		appId = data.getValue("appId");
		sdkVersion = data.getValue("sdkVersion");
	}

	public LoginResult(Context context) {
		// Same steps as the no-argument constructor, except that DeviceInfo is built from the
		// given Context.
		deviceInfo = new DeviceInfo(context);
		SDKConfigData data = SDKGarnonor.getInstance().getSDKParams();
		advChannel = Integer.parseInt(data.getValue("advChannel"));
		channelName = data.getValue("channelName");
		subChannel = data.getValue("advChannel");
		appId = data.getValue("appId");
		sdkVersion = data.getValue("sdkVersion");
	}

	
	/**
	 * 获取推广渠道code
	 * 
	 * @return the advChannel
	 */
	public int getAdvChannel() {
		return advChannel;
	}

	public String getChannelName() {
		return channelName;
	}

	/*
	 * access token，无需解码直接传递给服务器验证
	 * 
	 * @return the token
	 */
	public String getToken() {
		return token;
	}

	/**
	 * @param token
	 *            the token to set
	 */
	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * 
	 * @param GarnonorSDK返回的userId
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * 获取IstormSDK返回的userId
	 * 
	 * @return
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * sdk版本号
	 * 
	 * @return the sdkVersion
	 */
	public String getSdkVersion() {
		return sdkVersion;
	}

	/**
	 * 自定义内容
	 * 
	 * @return
	 */
	public String getExInfo() {
		return exInfo;
	}

	/**
	 * 用于游戏传入自定义信息
	 * 
	 * @param exInfo
	 */
	public void setExInfo(String exInfo) {
		this.exInfo = exInfo;
	}

	/**
	 * 获取设备信息
	 * @return the deviceInfo
	 */
	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}


	/**
	 * 渠道id
	 * @return the thirdAppId
	 */
	public String getThirdAppId() {
		return thirdAppId;
	}

	/**
	 * 用于游戏输出渠道id
	 * @param 传入渠道id
	 */
	public void setThirdAppId(String thridAppId) {
		this.thirdAppId = thridAppId;
	}

	/**
	 * 配置文件的appId
	 * @return the appId
	 */
	public String getAppId() {
		return appId;
	}

	/**
	 * 设定appId
	 * @param appId the appId to set
	 */
	public void setAppId(String appId) {
		this.appId = appId;
	}


	public String getThirdAccoutId() {
		return thirdAccoutId;
	}

	public void setThirdAccoutId(String thirdAccoutId) {
		this.thirdAccoutId = thirdAccoutId;
	}
	public String getSubChannel() {
		return subChannel;
	}
	public void setSubChannel(String subChannel) {
		this.subChannel = subChannel;
	}


}
