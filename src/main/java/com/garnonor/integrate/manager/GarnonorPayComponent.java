/*
 * Singleton front for the payment module: init() asks ComponentFactory for the TYPE_PAY component
 * and casts it to GarnonorPayAdapter, and pay() forwards to that adapter.
 */
package com.garnonor.integrate.manager;

import android.app.Activity;

import com.garnonor.integrate.ComponentFactory;
import com.garnonor.integrate.adapter.GarnonorPayAdapter;
import com.garnonor.integrate.bean.PayParams;
import com.garnonor.integrate.util.ConstantUtil;

/**
 * 集成的支付模块管理类
 */
public class GarnonorPayComponent {
	private static GarnonorPayComponent instance;
	private GarnonorPayAdapter payComponent;

	private GarnonorPayComponent() {
	}

	public static GarnonorPayComponent getInstance() {
		if (instance == null) {
			instance = new GarnonorPayComponent();
		}
		return instance;
	}

	public void init() {
		payComponent = (GarnonorPayAdapter) ComponentFactory.getInstance()
				.initComponent(ConstantUtil.TYPE_PAY);
	}

	/**
	 * Does nothing while payComponent is null, so a pay() call made before init() is dropped
	 * without any error.
	 */
	public void pay(Activity context, PayParams param) {
		if (payComponent != null) {
			payComponent.pay(context, param);
		}
	}
}
