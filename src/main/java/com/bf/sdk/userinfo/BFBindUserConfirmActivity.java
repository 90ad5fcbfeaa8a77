/*
 * Screen that finishes binding a phone number or an email to the logged-in user. It reads the
 * target and its kind from the launching Intent, asks for the received code and the account
 * password, and sends them through the user manager. Because it registers itself as an SDK
 * listener, server replies arrive in onFinished or onFault. Those methods turn the reply codes
 * into messages for handler, which runs on the main thread to show toasts or return to the user
 * center. A second handler, verHandler, drives the resend button's countdown label from messages
 * posted by the BFTimeCutDown that startThread starts.
 */
package com.bf.sdk.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bf.sdk.api.callback.IDispatcherCallback;
import com.bf.sdk.baseview.BaseActivity;
import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.thread.BFTimeCutDown;
import com.bf.sdk.util.ConstantUtil;
import com.bf.sdk.util.LayoutUtil;
import com.bf.sdk.util.string.LogUtil;
import com.bf.sdk.util.string.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BFBindUserConfirmActivity extends BaseActivity implements
		IDispatcherCallback {
	private static String TAG = BFBindUserConfirmActivity.class.getName();
	/**
	 * Seconds of countdown passed to BFTimeCutDown. It starts at 60 for the first run and is set
	 * to 90 before each resend, so the value startThread reads depends on which path called it.
	 */
	private int lessTime = 60;
	private Activity instance;
	/**
	 * Phone number or email address being bound, read from the "phoneNumber" extra for either
	 * type. It is shown on screen, sent with both requests and, on success, saved into the user
	 * bean.
	 */
	private String bindNum;
	private TextView txtAccount, txtNumber, txtDes;
	private EditText edtVer, edtPaw;
	private Button btnConfirm, btnGetVer;
	/** 0 phone, 1 email */
	private int type = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		LayoutUtil.setFullScreen(instance);
		LayoutUtil
				.setConcentView(instance, "bf_bindphone_two_activity", "bf_bindphone_two_activity_por");

		// Both extras must be read before initViews runs, because initViews picks its texts from
		// type and bindNum. A missing "type" extra falls back to 0, the phone branch, replacing
		// the field's initial 1.
		bindNum = getIntent().getStringExtra("phoneNumber");
		type = getIntent().getIntExtra("type", 0);

		initViews();

		SDKBFGamesManager.getInstance().dismissFloat();

		dismissMPdDialog();

		// Registering here routes the results of checkVerification and getVerificationCode back to
		// onFinished and onFault.
		SDKBFGamesManager.addSDKListener(this);

		// verHandler must be assigned before startThread runs, since startThread hands it to
		// BFTimeCutDown. msg.what is read as the seconds remaining.
		verHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				// A negative count ends the countdown: the button becomes clickable again with its
				// normal label and background. Otherwise the button stays disabled and shows the
				// count, for example 42 followed by the ui_cutdown_sce text.
				if (msg.what < 0) {
					btnGetVer.setClickable(true);

					btnGetVer.setText(ResourceUtil.getStringId(instance,
							"ui_get_verification"));
					btnGetVer.setBackgroundResource(ResourceUtil
							.getDrawableId(instance, "get_var_normal"));
				} else {
					btnGetVer.setClickable(false);

					btnGetVer.setText(msg.what
							+ getResources().getString(
									ResourceUtil.getStringId(instance,
											"ui_cutdown_sce")));
				}

			}

		};

		// Starts the first countdown at once, with lessTime still at 60, matching the label and
		// the disabled button set up in initViews.
		startThread();
	}

	@Override
	protected void initViews() {

		LayoutUtil.setTitle(instance, "\u7ed1\u5b9a\u8d26\u53f7");
		LayoutUtil.backLastActivty(instance, BFUserCenterActivity.class);
		LayoutUtil.closeActivity(instance);

		/* 判断输入法的显示与隐藏 */
		RelativeLayout relativeLayout = (RelativeLayout) this.findViewById(ResourceUtil
				.getId(instance, "cg_changic_login"));
		relativeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// getCurrentFocus is null when no view holds focus, so the keyboard is hidden only
				// when there is a focused window token.
				if (BFBindUserConfirmActivity.this.getCurrentFocus() != null) {

					IBinder token = BFBindUserConfirmActivity.this.getCurrentFocus()
							.getWindowToken();

					InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
							Context.INPUT_METHOD_SERVICE);

					inputMethodManager.hideSoftInputFromWindow(
							token,
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		});

		// Assumes a user is logged in, because the user bean is read without a null check.
		String account = SDKBFGamesManager.getInstance().getUserManager().getUserBean()
				.getUserName();

		txtAccount = (TextView) this.findViewById(ResourceUtil.getId(instance, "bind_account"));
		txtNumber = (TextView) this.findViewById(ResourceUtil.getId(instance, "bind_num"));
		txtDes = (TextView) this.findViewById(ResourceUtil.getId(instance, "bind_phone_dex_tx"));

		edtVer = (EditText) this.findViewById(ResourceUtil.getId(instance, "cg_bind_verfication_et"));
		edtPaw = (EditText) this.findViewById(ResourceUtil.getId(instance, "cg_bind_pwd_et"));
		btnConfirm = (Button) this.findViewById(ResourceUtil.getId(instance, "cg_password_btn"));
		btnGetVer = (Button) this.findViewById(ResourceUtil.getId(instance, "cg_get_btn"));

		String str_Confirm_account = this.getResources().getString(
				ResourceUtil.getStringId(instance, "ui_find_pwd_account"));

		String ui_cutdown_sce = this.getResources().getString(
				ResourceUtil.getStringId(instance, "ui_cutdown_sce"));

		// The resend button starts disabled and shows the full count, for example 60 plus the
		// seconds suffix, because startThread in onCreate counts down from the same value.
		btnGetVer.setText(lessTime + ui_cutdown_sce);

		txtAccount.setText(str_Confirm_account + account);

		edtVer.setHint(ResourceUtil.getStringId(instance, "ui_hint_input_ver"));

		// Only types 0 and 1 set the target and description texts; for any other value those views
		// keep their layout defaults. Both branches set the same numeric code field and
		// hidden-text password field.
		if (type == 0) {
			String ui_send_phone_msg = getResources().getString(
					ResourceUtil.getStringId(instance, "ui_send_phone_msg"));

			String str_wite_bind_phone = getResources().getString(
					ResourceUtil.getStringId(instance, "ui_wite_bind_phone"));

			txtNumber.setText(str_wite_bind_phone + bindNum);

			txtDes.setText(ui_send_phone_msg);

			edtVer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
			edtPaw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

		} else if (type == 1) {

			String str_wite_bind_email = getResources().getString(
					ResourceUtil.getStringId(instance, "ui_wite_bind_email"));

			String ui_send_email_msg = getResources().getString(
					ResourceUtil.getStringId(instance, "ui_send_email_msg"));

			txtNumber.setText(str_wite_bind_email + bindNum);

			txtDes.setText(ui_send_email_msg);

			edtVer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
			edtPaw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}

		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String verval = edtVer.getText().toString().trim();
				String pawval = edtPaw.getText().toString().trim();

				// Inputs are trimmed first, so whitespace-only entries count as empty. The code is
				// checked before the password, so each click shows at most one toast.
				if (verval.equals("")) {
					Toast.makeText(
							instance,
							ResourceUtil.getStringId(instance,
									"ui_hint_input_ver"), Toast.LENGTH_SHORT)
							.show();
				} else if (pawval.equals("")) {
					Toast.makeText(
							instance,
							ResourceUtil.getStringId(instance,
									"ui_bind_email_input_password"),
							Toast.LENGTH_SHORT).show();
				} else {

					// handler closes this progress dialog on the next reply or fault. The final
					// argument 1 is passed unchanged, as in getVerificationCode.
					showMPdDialog();

					int id = SDKBFGamesManager.getInstance().getUserManager()
							.getUserBean().getUserId();

					SDKBFGamesManager.getInstance().getUserManager()
							.checkVerification(id, verval, pawval, bindNum, type, 1);
				}
			}
		});

		btnGetVer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMPdDialog();

				// Each resend counts from 90 rather than the initial 60. The label and the pressed
				// background change at once, so the button cannot be tapped again while the
				// request is pending.
				lessTime = 90;
				btnGetVer.setClickable(false);

				btnGetVer.setText(lessTime
						+ getResources().getString(
								ResourceUtil.getStringId(instance,
										"ui_cutdown_sce")));
				btnGetVer.setBackgroundResource(ResourceUtil.getDrawableId(
						instance, "get_var_pressed"));

				int id = SDKBFGamesManager.getInstance().getUserManager()
						.getUserBean().getUserId();

				SDKBFGamesManager.getInstance().getUserManager()
						.getVerificationCode(id, type, bindNum, 1);

				// Starts a new BFTimeCutDown for each resend, reading lessTime after it was set to
				// 90.
				startThread();
			}
		});

		btnGetVer.setClickable(false);

		btnGetVer.setBackgroundResource(ResourceUtil.getDrawableId(instance,
				"get_var_pressed"));
	}

	private Handler verHandler;

	private void startThread() {
		new BFTimeCutDown(lessTime, verHandler).start();
	}

	@Override
	protected void onDestroy() {
		// Zeroing lessTime only affects countdowns started later, because a running BFTimeCutDown
		// received the int by value.
		lessTime = 0;
		super.onDestroy();

	}

	/**
	 * Created during construction on the main thread, so its messages are handled there;
	 * onFinished and onFault post to it instead of touching views. Every message first closes the
	 * progress dialog.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			dismissMPdDialog();

			switch (msg.what) {

			case ConstantUtil.HANDLER_SUCCESS:
				Toast.makeText(
						instance,
						ResourceUtil.getStringId(instance, "ui_bind_success"), Toast.LENGTH_SHORT)
						.show();
				startActivity(new Intent(instance, BFUserCenterActivity.class));

				finish();
				break;

			case ConstantUtil.HANDLER_FAIL:
				Toast.makeText(
						instance,
						ResourceUtil.getStringId(instance,
								"error_207_card_unknown_error"), Toast.LENGTH_SHORT)
						.show();
				break;
			case ConstantUtil.HANDLER_NETWORK_ERROR:
				// msg.arg1 carries the string resource id from onFault, which Toast.makeText
				// resolves to text.
				Toast.makeText(instance, msg.arg1, Toast.LENGTH_SHORT).show();
				break;

			// 5 is a local code that onFinished sends for server code 113. The toast names the
			// phone or the email depending on type.
			case 5:
				if (type == 0) {
					Toast.makeText(
							instance,
							ResourceUtil.getStringId(instance,
									"error_113_phone_error"),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(
							instance,
							ResourceUtil.getStringId(instance,
									"error_113_mail_error"),
							Toast.LENGTH_SHORT).show();
				}

				break;
			}
		}
	};

	/**
	 * For a bind reply with code 200, it posts 200, stores bindNum as the bean's phone (type 0) or
	 * email (type 1), calls setUpdate(false) and posts HANDLER_SUCCESS. Code 113 posts 113 and
	 * then 5, and any other code posts that code and then HANDLER_FAIL. For a code request, 113
	 * maps to 5, other non-200 codes map to HANDLER_FAIL, and 200 is posted as it is. Other
	 * actions are ignored.
	 */
	@Override
	public void onFinished(int action, String item) {
		try {
			JSONObject json = new JSONObject(item);

			int code = json.getInt("code");

			LogUtil.d(TAG, json.toString());

			if (action == ConstantUtil.FUNC_CODE_BIND_VERIFICATION) {

				handler.sendEmptyMessage(code);

				if (code == 200) {
					if (type == 0) {
						SDKBFGamesManager.getInstance().getUserManager()
								.getUserBean().setPhoneNumber(bindNum);
					} else if (type == 1) {
						SDKBFGamesManager.getInstance().getUserManager()
								.getUserBean().setEmail(bindNum);
					}
					SDKBFGamesManager.getInstance().getGameBarManager().setUpdate(false);

					handler.sendEmptyMessage(ConstantUtil.HANDLER_SUCCESS);

				} else if (code == 113) {
					handler.sendEmptyMessage(5);

				} else {
					handler.sendEmptyMessage(ConstantUtil.HANDLER_FAIL);
				}

			} else if (action == ConstantUtil.FUNC_CODE_GET_VERIFICATION && code != 200) {
				if (code == 113) {
					handler.sendEmptyMessage(5);

				} else {
					handler.sendEmptyMessage(ConstantUtil.HANDLER_FAIL);
				}
			} else if (action == ConstantUtil.FUNC_CODE_GET_VERIFICATION) {
				handler.sendEmptyMessage(code);
			}

		} catch (JSONException e) {
			// A reply that is not valid JSON, or has no "code" field, posts nothing to handler, so
			// the progress dialog is not dismissed.
			e.printStackTrace();
		}
	}

	@Override
	public void onFault(int action, int resId) {
		// Wraps the fault's string resource id in a HANDLER_NETWORK_ERROR message, so it is shown
		// on the main thread.
		Message message = new Message();

		message.what = ConstantUtil.HANDLER_NETWORK_ERROR;
		message.arg1 = resId;

		handler.sendMessage(message);
	}

}
