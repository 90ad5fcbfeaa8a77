/*
 * Login-button listener that holds a SimulateLoginActivity and, on each click, sends that
 * activity's typed account and password to SimulateSDK.showDialog.
 */
package com.garnonor.achive.simulateactivity;

import android.view.View;

import com.garnonor.achive.SimulateSDK;

final class SimulateLoginClickListener implements View.OnClickListener {
    final SimulateLoginActivity activity;

    SimulateLoginClickListener(SimulateLoginActivity activity) {
      this.activity = activity;
    }

	@Override
    public final void onClick(View view) {
    	// Reads the activity's package-visible EditText fields at click time, so the latest input
    	// is used.
    	String account = activity.textAccount.getText().toString();
		String password = activity.textPassWord.getText().toString();
		SimulateSDK.getInstance().showDialog(activity, "登录中", "账号："+account + "  密码：" +password, 2);
    }
  }
