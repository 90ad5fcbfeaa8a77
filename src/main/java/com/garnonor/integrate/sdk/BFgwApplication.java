/*
 * Application subclass whose onCreate only runs the inherited BaseApplication startup.
 */
package com.garnonor.integrate.sdk;

import com.bf.sdk.baseview.BaseApplication;

public class BFgwApplication extends BaseApplication {

	@Override
	public void onCreate() {
		super.onCreate();

	}

}
