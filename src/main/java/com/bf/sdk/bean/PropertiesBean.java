/*
 * Mutable holder for the SDK configuration: identifiers, channels, orientation, the server base
 * URL and version strings. Several flags are strings rather than booleans; orientation is "1" or
 * "0", and isOfficial is text too.
 */
package com.bf.sdk.bean;

/**
 * assets中config.properties（及developer_config.properties）的配置
 */
public class PropertiesBean {

	/**
	 * Appended last to the order sign string in CardChargeByWebFormBean, after appKey.
	 */
	private String appId;
	private String appKey;
	private String advChannel;
	// "1" 竖屏，"0" 横屏
	private String orientation;
	private boolean debug;
	// 服务器地址，以"/"结尾
	private String url;
	private boolean floatShow;
	private String sdkVersion;
	private String subChannel;
	private String isOfficial;

	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public String getAppKey() {
		return appKey;
	}
	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
	public String getAdvChannel() {
		return advChannel;
	}
	public void setAdvChannel(String advChannel) {
		this.advChannel = advChannel;
	}
	public String getOrientation() {
		return orientation;
	}
	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}
	public void setDebug(boolean debug) {
		this.debug = debug;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setFloatShow(boolean floatShow) {
		this.floatShow = floatShow;
	}
	public String getSdkVersion() {
		return sdkVersion;
	}
	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}
	public void setSubChannel(String subChannel) {
		this.subChannel = subChannel;
	}
	public String getIsOfficial() {
		return isOfficial;
	}
	public void setIsOfficial(String isOfficial) {
		this.isOfficial = isOfficial;
	}
}
