/*
 * Setters collect the order fields, then getParamMaps turns them into a POST map keyed by field
 * name and adds a sign. The map and sign reflect the field values at the moment of the call, so
 * every setter must run first. Int fields left unset go out as 0, and string fields left unset go
 * out as null entries.
 */
package com.bf.sdk.bean.param;

import com.bf.sdk.util.encrypt.CryptogramUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 下单（order/charge）的表单参数
 */
public class CardChargeByWebFormBean {

	private String appKey;
	private int userId;
	private String gameOrderId;
	private String gameZoneId;
	private String productId;
	// 0 android
	private int source;
	private int channel;
	private int advChannel;
	private int advSubChannel;
	private String deviceNo;
	private String device;
	// 0 wifi，1 其他
	private int network;
	private String model;
	private String operatorOs;
	private String roleId;
	private String level;
	private String version;
	private String sdkVersion;
	private String clientDate;
	private String exInfo;
	private String ipAddress;
	private String appName;
	private String packageName;

	/**
	 * 组装POST参数，sign = MD5(userId + gameOrderId + productId + channel + appKey + appId)
	 */
	public Map<String, Object> getParamMaps(String appId) {
		// A new map is built on each call, so changing a field later does not alter a map already
		// returned.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appKey", appKey);
		params.put("userId", userId);
		params.put("gameOrderId", gameOrderId);
		params.put("gameZoneId", gameZoneId);
		params.put("productId", productId);
		params.put("source", source);
		params.put("channel", channel);
		params.put("advChannel", advChannel);
		params.put("advSubChannel", advSubChannel);
		params.put("deviceNo", deviceNo);
		params.put("device", device);
		params.put("network", network);
		params.put("model", model);
		params.put("operatorOs", operatorOs);
		params.put("roleId", roleId);
		params.put("level", level);
		params.put("version", version);
		params.put("sdkVersion", sdkVersion);
		params.put("clientDate", clientDate);
		params.put("exInfo", exInfo);
		params.put("ipAddress", ipAddress);
		params.put("appName", appName);
		params.put("packageName", packageName);

		// Values are joined with no separators, e.g. userId 12, gameOrderId "A1", productId "p1",
		// channel 3, appKey "k" and appId "id" give "12A1p13kid". A null string field is appended
		// as the four letters "null".
		StringBuffer signSb = new StringBuffer();
		signSb.append(userId);
		signSb.append(gameOrderId);
		signSb.append(productId);
		signSb.append(channel);
		signSb.append(appKey);
		signSb.append(appId);
		// Stored as 32 lowercase hex digits.
		params.put("sign", CryptogramUtil.encryptMD5(signSb.toString()));
		return params;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public void setGameOrderId(String gameOrderId) {
		this.gameOrderId = gameOrderId;
	}
	public void setGameZoneId(String gameZoneId) {
		this.gameZoneId = gameZoneId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public void setSource(int source) {
		this.source = source;
	}
	public void setChannel(int channel) {
		this.channel = channel;
	}
	public void setAdvChannel(int advChannel) {
		this.advChannel = advChannel;
	}
	public void setAdvSubChannel(int advSubChannel) {
		this.advSubChannel = advSubChannel;
	}
	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}
	public void setDevice(String device) {
		this.device = device;
	}
	public void setNetwork(int network) {
		this.network = network;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public void setOperatorOs(String operatorOs) {
		this.operatorOs = operatorOs;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}
	public void setClientDate(String clientDate) {
		this.clientDate = clientDate;
	}
	public void setExInfo(String exInfo) {
		this.exInfo = exInfo;
	}
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
