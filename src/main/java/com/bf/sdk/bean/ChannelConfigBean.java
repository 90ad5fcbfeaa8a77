/*
 * Plain mutable holder for an app id, a nested Channel of per-service string identifiers, and a
 * product list. Every member is a bare getter or setter with no validation, so unset fields stay 0
 * or null.
 */
package com.bf.sdk.bean;

import java.util.List;

public class ChannelConfigBean {

	private int appId;
	private Channel channel;
	/**
	 * The getter hands back this same list reference, so a caller's edits to it change the bean's
	 * contents.
	 */
	private List<String> product;

	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public Channel getChannel() {
		return channel;
	}

	public void setChannel(Channel channel) {
		this.channel = channel;
	}

	public List<String> getProduct() {
		return product;
	}

	public void setProduct(List<String> product) {
		this.product = product;
	}

	/**
	 * Static nested class, so it can be created without an enclosing ChannelConfigBean. Each field
	 * is an independent string key with its own getter and setter, and none is checked or derived
	 * from another.
	 */
	public static class Channel {
		private String appsFlyer;
		private String charboostAppId;
		private String charboostAppSignature;
		private String eway;
		private String mobvistaSDKAppId;
		private String facebook;
		private String talkingdata;

		public String getAppsFlyer() {
			return appsFlyer;
		}

		public void setAppsFlyer(String appsFlyer) {
			this.appsFlyer = appsFlyer;
		}

		public String getTalkingdata() {
			return talkingdata;
		}

		public void setTalkingdata(String talkingdata) {
			this.talkingdata = talkingdata;
		}

		public String getFacebook() {
			return facebook;
		}

		public void setFacebook(String facebook) {
			this.facebook = facebook;
		}

		public String getCharboostAppId() {
			return charboostAppId;
		}

		public void setCharboostAppId(String charboostAppId) {
			this.charboostAppId = charboostAppId;
		}

		public String getCharboostAppSignature() {
			return charboostAppSignature;
		}

		public void setCharboostAppSignature(String charboostAppSignature) {
			this.charboostAppSignature = charboostAppSignature;
		}

		public String getEway() {
			return eway;
		}

		public void setEway(String eway) {
			this.eway = eway;
		}

		public String getMobvistaSDKAppId() {
			return mobvistaSDKAppId;
		}

		public void setMobvistaSDKAppId(String mobvistaSDKAppId) {
			this.mobvistaSDKAppId = mobvistaSDKAppId;
		}
	}
}
