/*
 * Splash screen that leaves by starting the activity registered for an intent action.
 */
package com.garnonor.integrate;

import android.content.Intent;

import com.garnonor.integrate.util.LogUtil;

public class SplashActivity extends SplashScreenActivity {

	String action = "com.garnonor.start.game";
	@Override
	protected void jumpMainActivity() {
		LogUtil.e("start action ===>" + action);
		Intent i = new Intent(action);
		instance.startActivity(i);
		// Finishing removes the splash from the back stack, so Back does not return to it.
		instance.finish();
	}
}
