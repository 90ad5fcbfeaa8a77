/*
 * Runs the phone-number sign-in screen, which works in two steps: request a code by SMS, then
 * verify it. The two buttons call the SDK user manager. onFinished tells the replies apart by
 * function code and posts a Message to a main-looper handler, which shows toasts or completes the
 * login. A 90-second countdown locks the request button after each send until it ends or the
 * activity is destroyed.
 */
package com.bf.sdk.account;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.bf.sdk.util.db.DBHelper;
import com.bf.sdk.util.string.ResourceUtil;
import com.bf.sdk.util.userinfo.UserUtil;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class BFRegisterByPhone extends BaseActivity implements IDispatcherCallback{

	public static final String TAG = BFRegisterByPhone.class.getName();
	
	private BFRegisterByPhone instance;
	private EditText et_phoneNumber;
	private EditText et_verificationCode;
	private Button btn_getVerificationCode;
	private Button btn_verifyAndLogin;
	private RelativeLayout rl_to_account;

	private FrameLayout frame_back;
    private View btn_back;

	/**
	 * Created once in onCreate and restarted on each valid code request.
	 */
	private TimeCount timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		LayoutUtil.setConcentView(instance, "bf_register_by_phone_number", "bf_register_by_phone_number");
		initViews();
		// Lasts 90000 ms and ticks every 1000 ms, so the button counts down about 90 whole
		// seconds.
		timer = new TimeCount(90000, 1000);
		addEventListener();
		SDKBFGamesManager.addSDKListener(this);
	}

	@Override
	protected void initViews() {
		et_phoneNumber = (EditText)findViewById(ResourceUtil.getId(instance,"et_phone_number"));
		et_verificationCode = (EditText)findViewById(ResourceUtil.getId(instance,"et_verification_code"));
		btn_getVerificationCode = (Button)findViewById(ResourceUtil.getId(instance,"btn_verification_code"));
		btn_verifyAndLogin = (Button)findViewById(ResourceUtil.getId(instance,"btn_verify_and_login"));
		rl_to_account = (RelativeLayout)findViewById(ResourceUtil.getId(instance,"rl_to_account"));

		frame_back = (FrameLayout) findViewById(ResourceUtil.getId(instance, "back_login"));
		frame_back.setVisibility(View.VISIBLE);
		btn_back = frame_back.findViewById(ResourceUtil.getId(instance, "bf_login_back_btn"));
	}

    private void addEventListener() {
		btn_getVerificationCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phoneNumber = et_phoneNumber.getText().toString().trim();
				// Only the presence and the exact 11-character length of the number are checked
				// here.
				if(TextUtils.isEmpty(phoneNumber)){
					Toast.makeText(instance, "请先输入您的手机号", Toast.LENGTH_SHORT).show();
				}else if(phoneNumber.length() != 11){
					Toast.makeText(instance, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
				}else{
					SDKBFGamesManager.getInstance().getUserManager().getVerificationCode(phoneNumber);
					// The countdown starts as soon as the request is issued, whether or not the
					// server accepts it.
					timer.start();
				}
			}
		});
		
		btn_verifyAndLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phoneNumber = et_phoneNumber.getText().toString().trim();
				String verificationCode = et_verificationCode.getText().toString().trim();
				// Both fields must be non-empty. The server decides whether the code is correct.
				if(TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(verificationCode)){
					Toast.makeText(instance, "手机号或验证码不能为空", Toast.LENGTH_SHORT).show();
				}else{
					SDKBFGamesManager.getInstance().getUserManager().verifyAndLogin(phoneNumber, verificationCode);
				}
			}
		});

        btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(instance, BFLoginActivity.class);
				startActivity(intent);
				instance.finish();
			}
		});

        rl_to_account.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(instance, BFRegisterActivity.class);
				startActivity(intent);
				instance.finish();
			}
		});
	}

	/**
	 * Cancelling stops later ticks from updating a button that belongs to a destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
	}

	/**
	 * Drives the request button's countdown label and lock while the timer runs.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
 
		@Override
		public void onFinish() {// 计时完毕
			btn_getVerificationCode.setText(ResourceUtil.getStringId(instance, "get_verification_code"));
			btn_getVerificationCode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程
			btn_getVerificationCode.setClickable(false);// 防止重复点击
			// The remaining milliseconds are divided by 1000 with integer division, so 45300 ms
			// shows as 45 seconds. Clickability is set off again on every tick.
			btn_getVerificationCode.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	/**
	 * Bound to the main looper, so the view updates are safe even though onFinished posts from
	 * whatever thread calls it.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissMPdDialog();
			switch (msg.what) {
				case ConstantUtil.HANDLER_SUCCESS:
					// arg1 tells the two success cases apart: onFinished sets 36 after a code
					// request and 37 after verify-and-login. Any other value does nothing.
					if(msg.arg1 == 36){
						Toast.makeText(instance, "验证码已发送至您的手机，请注意查收", Toast.LENGTH_SHORT).show();
					}else if(msg.arg1 == 37){
						instance.finish();
						SDKBFGamesManager.getInstance().showFloat();
						SDKBFGamesManager.getInstance().getLoginSuccessView().show();
						UserInfoBean user = SDKBFGamesManager.getInstance().getUserManager().getUserBean();
						SDKBFGamesManager.getInstance().getSdkManager().getLoginCallBack().loginSuccess(user.getToken());
						Toast.makeText(instance, "验证登录成功", Toast.LENGTH_SHORT).show();
					}
					break;
				case ConstantUtil.HANDLER_FAIL:
					// msg.obj is the reply JSON. If "error_msg" is missing, errorMsg stays empty
					// and the fallback text is shown instead.
					JSONObject obj = (JSONObject) msg.obj;
					String errorMsg = "";
					try {
						errorMsg = obj.getString("error_msg");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// arg2 holds the function code, which chooses the fallback text.
					if(msg.arg2 == ConstantUtil.FUNC_CODE_GET_VERIFICATION_CODE){
						if(!StringUtils.isEmpty(errorMsg)){
							Toast.makeText(instance, errorMsg, Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(instance, "发送失败，请重试", Toast.LENGTH_SHORT).show();
						}
					}else if(msg.arg2 == ConstantUtil.FUNC_CODE_VERIFY_AND_LOGIN){
						if(!StringUtils.isEmpty(errorMsg)){
							Toast.makeText(instance, errorMsg, Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(instance, "验证登录失败，请重试", Toast.LENGTH_SHORT).show();
						}
					}
					break;
				case ConstantUtil.HANDLER_NETWORK_ERROR:
					Toast.makeText(instance, "网络异常，请检查网络连接状态", Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};

	/**
	 * Each message carries a function code in arg2 on failure or a marker in arg1 on success.
	 * Replies of any other type are ignored.
	 */
	@Override
	public void onFinished(int type, String data) {
		// the response may carry the session token, so only the type is logged
		Log.e(TAG, "type: " + type);
		try {
			JSONObject jsonObj = new JSONObject(data);
			Message message = new Message();
			int code = jsonObj.getInt("code");
			if(type == ConstantUtil.FUNC_CODE_VERIFY_AND_LOGIN){
				if (code == 200) {
					// Only the login time is saved on this path. The user id is not written to
					// preferences here.
					SharedPreferences pref = getSharedPreferences("garnonor_account",MODE_PRIVATE);
					SharedPreferences.Editor editor = pref.edit();
					editor.putLong("loginDate", new Date().getTime());
					editor.commit();
					// A null password argument is passed because phone login has no password to
					// record.
					UserInfoBean user = UserUtil.setUserInfo(instance, jsonObj, null);
					SDKBFGamesManager.getInstance().getGameBarManager().setLogin(true);
					if(user.getUserType() == ConstantUtil.USER_TYPE_GUEST){
						SDKBFGamesManager.getInstance().getGameBarManager().setVistor(true);
					}else{
						SDKBFGamesManager.getInstance().getGameBarManager().setVistor(false);
					}
					// setUpdate is true only when email, phone number and password are all empty.
					// Any one of them being set makes it false.
					if (StringUtils.isEmpty(user.getEmail()) && StringUtils.isEmpty(user.getPhoneNumber()) && StringUtils.isEmpty(user.getUserPassword())) {
						SDKBFGamesManager.getInstance().getGameBarManager().setUpdate(true);
					} else {
						SDKBFGamesManager.getInstance().getGameBarManager().setUpdate(false);
					}
					SDKBFGamesManager.getInstance().getUserManager().setUserBean(user);
					
					DBHelper dbHelper = SDKBFGamesManager.getInstance().getDbHelper();
					// Looks up whether this user id is already stored, so an existing row is
					// updated rather than inserted again.
					boolean isUpdate = dbHelper.queryExistUserByUserId(user.getUserId());
					dbHelper.insertOrUpdate(user, isUpdate);
					
					message.what = ConstantUtil.HANDLER_SUCCESS;
					message.arg1 = 37;
					message.obj = jsonObj;
				}else{
					message.what = ConstantUtil.HANDLER_FAIL;
					message.arg1 = code;
					message.arg2 = ConstantUtil.FUNC_CODE_VERIFY_AND_LOGIN;
					message.obj = jsonObj;
				}
				handler.sendMessage(message);
			}else if(type == ConstantUtil.FUNC_CODE_GET_VERIFICATION_CODE){
				// getString throws if the reply has no "error_msg" key. The catch then swallows
				// it, and no message is posted for that reply.
				String errorMsg = jsonObj.getString("error_msg");
				Log.e(TAG, errorMsg);
				if (code == 200) {
					message.what = ConstantUtil.HANDLER_SUCCESS;
					message.arg1 = 36;
					message.obj = jsonObj;
				}else{
					message.what = ConstantUtil.HANDLER_FAIL;
					message.arg1 = code;
					message.arg2 = ConstantUtil.FUNC_CODE_GET_VERIFICATION_CODE;
					message.obj = jsonObj;
				}
				handler.sendMessage(message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The fault value is dropped, and the handler only shows its generic network error toast.
	 */
	@Override
	public void onFault(int type, int data) {
		Message message = new Message();
		message.what = ConstantUtil.HANDLER_NETWORK_ERROR;
		handler.sendMessage(message);
	}

}
