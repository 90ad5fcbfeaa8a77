/*
 * Mutable holder for invite settings: an int channel code plus an invite link and an image link,
 * read and written through plain accessors.
 */
package com.garnonor.integrate.bean;

//邀请
public class InviteParams {
	private int inviteChannel ;
	private String inviteUrl ;
	private String inviteImageUrl ;
	public int getInviteChannel() {
		return inviteChannel;
	}
	public void setInviteChannel(int inviteChannel) {
		this.inviteChannel = inviteChannel;
	}
	public String getInviteUrl() {
		return inviteUrl;
	}
	public void setInviteUrl(String inviteUrl) {
		this.inviteUrl = inviteUrl;
	}
	public String getInviteImageUrl() {
		return inviteImageUrl;
	}
	public void setInviteImageUrl(String inviteImageUrl) {
		this.inviteImageUrl = inviteImageUrl;
	}
	@Override
	public String toString() {
		// Renders the three fields as name:value pairs separated by semicolons; an unset channel
		// prints as 0 and unset links as null.
		StringBuffer sb = new StringBuffer();
		sb.append("inviteChannel:"+inviteChannel)
		.append(";inviteUrl:"+inviteUrl)
		.append(";inviteImageUrl:"+inviteImageUrl);
		return sb.toString();
	}
	
}
