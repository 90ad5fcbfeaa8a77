/*
 * Singleton front for the account module: init() with no arguments obtains the TYPE_USER component
 * from ComponentFactory as a GarnonorUserAdapter, and every other method forwards to that adapter.
 * Calls made before init() find a null adapter and are ignored, so init() must come before
 * init(Activity), login and the rest.
 */
package com.garnonor.integrate.manager;

import android.app.Activity;

import com.garnonor.integrate.ComponentFactory;
import com.garnonor.integrate.adapter.GarnonorUserAdapter;
import com.garnonor.integrate.bean.SubmitExtraDataParams;
import com.garnonor.integrate.util.ConstantUtil;

/**
 * 集成的账号模块管理类
 */
public class GarnonorUserComponent {
	private static GarnonorUserComponent instance;
	private GarnonorUserAdapter userComponent;

	private GarnonorUserComponent() {

	}

	public static GarnonorUserComponent getInstance() {
		if (instance == null) {
			instance = new GarnonorUserComponent();
		}
		return instance;
	}

	public void init() {
		userComponent = (GarnonorUserAdapter) ComponentFactory.getInstance()
				.initComponent(ConstantUtil.TYPE_USER);
	}

	/**
	 * Not a replacement for init(): this overload only hands the Activity to the adapter that
	 * init() already resolved.
	 */
	public void init(Activity context) {
		if (userComponent != null) {
			userComponent.init(context);
		}
	}

	public void login(Activity context, String exinfo) {
		if (userComponent != null) {
			userComponent.login(context,exinfo);
		}
	}

	public void switchAccount(Activity context) {
		if (userComponent != null) {
			userComponent.switchAccount(context);
		}
	}

	public void submitExtraData(Activity context, SubmitExtraDataParams param) {
		if (userComponent != null) {
			userComponent.submitExtraData(context, param);
		}
	}

	public void exit(Activity context) {
		if (userComponent != null) {
			userComponent.exit(context);
		}
	}
	
	public void setFloatVisible(boolean flag){
		if (userComponent != null) {
			userComponent.setFloatVisible(flag);
		}
	}
	
	public void setData(Activity context,SubmitExtraDataParams param){
		if (userComponent != null) {
			userComponent.setData(context,param);
		}
	}
	
	/**
	 * Forwards to the adapter's antiAddiction method, which has a different name from this public
	 * one.
	 */
	public void doAntiAddiction(Activity context){
		if(userComponent != null){
			userComponent.antiAddiction(context);
		}
	}
}
