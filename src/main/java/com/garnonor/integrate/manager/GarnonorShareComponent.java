/*
 * Singleton front for the share module: init() obtains the TYPE_SHARE component from
 * ComponentFactory as a GarnonorShareAdapter, and share, parise and invite forward to it with the
 * caller's Activity and parameters. init() must run first, because until then each of these calls
 * is skipped.
 */
package com.garnonor.integrate.manager;

import android.app.Activity;

import com.garnonor.integrate.ComponentFactory;
import com.garnonor.integrate.adapter.GarnonorShareAdapter;
import com.garnonor.integrate.bean.InviteParams;
import com.garnonor.integrate.bean.PariseParams;
import com.garnonor.integrate.bean.ShareParams;
import com.garnonor.integrate.util.ConstantUtil;

/**
 * 集成的分享模块管理类
 */
public class GarnonorShareComponent {
	private static GarnonorShareComponent instance; // 单例模式
	private GarnonorShareAdapter shareComponent;

	private GarnonorShareComponent() {
	}

	/**
	 * The lock is taken only while no instance exists; the second null check inside it stops two
	 * threads that both passed the first check from each creating an object.
	 */
	public static GarnonorShareComponent getInstance() {
		if (instance == null) {
			synchronized (GarnonorShareComponent.class) {
				if (instance == null) {
					instance = new GarnonorShareComponent();
				}
			}
		}
		return instance;
	}

	public void init() {
		shareComponent = (GarnonorShareAdapter) ComponentFactory.getInstance()
				.initComponent(ConstantUtil.TYPE_SHARE);
	}

	public void share(Activity activity, ShareParams param) {
		if (shareComponent != null) {
			shareComponent.share(activity, param);
		}
	}
	
	public void parise(Activity activity, PariseParams param) {
		if (shareComponent != null) {
			shareComponent.parise(activity, param);
		}
	}

	public void invite(Activity activity, InviteParams param) {
		if (shareComponent != null) {
			shareComponent.invite(activity, param);
		}
	}

}
