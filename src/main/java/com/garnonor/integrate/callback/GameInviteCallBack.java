package com.garnonor.integrate.callback;

//邀请
public interface GameInviteCallBack {
	//邀请成功
	public void inviteSuccess();
	//邀请取消
	public void inviteCancel();
	//邀请失败
	public void inviteFail();
	
}
