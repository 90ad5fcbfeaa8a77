/*
 * Share adapter whose share, parise and invite overrides have empty bodies, so these calls do
 * nothing in this class.
 */
package com.garnonor.integrate;

import android.app.Activity;

import com.garnonor.integrate.adapter.GarnonorShareAdapter;
import com.garnonor.integrate.bean.InviteParams;
import com.garnonor.integrate.bean.PariseParams;
import com.garnonor.integrate.bean.ShareParams;

/**
 * 测试分享封装
 */
@SuppressWarnings("unused")
public class GarnonorCShare extends GarnonorShareAdapter {

	public GarnonorCShare(Activity activity) {
		super(activity);
	}

	@Override
	public void share(Activity context, ShareParams shareParams) {

	}

	@Override
	public void parise(Activity context, PariseParams pariseParams) {

	}

	@Override
	public void invite(Activity context, InviteParams inviteParams) {

	}

}
