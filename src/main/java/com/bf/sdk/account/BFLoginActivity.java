/*
 * Runs the login screen. It fills the user name and password fields from stored account history,
 * checks what the user typed, and sends a login request with the MD5 of the password through the
 * user manager. Results come back through onFinished and onFault, which parse the JSON reply and
 * post messages to a Handler. That Handler closes this screen and reports success or failure to
 * the game's login callback. A version check started in onCreate sets the shared phone-register
 * flag, which decides which register screen opens. The field mPassword is set on the login click
 * and read again when the login reply arrives.
 */
package com.bf.sdk.account;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bf.sdk.adpter.LoginPopAdpter;
import com.bf.sdk.api.callback.IDispatcherCallback;
import com.bf.sdk.baseview.BaseActivity;
import com.bf.sdk.bean.UserInfoBean;
import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.util.ConstantUtil;
import com.bf.sdk.util.LayoutUtil;
import com.bf.sdk.util.db.DBHelper;
import com.bf.sdk.util.encrypt.CryptogramUtil;
import com.garnonor.integrate.util.NetWorkUtil;
import com.bf.sdk.util.string.FileUtil;
import com.bf.sdk.util.string.LogUtil;
import com.bf.sdk.util.string.ResourceUtil;
import com.bf.sdk.util.string.StringUtil;
import com.bf.sdk.util.userinfo.UserUtil;
import com.bf.sdk.widget.AlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 */
public class BFLoginActivity extends BaseActivity implements IDispatcherCallback, LoginPopAdpter.PopWindowCallback {
    /**
     * Static, so one value is shared by every instance of the screen. It is false until a version
     * check reply carries isPhoneRegister equal to 1.
     */
    protected static boolean isOpenPhoneNumRegister;
    public static final String TAG = BFLoginActivity.class.getName();
    // 用户名
    private EditText vLoginUserNameEt;
    // 密码text
    private EditText vLoginPasswordEt;
    /**
     * Filled by intData, and the same list object is handed to each new dropdown adapter. Removing
     * an entry in selectItem therefore changes what the dropdown shows and shifts which entry
     * index 0 points to.
     */
    private List<UserInfoBean> mUserHistorys = new ArrayList<UserInfoBean>();
    private Activity instance;
    private Button loginBtn;
    private Button quikly_login;
    private FrameLayout closeBtn;
    private LoginPopAdpter mDropDownAdapter;
    private PopupWindow vPopView;
    private RelativeLayout vPopAcountIb;
    /**
     * Holds the trimmed plain-text password captured when login was clicked. onFinished passes it
     * to UserUtil.setUserInfo, so it must still hold the value sent with the request when the
     * reply arrives.
     */
    private String mPassword;

    public static boolean isOpenPhoneNumRegister() {
        return isOpenPhoneNumRegister;
    }

