/*
 * Declares three social calls, share, parise and invite, each taking the current activity and its
 * own parameter object.
 */
package com.garnonor.integrate.api;

import android.app.Activity;

import com.garnonor.integrate.bean.InviteParams;
import com.garnonor.integrate.bean.PariseParams;
import com.garnonor.integrate.bean.ShareParams;

public interface IShare {

	/**
	 * 分享
	 */
	public void share(Activity context,ShareParams params);

	/**
	 * 点赞
	 */
	public void parise(Activity context,PariseParams params);

	/**
	 * 邀请
	 */
	public void invite(Activity context,InviteParams params);

}
