/*
 * Runs the username-and-password sign-up screen and turns the sign-up server reply into a
 * logged-in session. The register button checks the inputs on the UI thread, hashes the password
 * and starts the request through the SDK user manager. The reply comes back through onFinished or
 * onFault, because onCreate registers this activity as an SDK listener. Both callbacks only post a
 * Message to the handler, which closes the progress dialog and does the UI work: finishing the
 * screen and firing the game's login callback on success, or showing an error hint.
 */
package com.bf.sdk.account;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bf.sdk.api.callback.IDispatcherCallback;
import com.bf.sdk.baseview.BaseActivity;
import com.bf.sdk.bean.UserInfoBean;
import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.util.ConstantUtil;
import com.bf.sdk.util.LayoutUtil;
import com.bf.sdk.util.encrypt.CryptogramUtil;
import com.garnonor.integrate.util.NetWorkUtil;
import com.bf.sdk.util.string.LogUtil;
import com.bf.sdk.util.string.ResourceUtil;
import com.bf.sdk.util.string.StringUtil;
import com.bf.sdk.util.userinfo.UserUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 * 
 */
public class BFRegisterActivity extends BaseActivity implements IDispatcherCallback {
	public static final String TAG = BFRegisterActivity.class.getName();
	/**
	 * Holds this activity so the anonymous listeners and the handler can use it as a Context.
	 */
	private Activity instance;
	private EditText vUserNameEt;
	private EditText vPasswordEt;
	private EditText vConfirmEt;
	private Button registerBtn;
	private CheckBox isShowPwdCb;
	private RelativeLayout rl_to_phoneNumber;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		LayoutUtil.setFullScreen(instance);
		LayoutUtil.setConcentView(instance, "bf_register_activity", "bf_register_activity");
		initViews();
		// Without this registration the sign-up reply never reaches onFinished or onFault.
		SDKBFGamesManager.addSDKListener(this);
		SDKBFGamesManager.getInstance().getDataAnalysis().onOpenRegister(instance);
	}

	@Override
	protected void initViews() {
		vUserNameEt = (EditText) findViewById(ResourceUtil.getId(instance, "bf_register_username_et"));
		vPasswordEt = (EditText) findViewById(ResourceUtil.getId(instance, "bf_register_password_et"));
		vConfirmEt = (EditText) findViewById(ResourceUtil.getId(instance, "bf_register_password_et_again"));
		vPasswordEt.setTypeface(Typeface.DEFAULT);
		vConfirmEt.setTypeface(Typeface.DEFAULT);
		
		// The link to phone sign-up is only shown when the login screen enables it. Following it
		// finishes this activity, so only one sign-up screen stays on the back stack.
		if(BFLoginActivity.isOpenPhoneNumRegister()){
			rl_to_phoneNumber = (RelativeLayout) findViewById(ResourceUtil.getId(instance, "rl_to_phoneNumber"));
			rl_to_phoneNumber.setVisibility(View.VISIBLE);
			rl_to_phoneNumber.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(instance, BFRegisterByPhone.class);
					startActivity(intent);
					instance.finish();
				}
			});
		}
		
		registerBtn = (Button) findViewById(ResourceUtil.getId(instance, "bf_register_btn"));
		registerBtn.setOnClickListener(userRegister);
		isShowPwdCb = (CheckBox) findViewById(ResourceUtil.getId(instance, "bf_user_show_passord"));
		// Keeps the password and confirmation fields in step, so both are shown or both are
		// masked.
		isShowPwdCb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isShowPwdCb.isChecked()) {
					vPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					vConfirmEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					vPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
					vConfirmEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});
		FrameLayout closeBtn = (FrameLayout) findViewById(ResourceUtil.getId(instance, "back_login"));
		closeBtn.setVisibility(View.VISIBLE);
		View backIBtn = findViewById(ResourceUtil.getId(instance, "bf_login_back_btn"));
		// Going back reopens the login screen and closes this one.
		backIBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				instance.finish();
				Intent intent = new Intent(instance, BFLoginActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
	}

	/**
	 * Validation runs as a chain: each failing check shows one toast and stops, and the request is
	 * only sent when every check passes. For example, "abc" (3 characters) fails the 4 to 50
	 * length rule before the format check is reached.
	 */
	View.OnClickListener userRegister = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			SDKBFGamesManager.getInstance().getDataAnalysis().onClickRegister(instance);
			String userName = vUserNameEt.getText().toString().trim();
			String password = vPasswordEt.getText().toString().trim();
			String confirm = vConfirmEt.getText().toString().trim();
			if (userName.equals("")) {
				Toast.makeText(instance, ResourceUtil.getStringId(instance, "ui_bind_account_input_account"),
						Toast.LENGTH_SHORT).show();
			} else if (userName.length() > 50 || userName.length() < 4) {
				Toast.makeText(instance, ResourceUtil.getStringId(instance, "error_004_account_length"),
						Toast.LENGTH_SHORT).show();
			} else {
				// A name of valid length but wrong format gets the same length message.
				if (!StringUtil.accountFormat(userName)) {
					Toast.makeText(instance, ResourceUtil.getStringId(instance, "error_004_account_length"),
							Toast.LENGTH_SHORT).show();
				} else {
					// The trimmed password must be 6 to 20 characters. A password of 5 characters
					// shows the length message.
					if (password.equals("")) {
						Toast.makeText(instance, ResourceUtil.getStringId(instance, "error_003_password_empty"),Toast.LENGTH_SHORT).show();
					} else if (password.length() < 6 || password.length() > 20) {
						Toast.makeText(instance, ResourceUtil.getStringId(instance, "error_005_password_length"),Toast.LENGTH_SHORT).show();
					} else {
						// The confirmation only has a lower-bound check. The equality check that
						// follows also holds it to the password's 20-character limit.
						if (confirm.equals("")) {
							Toast.makeText(instance, ResourceUtil.getStringId(instance, "error_003_password_empty"),Toast.LENGTH_SHORT).show();
						} else if (confirm.length() < 6) {
							Toast.makeText(instance, ResourceUtil.getStringId(instance, "error_005_password_length"),Toast.LENGTH_SHORT).show();
						} else if (!password.equals(confirm)) {
							Toast.makeText(instance, ResourceUtil.getStringId(instance, "error_006_two_password_unlike"),Toast.LENGTH_SHORT).show();
						} else {
							// With no network connection the request is never sent and no dialog
							// is shown.
							if (!NetWorkUtil.isNetworkConnect(instance)) {
								Toast.makeText(instance, ResourceUtil.getStringId(instance, "error_net_not_connected"),
										Toast.LENGTH_SHORT).show();
							} else {
								// A name that passes the email format check is sent as an email
								// account, and any other name as a normal account.
								int accountType = ConstantUtil.ACCOUNT_TYPE_NORMAL;
								if (StringUtil.emailFormat(userName)) {
									accountType = ConstantUtil.ACCOUNT_TYPE_EMAIL;
								}
								// The dialog shown here is dismissed by the handler on every
								// message, whether it reports success or failure.
								showMPdDialog();
								// Only the MD5 hash of the password is sent to the server.
								SDKBFGamesManager.getInstance().getUserManager().register(ConstantUtil.FUNC_CODE_REGISTER, userName, 
										CryptogramUtil.encryptMD5(password), accountType, "", "", null);
							}
						}
					}
				}
			}
		}
	};

	/**
	 * Created with no Looper, so it runs on the thread that builds the activity. The callbacks
	 * post here instead of touching views directly.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissMPdDialog();
			switch (msg.what) {
			// The user bean read here must already have been set by onFinished before this message
			// was posted.
			case ConstantUtil.HANDLER_SUCCESS:
				BFRegisterActivity.this.finish();
				SDKBFGamesManager.getInstance().showFloat();
				SDKBFGamesManager.getInstance().getLoginSuccessView().show();
				UserInfoBean userInfo = SDKBFGamesManager.getInstance().getUserManager().getUserBean();
				SDKBFGamesManager.getInstance().getSdkManager().getLoginCallBack().loginSuccess(userInfo.getToken());
				Toast.makeText(instance, "注册成功", Toast.LENGTH_LONG).show();
				break;
			// arg1 holds the server's error code, which StringUtil.ToastHint maps to a message.
			case ConstantUtil.HANDLER_FAIL:
				StringUtil.ToastHint(msg.arg1, instance);
				break;
			default:
				Toast.makeText(instance, msg.arg1, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/**
	 * Parses the reply's "code" field. 200 means success, and any other value becomes a failure
	 * message carrying that code. If the JSON is malformed, the exception is printed and no
	 * message is posted, so the progress dialog stays open.
	 */
	@Override
	public void onFinished(int type, String data) {
		try {
			JSONObject jsonObj = new JSONObject(data);
			int code = jsonObj.getInt("code");
			// the response carries the session token, so only the code is logged
			LogUtil.d(TAG, "code ::::::: " + code);
			// On success the user id and the current time are written to private preferences
			// before the session is marked logged in.
			if (code == 200) {
				SharedPreferences prefs = getSharedPreferences("garnonor_account", MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				JSONObject jsonObject = jsonObj.getJSONObject("data");
				editor.putInt("userId", jsonObject.getInt("userId"));
				editor.putLong("loginDate", new Date().getTime());
				editor.commit();
				SDKBFGamesManager.getInstance().getGameBarManager().setLogin(true);
				Message message = new Message();
				message.what = ConstantUtil.HANDLER_SUCCESS;
				// The user is only built and stored for the register function code. Other types
				// with code 200 still post a success message.
				if (type == ConstantUtil.FUNC_CODE_REGISTER) {
					SDKBFGamesManager.getInstance().getDataAnalysis().onRegisterSuccess(instance);
					// The confirmation text is used as the password argument. Validation has
					// already made it equal to the password.
					UserInfoBean user = UserUtil.setUserInfo(instance, jsonObj, vConfirmEt.getText().toString().trim());
					SDKBFGamesManager.getInstance().getUserManager().setUserBean(user);
					// setUpdate is true when the new account has no email, and false when it has
					// one.
					if(user.getEmail().equals("")) {
						SDKBFGamesManager.getInstance().getGameBarManager().setUpdate(true);
					} else {
						SDKBFGamesManager.getInstance().getGameBarManager().setUpdate(false);
					}
					// 添加数据
					boolean isUpdate = false;
					// isUpdate is false, so the account is written as a new record.
					SDKBFGamesManager.getInstance().getDbHelper().insertOrUpdate(user, isUpdate);
				}
				// Posted last, so the handler sees the user bean already in place.
				handler.sendMessage(message);
			} else {
				SDKBFGamesManager.getInstance().getDataAnalysis().onRegisterFail(instance);
				Message message = new Message();
				message.what = ConstantUtil.HANDLER_FAIL;
				message.arg1 = code;
				handler.sendMessage(message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The error value travels in arg1, and no success or fail code is set, so the handler reaches
	 * its default branch.
	 */
	@Override
	public void onFault(int type, int data) {
		Message message = new Message();
		message.what = ConstantUtil.HANDLER_NETWORK_ERROR;
		message.arg1 = data;
		handler.sendMessage(message);
	}

}
