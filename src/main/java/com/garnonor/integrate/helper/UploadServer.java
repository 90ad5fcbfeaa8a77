/*
 * Reports SDK events (init, login, entering a game, role data and payment) to a log server as
 * asynchronous POST requests. Each public event method returns at once when the logOpen setting is
 * "0". Otherwise it fills a map with the event's fields and hands it to mergeMap, which adds
 * device and client fields and a sign, then sends the map to logUrl joined with the event's path.
 * Settings are read once into static fields when the class loads, so SDKGarnonor's params must be
 * ready before first use. login keeps the LoginResult that later events read for userId.
 */
package com.garnonor.integrate.helper;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.garnonor.integrate.api.SDKGarnonor;
import com.garnonor.integrate.bean.LoginResult;
import com.garnonor.integrate.bean.PayParams;
import com.garnonor.integrate.bean.SDKConfigData;
import com.garnonor.integrate.bean.SubmitExtraDataParams;
import com.garnonor.integrate.network.HttpConnectionUtil;
import com.garnonor.integrate.util.ChannelUtil;
import com.bf.sdk.util.encrypt.CryptogramUtil;
import com.garnonor.integrate.util.DateUtil;
import com.garnonor.integrate.util.DeviceUtil;
import com.garnonor.integrate.util.LogUtil;
import com.garnonor.integrate.util.NetWorkUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UploadServer {
	/**
	 * These fields are filled at class initialisation, so later changes to the SDK params are not
	 * seen by any of them.
	 */
	private static SDKConfigData params = SDKGarnonor.getInstance().getSDKParams();
	private static String appId = params.getValue("appId").toString();
	private static String logOpen = params.getValue("logOpen");
	private static String logUrl = params.getValue("logUrl");
	private static String logKey = params.getValue("logKey");
	private static String sdkVersion = params.getValue("sdkVersion")	;
	private static String advChannel = params.getValue("advChannel");
	private static String TAG = UploadServer.class.getName();
	
	/**
	 * Set by login and read by enterGame, uploadUser and pay; it stays null until login runs with
	 * logging on.
	 */
	private static LoginResult result;
	
	// Gives the log tag to the other callbacks of this package
	static String getTag() {
		return TAG;
	}
	
	/**
	 * Adds the fields shared by every event, signs the request and sends it to url; callers must
	 * put source and advChannel into map first, because the sign is built from them here.
	 */
	private static void mergeMap(Context cx, String url, Map<String, Object> map) {
		//公共参数
		map.put("network", NetWorkUtil.isWifiConnect(cx) ? 0 : 1);
		map.put("model", Build.MODEL);
		map.put("operatorOs", "android" + Build.VERSION.RELEASE);
		map.put("deviceNo", DeviceUtil.getDeviceId(cx));
		map.put("version", DeviceUtil.getVersion(cx));
		map.put("sdkVersion", sdkVersion);
		map.put("device", DeviceUtil.getLocalMacAddress(cx) + "#" + DeviceUtil.getAndroidId(cx));
		map.put("clientTime", DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
		// The sign input is appId, source, advChannel and logKey joined with no separator: for
		// appId "A", source 1, advChannel "C" and logKey "K" it is "A1CK". A key absent from the
		// map appends the text "null".
		StringBuffer md5Str =  new StringBuffer();
		md5Str.append(appId);
		md5Str.append(map.get("source"));
		md5Str.append(map.get("advChannel"));
		md5Str.append(logKey);
		map.put("sign",CryptogramUtil.encryptMD5(md5Str.toString()));
		// The caller gets no result back, and both callbacks only write to the log.
		HttpConnectionUtil.asyncConnect(url, map, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {
			@Override
			public void onFault() {
				Log.e(TAG,"onFault...");
			}
			@Override
			public void onComplete(String result, Object custom) {
				Log.e(TAG, result);
			}
		});
	}
	
	/**
	 * For one fixed advChannel value it reads a fixed manifest meta-data key; otherwise it uses
	 * ChannelUtil's channel and falls back to advChannel when that is null.
	 */
	public static String getSubChannel(Context cxt){
		String subChannel;
		if(advChannel.equals("500100018")){
			subChannel = DeviceUtil.getMetaData(cxt, "com.snowfish.channelid");
		}else{
			String channel = ChannelUtil.getChannel(cxt);
			if(channel != null)
				subChannel = channel;
			else
				subChannel = advChannel;
		}
		return subChannel;
	}
	
	/**
	 * @param cxt
	 *            上下文
	 */
	public static void init(Context cxt) {
		LogUtil.e("upload init ===> " + logOpen);
		// Only the exact text "0" turns uploads off; any other value sends the request.
		if(logOpen.equals("0"))
			return;
		StringBuffer urlSb = new StringBuffer(logUrl);
		// The path is appended straight to logUrl, so logUrl must carry its own trailing
		// separator.
		urlSb.append("api/submitInit");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("appKey", logKey);
		map.put("source", 1);
		map.put("advChannel", advChannel);
		map.put("advSubChannel", getSubChannel(cxt));
		mergeMap(cxt, urlSb.toString(), map);
	}

	/**
	 * @param cxt
	 *            上下文
	 * @param loginResult
	 *            SDK登录结果
	 */
	public static void login(Context cxt, LoginResult loginResult) {
		LogUtil.e("upload login ===> " + logOpen);
		if(logOpen.equals("0"))
			return;
		// Stored before the request is built, so later events can read the userId even when this
		// request fails.
		result = loginResult;
		String userId = result.getUserId();
		StringBuffer urlSb = new StringBuffer(logUrl);
		urlSb.append("api/submitLogin");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("appKey", logKey);
		map.put("source", 1);
		map.put("userId", userId);
		map.put("advChannel", advChannel);
		map.put("advSubChannel", getSubChannel(cxt));
		mergeMap(cxt, urlSb.toString(), map);
	}

	/**
	 * 进入游戏
	 * 
	 * @param cxt
	 *            上下文
	 * @param edata
	 *            角色数据
	 */
	public static void enterGame(Context cxt, SubmitExtraDataParams edata) {
		LogUtil.e("upload enterGame ===> " + logOpen);
		if(logOpen.equals("0"))
			return;
		String gameZoneId = edata.getServerId();
		String roleId = edata.getRoleId();
		String level = edata.getRoleLevel();
		// A null result, when login has not run or logging was off at that time, sends userId as
		// null.
		String userId = result == null ? null : result.getUserId();
		String roleName = edata.getRoleName();
		String roleVIPLevel = edata.getRoleVIPLevel();
		String guildName = edata.getSociety();
		String gameZoneName = edata.getServerName();
		StringBuffer urlSb = new StringBuffer(logUrl);
		urlSb.append("api/submitEntergame");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("appKey", logKey);
		map.put("source", 1);
		map.put("advChannel", advChannel);
		map.put("advSubChannel", getSubChannel(cxt));
		map.put("userId", userId);
		map.put("gameZoneId", gameZoneId);
		map.put("roleId", roleId);
		map.put("roleName", roleName);
		map.put("vipLevel", roleVIPLevel);
		map.put("guildName", guildName);
		map.put("thirdGameZoneName", gameZoneName);
		map.put("level", level);
		mergeMap(cxt, urlSb.toString(), map);
	}

	/**
	 * 提交用户数据
	 * 
	 * @param cxt
	 *            上下文
	 * @param edata
	 *            角色数据
	 */
	public static void uploadUser(Context cxt,SubmitExtraDataParams edata) {
		LogUtil.e("upload User ===> " + logOpen);
		if(logOpen.equals("0"))
			return;
		String gameZoneId = edata.getServerId();
		String roleId = edata.getRoleId();
		String level = edata.getRoleLevel();
		// The same null handling as enterGame applies here.
		String userId = result == null ? null : result.getUserId();
		String roleName = edata.getRoleName();
		String roleBalance = edata.getRoleBalance();
		String roleVIPLevel = edata.getRoleVIPLevel();
		String guildName = edata.getSociety();
		String gameZoneName = edata.getServerName();
		StringBuffer urlSb = new StringBuffer(logUrl);
		urlSb.append("api/submitGameUserInfo");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("appKey", logKey);
		map.put("source", 1);
		map.put("advChannel", advChannel);
		map.put("advSubChannel", getSubChannel(cxt));
		map.put("userId", userId);
		map.put("roleId", roleId);
		map.put("roleName", roleName);
		map.put("roleBalance", roleBalance);
		map.put("level", level);
		map.put("vipLevel", roleVIPLevel);
		map.put("guildName", guildName);
		map.put("thirdGameZoneId", gameZoneId);
		map.put("thirdGameZoneName", gameZoneName);
		// submitType is passed through unchanged from the role data.
		map.put("submitType", edata.getSubmitType());
		mergeMap(cxt, urlSb.toString(), map);
	}

	/**
	 * 提交支付数据
	 * 
	 * @param cxt
	 *            上下文
	 * @param pparams
	 *            支付参数
	 */
	public static void pay(Context cxt, PayParams pparams) {
		LogUtil.e("upload pay ===> " + logOpen);
		if(logOpen.equals("0"))
			return;
		String gameZoneId = pparams.getServerId();
		String roleId = pparams.getRoleId();
		// Appending an empty string turns the role level into text whatever its type; for example,
		// 30 becomes "30".
		String level = pparams.getRoleLevel() + "";
		String productId = pparams.getProductId();
		String gameOrderId = pparams.getOrderId();
		// result is read without a null check, so login must have stored a result before pay is
		// called.
		String userId = result.getUserId();
		StringBuffer urlSb = new StringBuffer(logUrl);
		// The same fixed advChannel value that changes getSubChannel also selects a different
		// endpoint path here.
		if(advChannel.equals("500100018")){
			urlSb.append("api/payment");
		}else{
			urlSb.append("client/log/payment");
		}
		Map<String, Object> map = new HashMap<String, Object>();
		// Sends appId under the key appId, where the other events send logKey under appKey.
		map.put("appId", appId);
		map.put("source", 1);
		map.put("advChannel", advChannel);
		map.put("advSubChannel", getSubChannel(cxt));
		map.put("userId", userId);
		map.put("gameOrderId", gameOrderId);
		map.put("gameZoneId", gameZoneId);
		map.put("roleId", roleId);
		map.put("level", level);
		map.put("productId", productId);
		mergeMap(cxt, urlSb.toString(), map);
	}

}
