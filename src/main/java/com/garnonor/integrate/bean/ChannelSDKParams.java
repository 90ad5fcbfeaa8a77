/*
 * Mutable holder for the SDK setup values (a Facebook app id, a channel server address, an app id
 * and an app key), each set and read through plain accessors.
 */
package com.garnonor.integrate.bean;

//用于接入sdk参数设置（包含需要游戏提供的各种key和服务器地址）

public class ChannelSDKParams {
	private String facebookAppId;
	private String channelServerAddr;
	private String appId;
	private String appKey;
	public String getFacebookAppId() {
		return facebookAppId;
	}
	public void setFacebookAppId(String facebookAppId) {
		this.facebookAppId = facebookAppId;
	}
	public String getChannelServerAddr() {
		return channelServerAddr;
	}
	public void setChannelServerAddr(String channelServerAddr) {
		this.channelServerAddr = channelServerAddr;
	}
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
	@Override
	public String toString() {
		// Joins all four fields as name:value pairs separated by semicolons. Unset fields print as
		// null, and appKey is included in the output as plain text.
		StringBuffer sb = new StringBuffer();
		sb.append("facebookAppId:"+facebookAppId)
		.append(";channelServerAddr:"+channelServerAddr)
		.append(";appId:"+appId)
		.append(";appKey:"+appKey);
		return sb.toString();
	}
	
	

}