    /**
     * Only 1 turns the flag on; 0 or any other value turns it off.
     */
    public void setOpenPhoneNumRegister(int switchCode) {
        if (switchCode == 1) {
            isOpenPhoneNumRegister = true;
        } else {
            isOpenPhoneNumRegister = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        LayoutUtil.setFullScreen(instance);
        LayoutUtil.setConcentView(instance, "bf_login_activity", "bf_login_activity");
        // This screen is registered as an SDK listener before the version check is requested, so
        // the check's reply can reach onFinished.
        SDKBFGamesManager.addSDKListener(this);
        SDKBFGamesManager.getInstance().getUserManager().verifyVersion();
        initViews();
        // intData must run after initViews because it writes into the text fields and the dropdown
        // button that initViews looks up.
        intData();
        SDKBFGamesManager.getInstance().dismissFloat();
        SDKBFGamesManager.getInstance().getDataAnalysis().onOpenLogin(instance);

    }

    @Override
    protected void initViews() {
        vLoginUserNameEt = (EditText) findViewById(ResourceUtil.getId(instance, "bf_login_username_et"));
        vLoginPasswordEt = (EditText) findViewById(ResourceUtil.getId(instance, "bf_login_password_et"));
        vLoginUserNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any change to the user name clears the password, including setText calls made by
                // code. That is why intData and selectItem set the user name first and the
                // password second; the other order would wipe the password they just filled in.
                vLoginPasswordEt.setText("");
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        loginBtn = (Button) findViewById(ResourceUtil.getId(instance, "bf_login_btn"));
        loginBtn.setOnClickListener(userLogin);
        quikly_login = (Button) findViewById(ResourceUtil.getId(instance, "bf_quikly_login_btn"));
        quikly_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Quick login needs a network connection. Without one it shows a toast and stays
                // here; with one it opens RegisterTips and closes this screen.
                if (!NetWorkUtil.isNetworkConnect(instance)) {
                    Toast.makeText(instance, ResourceUtil.getStringId(instance, "error_net_not_connected"),
                            Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Intent intent = new Intent(instance, RegisterTips.class);
                    startActivity(intent);
                    instance.finish();
                }
            }
        });
        // 快速注册
        Button registerBtn = (Button) findViewById(ResourceUtil.getId(instance, "cg_register_user_btn"));
        registerBtn.getPaint().setAntiAlias(true);//去锯齿
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until a version reply turns the flag on, this always opens the ordinary register
                // screen.
                if (isOpenPhoneNumRegister) {
                    Intent intent = new Intent(instance, BFRegisterByPhone.class);
                    instance.startActivity(intent);
                    instance.finish();
                } else {
                    Intent intent = new Intent(instance, BFRegisterActivity.class);
                    instance.startActivity(intent);
                    instance.finish();
                }
            }
        }); // 账号历史记录按钮
        vPopAcountIb = (RelativeLayout) findViewById(ResourceUtil.getId(instance, "bf_pop_Rl"));
        vPopAcountIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopView();
            }
        });

        TextView forgetTv = (TextView) findViewById(ResourceUtil.getId(instance, "bf_btn_forgot_pwd"));
        closeBtn = (FrameLayout) findViewById(ResourceUtil.getId(instance, "back_login"));
        closeBtn.setVisibility(View.GONE);
        vLoginPasswordEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // If the password field still holds exactly the stored password for the typed user
                // name, the delete key clears the whole field instead of one character. Returning
                // false still lets the key event be handled as usual.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    String userName = vLoginUserNameEt.getText().toString().trim();
                    UserInfoBean bean = SDKBFGamesManager.getInstance().getDbHelper().querryByUserName(userName);
                    if (bean != null && vLoginPasswordEt.getText().toString().equals(bean.getUserPassword())) {
                        vLoginPasswordEt.setText("");
                    }
                }

                return false;
            }
        });
        forgetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(BFforgetPwdActivity.class, null);
                instance.finish();
            }
        });
    }

    // 展示下拉列表
    private void initPopView() {
        // A new adapter and popup are built on every tap, each wrapping the shared mUserHistorys
        // list.
        mDropDownAdapter = new LoginPopAdpter(this, mUserHistorys);
        mDropDownAdapter.setPopWindowCallback(this);
        ListView listView = new ListView(this);
        listView.setCacheColorHint(0);
        listView.setDivider(getResources().getDrawable(ResourceUtil.getDrawableId(this, "cg_divide_line")));
        listView.setBackgroundResource(ResourceUtil.getDrawableId(instance, "cg_bottom_conner"));
        listView.setAdapter(mDropDownAdapter);
        // The popup is as wide as the user name field and is created focusable, so touches outside
        // it can dismiss it.
        vPopView = new PopupWindow(listView, vLoginUserNameEt.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        vPopView.setFocusable(true);
        vPopView.setOutsideTouchable(true);
        vPopView.setBackgroundDrawable(getResources().getDrawable(
                ResourceUtil.getColorId(instance, "cg_gamesdk_white")));
        // The -10 y offset pulls the list up so it overlaps the bottom edge of the user name field
        // slightly.
        vPopView.showAsDropDown(vLoginUserNameEt, 0, -10);
    }

    private void intData() {
        mUserHistorys.clear();
        // The first record returned prefills both fields and is treated as the default account. If
        // there are no records, the dropdown button is hidden.
        mUserHistorys.addAll(SDKBFGamesManager.getInstance().getDbHelper().queryAllUserName());
        if (mUserHistorys != null && mUserHistorys.size() > 0) {
            vLoginUserNameEt.setText(mUserHistorys.get(0).getUserName());
            // Puts the cursor at the start of the filled-in name.
            vLoginUserNameEt.setSelection(0);
            vLoginPasswordEt.setText(mUserHistorys.get(0).getUserPassword());
            vPopAcountIb.setVisibility(View.VISIBLE);
        } else {
            vPopAcountIb.setVisibility(View.GONE);
        }
    }

    // 用户登录按钮点击事件
    View.OnClickListener userLogin = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //数据分析-用户点击登录按钮
            SDKBFGamesManager.getInstance().getDataAnalysis().onClickLogin(instance);
            // Checks run in this order and stop at the first failure: empty name, name length
            // outside 4 to 50, empty password, password shorter than 6, no network. For example,
            // "abc" fails on length at 3 characters, and a 51-character name also fails.
            String userName = vLoginUserNameEt.getText().toString().trim();
            mPassword = vLoginPasswordEt.getText().toString().trim();
            if (userName.equals("")) {
                Toast.makeText(instance, ResourceUtil.getStringId(instance, "ui_bind_account_input_account"),
                        Toast.LENGTH_SHORT).show();
            } else if (userName.length() > 50 || userName.length() < 4) {
                Toast.makeText(instance, ResourceUtil.getStringId(instance, "error_004_account_length"),
                        Toast.LENGTH_SHORT).show();

            } else if (mPassword.equals("")) {
                Toast.makeText(instance, ResourceUtil.getStringId(instance, "error_003_password_empty"),
                        Toast.LENGTH_SHORT).show();
            } else if (mPassword.length() < 6) {
                Toast.makeText(instance, ResourceUtil.getStringId(instance, "error_005_password_length"),
                        Toast.LENGTH_SHORT).show();
            } else if (!NetWorkUtil.isNetworkConnect(instance)) {
                Toast.makeText(instance, ResourceUtil.getStringId(instance, "error_net_not_connected"),
                        Toast.LENGTH_SHORT).show();
            } else {
                // 登录
                showLoadingDialog("登录中...");
                // Only the MD5 of the trimmed password is sent. The reply arrives later in
                // onFinished or onFault, which closes the loading dialog through the handler.
                SDKBFGamesManager.getInstance().getUserManager()
                        .login(userName, CryptogramUtil.encryptMD5(mPassword), ConstantUtil.ACCOUNT_TYPE_NORMAL);
            }
        }
    };

    // 延迟执行handler
    Handler handler = new Handler() {
        // Each message first closes the loading dialog and then acts on what. Success and failure
        // are posted by onFinished; network errors are posted by onFault.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            switch (msg.what) {
                case ConstantUtil.HANDLER_SUCCESS:
                    // Success closes this screen, shows the slide-in banner and passes the saved
                    // user's token to the login callback. arg1 picks the toast: 0 means guest,
                    // anything else means a normal login.
                    finish();
                    SDKBFGamesManager.getInstance().getLoginSuccessView().show();
                    UserInfoBean userInfo = SDKBFGamesManager.getInstance().getUserManager().getUserBean();
                    // 登录成功回调
                    SDKBFGamesManager.getInstance().getSdkManager().getLoginCallBack().loginSuccess(userInfo.getToken());
                    SDKBFGamesManager.getInstance().showFloat();
                    if (msg.arg1 == 0) {
                        Toast.makeText(instance, ResourceUtil.getStringId(instance, "hint_guest_login"),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(instance, ResourceUtil.getStringId(instance, "hint_login_normal"),
                                Toast.LENGTH_SHORT).show();
                    }

                    break;
                case ConstantUtil.HANDLER_FAIL:
                    // Failure opens a fresh login screen, reports loginFail and closes this one.
                    // arg1 holds the server's code, or stays 0 when the reply could not be parsed,
                    // and StringUtil.ToastHint turns it into the message shown.
                    SDKBFGamesManager.getInstance()
                            .showLogin(SDKBFGamesManager.getInstance().getSdkManager().getLoginCallBack());
                    SDKBFGamesManager.getInstance().getSdkManager().getLoginCallBack().loginFail();
                    finish();
                    StringUtil.ToastHint(msg.arg1, instance);

                    break;
                default:
                    // This is the case for HANDLER_NETWORK_ERROR from onFault. arg1 is passed to
                    // Toast.makeText as a string resource id.
                    Toast.makeText(instance, msg.arg1, Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    };

    @Override
    public void onFinished(int type, String data) {
        dismissMPdDialog();
        Message message = new Message();

        try {
            JSONObject jsonObj = new JSONObject(data);
            // 响应中含登录令牌，不输出完整内容
            LogUtil.d(TAG, "response received, type " + type);
            int code = jsonObj.getInt("code");

            // Code 200 is split by type: a version check reply only updates the register flag, and
            // every other type is handled as a login. A code other than 200 is acted on only for
            // login requests; other request types are ignored.
            if (code == 200) {
                // 查询手机号注册开关
                if (type == ConstantUtil.VERSION_VREIFY) {
                    // If data or isPhoneRegister is missing, a JSONException is thrown and caught
                    // below. Nothing is posted for a version check in that case.
                    int isPhoneRegister = jsonObj.getJSONObject("data").getInt("isPhoneRegister");
                    setOpenPhoneNumRegister(isPhoneRegister); // 1为开启手机号注册，0为关闭手机号注册
                } else {
                    // 记录本次登录的时间
                    SharedPreferences prefs = this.getSharedPreferences("garnonor_account", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    // Saves the current time in milliseconds under "loginDate" in the private
                    // "garnonor_account" preferences. commit writes synchronously.
                    editor.putLong("loginDate", new Date().getTime());
                    editor.commit();

                    UserInfoBean user = UserUtil.setUserInfo(instance, jsonObj, mPassword);
                    // 设置登录成功和是否为游客信息到盒子工具类中
                    SDKBFGamesManager.getInstance().getGameBarManager().setLogin(true);

                    if (user.getUserType() == ConstantUtil.USER_TYPE_GUEST) {
                        SDKBFGamesManager.getInstance().getGameBarManager().setVistor(true);
                    } else {
                        SDKBFGamesManager.getInstance().getGameBarManager().setVistor(false);
                    }
                    // 判断是否绑定手机号或邮箱
                    if (user.getEmail().equals("") && user.getPhoneNumber().equals("")) {
                        SDKBFGamesManager.getInstance().getGameBarManager().setUpdate(true);
                    } else {
                        SDKBFGamesManager.getInstance().getGameBarManager().setUpdate(false);
                    }
                    SDKBFGamesManager.getInstance().getUserManager().setUserBean(user);

                    // 保存用户信息到数据库
                    DBHelper dbHelper = SDKBFGamesManager.getInstance().getDbHelper();
                    // Whether the user id already exists decides whether the record is inserted or
                    // updated.
                    boolean isUpdate = dbHelper.queryExistUserByUserId(user.getUserId());
                    dbHelper.insertOrUpdate(user, isUpdate);

                    message.what = ConstantUtil.HANDLER_SUCCESS;
                    if (user.getUserType() == ConstantUtil.USER_TYPE_GUEST) {
                        message.arg1 = 0;
                    } else {
                        message.arg1 = 1;
                    }
                    // Success is posted after 1500 ms, so the loading dialog stays up until then.
                    handler.sendMessageDelayed(message, 1500);
                    SDKBFGamesManager.getInstance().getDataAnalysis().onLoginSuccess(instance);
                }
            } else if (type == ConstantUtil.FUNC_CODE_LOGIN) {
                message.what = ConstantUtil.HANDLER_FAIL;
                message.arg1 = code;
                handler.sendMessage(message);
                SDKBFGamesManager.getInstance().getDataAnalysis().onLoginFail(instance);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A parse error is reported only for login requests. arg1 is left at 0 in that case.
            if (type == ConstantUtil.FUNC_CODE_LOGIN) {
                message.what = ConstantUtil.HANDLER_FAIL;
                handler.sendMessage(message);
            }
        }

    }

    @Override
    public void onFault(int type, int data) {
        // This runs for any request type, and the message is handled by the handler's default
        // case.
        Message message = new Message();
        // 登录失败
        message.what = ConstantUtil.HANDLER_NETWORK_ERROR;
        message.arg1 = data;
        handler.sendMessage(message);

    }

    @Override
    public void selectItem(final int position, final int type) {
        // The popup is closed first for both a select and a delete.
        vPopView.dismiss();
        if (type == ConstantUtil.POPWINDOW_ITEM_SELECT) {
            // Selecting an account copies its stored name and password into the fields. Any other
            // type opens a delete confirmation instead.
            UserInfoBean bean = mUserHistorys.get(position);
            vLoginUserNameEt.setText(bean.getUserName());
            vLoginPasswordEt.setText(bean.getUserPassword());
        } else {
            new AlertDialog(instance)
                    .builder()
                    .setTitle(instance.getString(ResourceUtil.getStringId(instance, "hint_hint")))
                    .setMsg(
                            instance.getString(ResourceUtil.getStringId(instance, "details_delete_user_1")) + "【"
                                    + mUserHistorys.get(position).getUserName() + "】"
                                    + instance.getString(ResourceUtil.getStringId(instance, "details_delete_user_2")))
                    .setPositiveButton(instance.getString(ResourceUtil.getStringId(instance, "alert_button_yes")), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When external storage is present and the database file exists on it,
                            // the account is looked up by user id and deleted by user name if a
                            // record is found.
                            if (FileUtil.isExistSdcard()) {
                                File file = new File(Environment.getExternalStorageDirectory()
                                        + "/bfgames/bf_sdk.db");
                                if (file.exists()) {
                                    UserInfoBean userInfoBean = SDKBFGamesManager.getInstance().getDbHelper().queryLastUserInfoByUserId(mUserHistorys.get(position).getUserId());
                                    if (userInfoBean != null) {
                                        SDKBFGamesManager.getInstance().getDbHelper().deleteUser(mUserHistorys.get(position).getUserName());
                                    }
                                }
                            }
                            // This deletion by user name runs whenever the user confirms.
                            SDKBFGamesManager.getInstance().getDbHelper().deleteUser(mUserHistorys.get(position).getUserName());
                            mDropDownAdapter.notifyDataSetChanged();
                            mUserHistorys.remove(position);
                            // After removal, an empty list clears both fields and hides the
                            // dropdown button. Otherwise the new first entry refills the fields.
                            // For example, with two accounts, deleting index 0 moves the former
                            // index 1 into the fields.
                            if (mUserHistorys.size() == 0) {
                                vLoginUserNameEt.setText("");
                                vLoginPasswordEt.setText("");
                                vPopAcountIb.setVisibility(View.GONE);
                            } else {
                                vLoginUserNameEt.setText(mUserHistorys.get(0).getUserName());
                                vLoginPasswordEt.setText(mUserHistorys.get(0).getUserPassword());
                                vPopAcountIb.setVisibility(View.VISIBLE);
                            }
                        }
                    }).setNegativeButton(instance.getString(ResourceUtil.getStringId(instance, "alert_button_no")), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        }
    }
}
