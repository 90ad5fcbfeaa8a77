/*
 * Test login screen: it finds its layout and views by resource name in the running app's package.
 * When the login button is pressed, it reads the typed account and password and passes them to the
 * SimulateSDK singleton's showDialog under the title 登录中.
 */
package com.garnonor.achive.simulateactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.garnonor.achive.SimulateSDK;

/**
 * SDK登录测试界面
 */
public class SimulateLoginActivity extends Activity {

	/**
	 * Package-visible so SimulateLoginClickListener can read the typed text.
	 */
	EditText textAccount;
	EditText textPassWord;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getResources().getIdentifier("activity_test_login", "layout", getPackageName()));
		// getIdentifier returns 0 for an unknown name, and findViewById would then return null.
		textAccount = (EditText) findViewById(getResources().getIdentifier("account_test", "id", getPackageName()));
		textPassWord = (EditText) findViewById(getResources().getIdentifier("password_test", "id", getPackageName()));
		Button loginBtn = (Button)findViewById(getResources().getIdentifier("login_test", "id", getPackageName()));
		loginBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String account = textAccount.getText().toString();
				String password = textPassWord.getText().toString();
				SimulateSDK.getInstance().showDialog(SimulateLoginActivity.this, "登录中", "账号："+account + "  密码：" +password, 2);
			}
		});
	}
}
