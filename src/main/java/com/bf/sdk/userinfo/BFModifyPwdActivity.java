/*
 * Screen for changing the logged-in user's password. The button handler validates the three
 * fields, passes the old and new passwords through CryptogramUtil.encryptMD5 and calls modifyPwd
 * with the user id. Because the activity is registered as an SDK listener, the reply arrives in
 * onFinished. On success it stores the new password in the in-memory user bean and through the
 * database helper, then posts to mHandler. mHandler runs on the main thread, closes the progress
 * dialog and shows a confirmation dialog, a failure toast or a fault message.
 */
package com.bf.sdk.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bf.sdk.api.callback.IDispatcherCallback;
import com.bf.sdk.baseview.BaseActivity;
import com.bf.sdk.bean.PropertiesBean;
import com.bf.sdk.bean.UserInfoBean;
import com.bf.sdk.manager.SDKBFGamesManager;
import com.garnonor.integrate.util.DateUtil;
import com.bf.sdk.util.ConstantUtil;
import com.bf.sdk.util.LayoutUtil;
import com.bf.sdk.util.encrypt.CryptogramUtil;
import com.garnonor.integrate.util.NetWorkUtil;
import com.bf.sdk.util.string.ResourceUtil;
import com.bf.sdk.widget.AlertDialog;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class BFModifyPwdActivity extends BaseActivity implements
		IDispatcherCallback {

	private EditText vOldpwdEt, vNewpwdEt, vNewpwAgainEt;
	private Button modifyBtn;
	private Activity instance;

	/**
	 * Set in onCreate before the listener is registered, because onFinished reads both beans to
	 * build the database record.
	 */
	private UserInfoBean userBean;
	private PropertiesBean gameBean;

	/**
	 * Refreshed from the user bean on every click, so it matches the current login when the
	 * request is sent.
	 */
	private int userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;

		LayoutUtil.setFullScreen(instance);

		LayoutUtil.setConcentView(instance, "bf_modify_pwd", "bf_modify_pwd_por");

		LayoutUtil.setTitle(instance, "\u4fee\u6539\u5bc6\u7801");

		initViews();

		SDKBFGamesManager.getInstance().dismissFloat();

		LayoutUtil.closeActivity(instance);
		LayoutUtil.backLastActivty(instance, BFUserCenterActivity.class);

		userBean = SDKBFGamesManager.getInstance().getUserManager().getUserBean();
		gameBean = SDKBFGamesManager.getInstance().getPropertiesBean();

		SDKBFGamesManager.addSDKListener(this);
	}

	@Override
	protected void initViews() {
		vOldpwdEt = (EditText) this.findViewById(ResourceUtil.getId(instance, "regist_name"));
		vNewpwdEt = (EditText) this.findViewById(ResourceUtil.getId(instance, "regist_pwd1"));
		vNewpwAgainEt = (EditText) this.findViewById(ResourceUtil
				.getId(instance, "regist_pwd2"));

		vOldpwdEt.setTypeface(Typeface.DEFAULT);
		vNewpwdEt.setTypeface(Typeface.DEFAULT);
		vNewpwAgainEt.setTypeface(Typeface.DEFAULT);

		modifyBtn = (Button) this.findViewById(ResourceUtil.getId(instance, "bf_acount_btn"));
		modifyBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				userId = SDKBFGamesManager.getInstance().getUserManager().getUserBean()
						.getUserId();

				String oldPw = vOldpwdEt.getText().toString().trim();
				String newPw1 = vNewpwdEt.getText().toString().trim();
				String newPw2 = vNewpwAgainEt.getText().toString().trim();

				// Checks run in a fixed order and stop at the first failure: new entries match,
				// network is up, old password is present and at least 6 characters, then the same
				// for the new password. For example, old "abc12" with matching new entries fails
				// on length with error_005. Two empty new fields pass the match check and fail
				// later as empty, if the old one is valid.
				if (!newPw1.equals(newPw2)) {
					Toast.makeText(
							instance,
							ResourceUtil.getStringId(instance,
									"error_006_two_password_unlike"),
							Toast.LENGTH_SHORT).show();

				} else if (!NetWorkUtil.isNetworkConnect(instance)) {
					Toast.makeText(
							instance,
							ResourceUtil.getStringId(instance,
									"error_net_not_connected"),
							Toast.LENGTH_SHORT).show();

				} else if (oldPw.equals("")) {
					Toast.makeText(
							instance,
							ResourceUtil.getStringId(instance,
									"error_003_password_empty"),
							Toast.LENGTH_SHORT).show();
				} else if (oldPw.length() < 6) {
					Toast.makeText(
							instance,
							ResourceUtil.getStringId(instance,
									"error_005_password_length"),
							Toast.LENGTH_SHORT).show();

				} else if (newPw1.equals("")) {
					Toast.makeText(
							instance,
							ResourceUtil.getStringId(instance,
									"error_003_password_empty"),
							Toast.LENGTH_SHORT).show();

				} else if (newPw1.length() < 6) {
					Toast.makeText(
							instance,
							ResourceUtil.getStringId(instance,
									"error_005_password_length"),
							Toast.LENGTH_SHORT).show();

				} else {
					// The trimmed values are what get sent, so spaces around a typed password are
					// not part of it; mHandler closes this dialog when the reply arrives.
					showMPdDialog();

					SDKBFGamesManager.getInstance().getUserManager()
							.modifyPwd(CryptogramUtil.encryptMD5(oldPw),
									CryptogramUtil.encryptMD5(newPw1), userId);
				}
			}
		});
	}

	/**
	 * This field initializer runs on the main thread during construction, so handleMessage runs
	 * there too. Each message first dismisses the progress dialog.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			dismissMPdDialog();
			switch (msg.what) {

			case ConstantUtil.HANDLER_SUCCESS:

				// The dialog is skipped if the activity is already finishing, since it needs a
				// live window. Confirming it opens the user center and closes this screen.
				if (!isFinishing())
					new AlertDialog(instance)
							.builder()
							.setTitle(
									instance.getString(ResourceUtil.getStringId(
											instance, "hint_change_seccess")))
							.setMsg(instance.getString(ResourceUtil.getStringId(
									instance, "hint_change_password_success")))
							.setNegativeButton(
									instance.getString(ResourceUtil.getStringId(
											instance, "alert_button_confirm")),
									new View.OnClickListener() {
										public void onClick(View v) {
											startActivity(new Intent(instance,
													BFUserCenterActivity.class));

											finish();
										}
									}).show();

				break;
			case ConstantUtil.HANDLER_FAIL:
				Toast.makeText(
						instance,
						ResourceUtil.getStringId(instance,
								"error_107_password_error"), Toast.LENGTH_SHORT)
						.show();

				break;

			// Any other what, which from the shown senders is HANDLER_NETWORK_ERROR from onFault,
			// shows arg1 as a string resource id.
			default:
				Toast.makeText(instance, msg.arg1, Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};

	/**
	 * Any non-200 code posts HANDLER_FAIL whatever the action. A 200 reply only acts for
	 * FUNC_CODE_CHANGE_PWD and is ignored for other actions.
	 */
	@Override
	public void onFinished(int action, String item) {
		try {
			JSONObject json = new JSONObject(item);

			int code = json.getInt("code");

			if (code == 200) {

				if (action == ConstantUtil.FUNC_CODE_CHANGE_PWD) {

					// The new password is read again from the field at reply time, in its plain
					// trimmed form, for both the user bean and the record. The record copies id,
					// name, types and email from userBean and the app key from gameBean. Its
					// client date uses the pattern yyyy-MM-dd HH:mm:ss.
					String modifyTime = DateUtil.getTimeStringFormat(new Date(),
							"yyyy-MM-dd HH:mm:ss");

					UserInfoBean userInfoBean = new UserInfoBean();
					userInfoBean.setAppKey(gameBean.getAppKey());
					userInfoBean.setUserId(userBean.getUserId());
					userInfoBean.setUserName(userBean.getUserName());
					userInfoBean.setUserPassword(vNewpwdEt.getText().toString()
							.trim());
					userInfoBean.setUserType(userBean.getUserType());
					userInfoBean.setAccountType(userBean.getAccountType());
					userInfoBean.setEmail(userBean.getEmail());
					userInfoBean.setClientDate(modifyTime);

					SDKBFGamesManager.getInstance().getUserManager().getUserBean()
							.setUserPassword(vNewpwdEt.getText().toString().trim());

					SDKBFGamesManager.getInstance().getDbHelper()
							.insertOrUpdate(userInfoBean, true);

					mHandler.sendEmptyMessage(ConstantUtil.HANDLER_SUCCESS);

				}
			} else {
				mHandler.sendEmptyMessage(ConstantUtil.HANDLER_FAIL);
			}

		} catch (JSONException e) {
			// Malformed replies are only printed; mHandler gets no message, so the progress dialog
			// stays shown.
			e.printStackTrace();
		}
	}

	@Override
	public void onFault(int action, int resId) {

		// Packs the fault's string resource id into arg1 so that mHandler's default branch can
		// show it.
		Message message = new Message();

		message.what = ConstantUtil.HANDLER_NETWORK_ERROR;
		message.arg1 = resId;

		mHandler.sendMessage(message);
	}
}
