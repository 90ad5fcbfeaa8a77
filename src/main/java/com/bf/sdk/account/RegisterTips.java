/*
 * Presents a screen offering the normal registration form, phone-number registration when that
 * option is enabled, or a one-tap guest login, plus a back button that returns to the login
 * screen. The guest button either logs in with the first stored guest account or fast-registers a
 * new one with a password from RandomUtil.genRandomNum(8). The activity registers itself as an SDK
 * listener in onCreate, so server replies to those requests arrive in onFinished or onFault. Those
 * callbacks turn each reply into a Message for the handler. On success the handler closes this
 * screen and reports the token to the game's login callback; on failure it reopens login.
 */
package com.bf.sdk.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bf.sdk.api.callback.IDispatcherCallback;
import com.bf.sdk.baseview.BaseActivity;
import com.bf.sdk.bean.UserInfoBean;
import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.util.ConstantUtil;
import com.bf.sdk.util.RandomUtil;
import com.bf.sdk.util.db.DBHelper;
import com.bf.sdk.util.encrypt.CryptogramUtil;
import com.bf.sdk.util.encrypt.RSAUtils;
import com.bf.sdk.util.string.LogUtil;
import com.bf.sdk.util.string.ResourceUtil;
import com.bf.sdk.util.string.StringUtil;
import com.bf.sdk.util.userinfo.UserUtil;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterTips extends BaseActivity implements IDispatcherCallback {

    public static final String TAG = RegisterTips.class.getName();
    private Button mbtn_common_register;
    private Button mbtn_phoneNumber_register;
    private Button mbtn_visitor_model;
    /**
     * Set to this activity in onCreate and used as the Context by the click listeners and the
     * handler, so it must be assigned before initViews runs.
     */
    private RegisterTips instance;
    /**
     * Plaintext password of the current guest attempt, overwritten on each guest click and kept so
     * onFinished can pass it to UserUtil.setUserInfo.
     */
    private String mPassword;
    private FrameLayout mFrame_back;
    private View btn_back;

    /**
     * Built during construction on the main thread, so handleMessage runs there and may touch
     * views and show toasts.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message, including failures, dismisses the loading dialog first.
            dismissLoadingDialog();
            switch (msg.what) {
                case ConstantUtil.HANDLER_SUCCESS:
                    RegisterTips.this.finish();
                    SDKBFGamesManager.getInstance().getLoginSuccessView().show();
                    UserInfoBean userInfo = SDKBFGamesManager.getInstance()
                            .getUserManager().getUserBean();
                    SDKBFGamesManager.getInstance().getSdkManager()
                            .getLoginCallBack().loginSuccess(userInfo.getToken());
                    SDKBFGamesManager.getInstance().showFloat();
                    // arg1 is 0 for a guest user and 1 otherwise, as set in onFinished.
                    if (msg.arg1 == 0) {
                        Toast.makeText(
                                RegisterTips.this.instance,
                                ResourceUtil.getStringId(RegisterTips.this.instance,
                                        "hint_guest_login"), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(
                                RegisterTips.this.instance,
                                ResourceUtil.getStringId(RegisterTips.this.instance,
                                        "hint_login_normal"), Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
                // Reopens the login screen with the same game callback, reports loginFail, then
                // shows a hint chosen by the server code in arg1, e.g. a reply code of 401 reaches
                // StringUtil.ToastHint(401, ...).
                case ConstantUtil.HANDLER_FAIL:
                    SDKBFGamesManager.getInstance().showLogin(
                            SDKBFGamesManager.getInstance().getSdkManager()
                                    .getLoginCallBack());
                    SDKBFGamesManager.getInstance().getSdkManager()
                            .getLoginCallBack().loginFail();
                    RegisterTips.this.finish();
                    StringUtil.ToastHint(msg.arg1, RegisterTips.this.instance);
                    break;

                // Reached by HANDLER_NETWORK_ERROR from onFault; this Toast.makeText overload
                // treats arg1 as a string resource id.
                default:
                    Toast.makeText(RegisterTips.this.instance, msg.arg1,
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(ResourceUtil.getLayoutId(instance, "bf_register_tips"));
        initViews();
        addClickListener();
        SDKBFGamesManager.addSDKListener(this);
    }

    @Override
    protected void initViews() {
        mbtn_common_register = (Button) findViewById(ResourceUtil.getId(
                instance, "btn_common_register"));
        // The phone button is looked up only when the option is on, so otherwise the field stays
        // null; addClickListener checks the same flag before using it.
        if (BFLoginActivity.isOpenPhoneNumRegister()) {
            mbtn_phoneNumber_register = (Button) findViewById(ResourceUtil
                    .getId(instance, "btn_phoneNumber_register"));

            mbtn_phoneNumber_register.setVisibility(View.VISIBLE);
        }
        mbtn_visitor_model = (Button) findViewById(ResourceUtil.getId(instance,
                "btn_visitor_model"));

        mFrame_back = (FrameLayout) findViewById(ResourceUtil.getId(instance,
                "back_login"));
        mFrame_back.setVisibility(View.VISIBLE);
        btn_back = mFrame_back.findViewById(ResourceUtil.getId(instance,
                "bf_login_back_btn"));
    }

    private void addClickListener() {

        // Each navigation button starts its target activity and then finishes this one, so this
        // screen does not stay on the back stack.
        mbtn_common_register.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(instance, BFRegisterActivity.class);
                RegisterTips.this.startActivity(intent);
                RegisterTips.this.instance.finish();
            }
        });
        if (BFLoginActivity.isOpenPhoneNumRegister()) {
            mbtn_phoneNumber_register.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(instance,
                            BFRegisterByPhone.class);
                    RegisterTips.this.startActivity(intent);
                    RegisterTips.this.instance.finish();
                }
            });
        }

        mbtn_visitor_model.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 游客登录
                showMPdDialog();
                // Only the first stored guest account is used when several exist.
                List<UserInfoBean> bean_Guests = SDKBFGamesManager.getInstance()
                        .getDbHelper().queryGuest();
                if (bean_Guests.size() != 0) {
                    // The stored password is RSA-encrypted; it is decrypted into mPassword and
                    // only its MD5 hash is sent with the login request.
                    mPassword = RSAUtils.rsaDecode(bean_Guests.get(0)
                            .getUserPassword());
                    SDKBFGamesManager.getInstance().getUserManager()
                            .login(bean_Guests.get(0).getUserName(), CryptogramUtil.encryptMD5(mPassword), ConstantUtil.ACCOUNT_TYPE_NORMAL);
                    SDKBFGamesManager.getInstance().getDataAnalysis().onClickLogin(instance);
                } else {
                    // With no stored guest, a fast registration is sent with an empty user name;
                    // mPassword keeps the plaintext so the new account can be saved in onFinished.
                    mPassword = RandomUtil.genRandomNum(8);
                    SDKBFGamesManager.getInstance().getUserManager()
                            .register(ConstantUtil.FUNC_CODE_FAST_REGISTER, "", CryptogramUtil.encryptMD5(mPassword), ConstantUtil.ACCOUNT_TYPE_NORMAL, "", "", null);
                    SDKBFGamesManager.getInstance().getDataAnalysis().onFastRegister(instance);
                }

            }
        });
        // Back returns to the login activity and closes this one.
        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(instance, BFLoginActivity.class);
                RegisterTips.this.startActivity(intent);
                RegisterTips.this.instance.finish();

            }
        });
    }

    @Override
    public void onFinished(int type, String data) {

        dismissMPdDialog();
        Message message = new Message();
        try {
            JSONObject jsonObj = new JSONObject(data);
            LogUtil.d(TAG, jsonObj.toString());
            // A reply without an integer "code" throws JSONException and falls to the failure
            // branch below.
            int code = jsonObj.getInt("code");

            if (code == 200) {
                // 登陆成功
                SharedPreferences sharedPreferences = this.getSharedPreferences("garnonor_account", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong("loginDate", new Date().getTime());
                editor.commit();
                // Builds the user from the reply plus the plaintext password, so mPassword must
                // still hold the value used for this request.
                UserInfoBean userBean = UserUtil.setUserInfo(instance, jsonObj, mPassword);
                SDKBFGamesManager.getInstance().getGameBarManager().setLogin(true);
                if (userBean.getUserType() == ConstantUtil.USER_TYPE_GUEST) {
					SDKBFGamesManager.getInstance().getGameBarManager().setVistor(true);
				} else {
					SDKBFGamesManager.getInstance().getGameBarManager().setVistor(false);
				}
                // The update flag is set only when the user has neither an email nor a phone
                // number bound.
                if(userBean.getEmail().equals("") && userBean.getPhoneNumber().equals("")){
                	SDKBFGamesManager.getInstance().getGameBarManager().setUpdate(true);
				}else{
					SDKBFGamesManager.getInstance().getGameBarManager().setUpdate(false);
				}
                SDKBFGamesManager.getInstance().getUserManager().setUserBean(userBean);
                DBHelper dbHelper = SDKBFGamesManager.getInstance().getDbHelper();
                // If the user id is already in the local database the row is updated, otherwise a
                // new one is inserted, which avoids duplicate rows for repeat logins.
                boolean isUpdate = dbHelper.queryExistUserByUserId(userBean.getUserId()) ? true : false;
                dbHelper.insertOrUpdate(userBean, isUpdate);
                message.what = ConstantUtil.HANDLER_SUCCESS;
                if (userBean.getUserType() == ConstantUtil.USER_TYPE_GUEST) {
                    message.arg1 = 0;
                } else {
                    message.arg1 = 1;
                }
                // The success message is delayed by 1500 ms before the handler closes the screen
                // and notifies the game.
                handler.sendMessageDelayed(message, 1500);
                SDKBFGamesManager.getInstance().getDataAnalysis().onLoginSuccess(instance);
            } else {
                // arg1 carries the server's non-200 code for the hint lookup in the handler.
                message.what = ConstantUtil.HANDLER_FAIL;
                message.arg1 = code;
                handler.sendMessage(message);
                SDKBFGamesManager.getInstance().getDataAnalysis().onLoginFail(instance);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // arg1 is left at its default of 0 here, so the hint shown is the one ToastHint gives
            // for code 0.
            message.what = ConstantUtil.HANDLER_FAIL;
            handler.sendMessage(message);
        }

    }

    @Override
    public void onFault(int type, int data) {

        // A transport fault is passed on with its int value in arg1 and no JSON parsing.
        Message message = new Message();
        message.what = ConstantUtil.HANDLER_NETWORK_ERROR;
        message.arg1 = data;
        handler.sendMessage(message);

    }

}
