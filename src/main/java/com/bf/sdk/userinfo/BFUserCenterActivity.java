/*
 * Central user-center screen: shows the user name, opens the bind, recharge-history, account-info
 * and password screens, and lets a guest upgrade to a normal account. initViews shows one of two
 * layouts by user type: guests get guestLl with the bind form, others get normalLL. The bind
 * button validates the three inputs and calls bindAccount. The reply reaches onFinished, which
 * updates the user manager's bean, the local database and the game-bar flags, then posts to
 * handler, which refreshes the layout on the UI thread. onFault forwards a string resource id to
 * the same handler.
 */
package com.bf.sdk.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.bf.sdk.api.callback.IDispatcherCallback;
import com.bf.sdk.baseview.BaseActivity;
import com.bf.sdk.bean.PropertiesBean;
import com.bf.sdk.bean.UserInfoBean;
import com.bf.sdk.bean.UserMsgBean;
import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.util.CommonUtil;
import com.bf.sdk.util.ConstantUtil;
import com.garnonor.integrate.util.DateUtil;
import com.bf.sdk.util.LayoutUtil;
import com.bf.sdk.util.encrypt.CryptogramUtil;
import com.bf.sdk.util.string.LogUtil;
import com.bf.sdk.util.string.ResourceUtil;
import com.bf.sdk.util.string.StringUtil;
import com.bf.sdk.widget.EditTextWithDel;
import com.google.gson.Gson;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 用户中心主页面
 */
public class BFUserCenterActivity extends BaseActivity implements IDispatcherCallback {
    // 日志输出标志
    public static String TAG = BFUserCenterActivity.class.getName();

    // 上下文
    private Activity instance;

    /**
     * Bind form inputs for the new account, password and confirmation. They are read at validation
     * time and again in onFinished when the reply arrives.
     */
    private EditTextWithDel bindAcc, bindPwd, bindRePwd;

    // 绑定按钮layout
    LinearLayout normalLL, guestLl;

    // 用户名textview
    TextView userTx;

    /**
     * Taken from the user manager in onCreate before initViews, which needs it for the name and
     * the user type.
     */
    private UserInfoBean userBean;

    private PropertiesBean gameBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = BFUserCenterActivity.this;

        // 设置全屏
        LayoutUtil.setFullScreen(instance);

        // 设置内容视图
        LayoutUtil.setConcentView(instance, "bf_account_manager_activity", "bf_account_manager_activity_por");

        gameBean = SDKBFGamesManager.getInstance().getPropertiesBean();

        // 获取用户数据
        userBean = SDKBFGamesManager.getInstance().getUserManager().getUserBean();

        // 初始化界面
        initViews();

        // 关闭浮标
        SDKBFGamesManager.getInstance().dismissFloat();

        SDKBFGamesManager.addSDKListener(this);
    }

    @Override
    protected void initViews() {

        // 设置标题
        LayoutUtil.setTitle(instance, "个人中心");

        // 关闭SDK页面
        LayoutUtil.closeActivity(instance);

        // 返回按钮隐藏
        LayoutUtil.hideBackButtn(instance);

        // 返回当前页面
        LayoutUtil.backLastActivty(instance, instance.getClass());

        // 拨号
        CommonUtil.callCustomer(instance);

        // 设置用户名
        userTx = (TextView) findViewById(ResourceUtil.getId(instance, "ui_bf_acc_value"));
        userTx.setText(userBean.getUserName());

        //普通按钮可见性layout
        normalLL = (LinearLayout) findViewById(ResourceUtil.getId(instance, "bf_user_center_ll"));

        //游客按钮可见性layout
        guestLl = (LinearLayout) findViewById(ResourceUtil.getId(instance, "guest_ll"));

        TextView customerPh = (TextView) findViewById(ResourceUtil.getId(instance, "txt_customer"));
        // The customer phone is filled in only when a config manager exists; otherwise the
        // layout's own text stays.
        if (SDKBFGamesManager.getInstance().getConfigManager() != null)
            customerPh.setText(SDKBFGamesManager.getInstance().getConfigManager().getCustomerPhone());

        // Exactly one of the two layouts is visible: guests see the upgrade form, every other type
        // sees the normal menu.
        if (userBean.getUserType() == ConstantUtil.USER_TYPE_GUEST) {
            normalLL.setVisibility(View.GONE);
            guestLl.setVisibility(View.VISIBLE);
        } else {
            normalLL.setVisibility(View.VISIBLE);
            guestLl.setVisibility(View.GONE);
        }

        // 切换账号事件
        Button changeAcc = (Button) findViewById(ResourceUtil.getId(instance, "bf_change_acc"));
        changeAcc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Account switching is handed to the game's init callback; the game bar is then
                // marked logged out and this screen closes.
                SDKBFGamesManager.getInstance().getSdkManager().getInitCallBack().switchAccount();

                SDKBFGamesManager.getInstance().getGameBarManager().setLogin(false);
                finish();
            }
        });

        // 绑定信息页面
        TableRow tableRow = (TableRow) findViewById(ResourceUtil.getId(instance, "bf_bind_acc"));
        // Each menu row below starts its screen and finishes this one; the recharge-history and
        // user-info screens come back here through LayoutUtil.backLastActivty.
        tableRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instance.startActivity(new Intent(instance, BFBindUserActivity.class));
                finish();
            }
        });


        // 充值记录
        TableRow rechargeHisTb = (TableRow) findViewById(ResourceUtil.getId(instance, "bf_user_recharge"));
        rechargeHisTb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instance.startActivity(new Intent(instance, BFRechargeHistoryActivity.class));
                finish();
            }
        });

        // 账号信息
        TableRow userinfoTb = (TableRow) findViewById(ResourceUtil.getId(instance, "bf_user_notify"));
        userinfoTb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instance.startActivity(new Intent(instance, BFUserInfoActivity.class));
                finish();
            }
        });

        // 修改密码
        TableRow modifyPwd = (TableRow) findViewById(ResourceUtil.getId(instance, "bf_tr_modify_pass"));
        modifyPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instance.startActivity(new Intent(instance, BFModifyPwdActivity.class));
                finish();
            }
        });


        //-----------绑定界面内容

        //帐号输入框
        bindAcc = (EditTextWithDel) findViewById(ResourceUtil.getId(instance, "bind_name_et"));
        //密码输入框
        bindPwd = (EditTextWithDel) findViewById(ResourceUtil.getId(instance, "bind_pwd_et"));
        //确认密码输入框
        bindRePwd = (EditTextWithDel) findViewById(ResourceUtil.getId(instance, "bind_confirmpwd_et"));

        final Button confirmButton = (Button) findViewById(ResourceUtil.getId(instance, "bf_bindaccount_btn"));
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Inputs are trimmed first, so surrounding spaces neither count toward the minimum
                // lengths nor reach the server. Checks stop at the first failure with its toast:
                // account non-empty and at least 4 characters, password and confirmation each
                // non-empty and at least 6, then both equal. Example: account "abc" fails on
                // length even when the passwords match.
                String bindAccount = bindAcc.getText().toString().trim();
                String passWord = bindPwd.getText().toString().trim();
                String bindCongfirmPwd = bindRePwd.getText().toString().trim();
                int userId = userBean.getUserId();


                //绑定帐号输入判断
                if (bindAccount.equals("")) {

                    Toast.makeText(instance, ResourceUtil.getStringId(instance, "error_002_account_empty"), Toast.LENGTH_SHORT).show();
                } else if (bindAccount.length() < 4) {

                    Toast.makeText(instance, ResourceUtil.getStringId(instance, "error_004_account_length"), Toast.LENGTH_SHORT).show();
                } else if (passWord.equals("")) {

                    Toast.makeText(instance, ResourceUtil.getStringId(instance, "error_003_password_empty"), Toast.LENGTH_SHORT).show();
                } else if (passWord.length() < 6) {

                    Toast.makeText(instance, ResourceUtil.getStringId(instance, "error_005_password_length"), Toast.LENGTH_SHORT).show();
                } else if (bindCongfirmPwd.equals("")) {
                    Toast.makeText(instance, ResourceUtil.getStringId(instance, "error_003_password_empty"), Toast.LENGTH_SHORT).show();
                } else if (bindCongfirmPwd.length() < 6) {
                    // 检查密码的格式
                    Toast.makeText(instance, ResourceUtil.getStringId(instance, "error_005_password_length"), Toast.LENGTH_SHORT).show();
                } else if (!passWord.equals(bindCongfirmPwd)) {
                    Toast.makeText(instance,
                            ResourceUtil.getStringId(instance, "error_006_two_password_unlike"),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog stays until handler runs. The password sent is
                    // CryptogramUtil.encryptMD5 of the confirmation, which equals the password
                    // here, and the last argument is an empty string.
                    showMPdDialog();
                    SDKBFGamesManager.getInstance().getUserManager()
                            .bindAccount(userId, bindAcc.getText().toString().trim(),
                                    CryptogramUtil.encryptMD5(bindRePwd.getText().toString().trim()), "");
                }

            }
        });
    }

    /**
     * Messages are queued and handled on the UI thread, whichever thread called onFinished or
     * onFault.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissMPdDialog();
            switch (msg.what) {


                case ConstantUtil.HANDLER_SUCCESS: // 升级成功

                    // arg1 is 0 when the bound account is not in email format; only then is the
                    // guest form swapped for the normal menu and the shown name refreshed. The
                    // success toast appears either way.
                    if (msg.arg1 == 0) {
                        normalLL.setVisibility(View.VISIBLE);
                        guestLl.setVisibility(View.GONE);
                        userTx.setText(userBean.getUserName());
                    }
                    Toast.makeText(instance, "游客账号升级成功，请您记住您的账号", Toast.LENGTH_LONG).show();
                    break;

                case ConstantUtil.HANDLER_FAIL: // 升级失败

                    Toast.makeText(instance, "游客账号升级失败。", Toast.LENGTH_LONG)
                            .show();
                    break;
                default:
                    // Reached by HANDLER_NETWORK_ERROR from onFault, where arg1 is a string
                    // resource id.
                    Toast.makeText(instance, msg.arg1, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onFinished(int type, String data) {
        // 获取的数据
        LogUtil.d(TAG, data);

        try {
            Gson gson = new Gson();
            JSONObject jsonObj = new JSONObject(data);
            Message message = new Message();

            // With code 200, only FUNC_CODE_BIND_VISITOR replies are processed and posted; other
            // types post nothing.
            if (jsonObj.getInt("code") == 200) {

                if (type == ConstantUtil.FUNC_CODE_BIND_VISITOR) {
                    // 绑定
                    message.what = ConstantUtil.HANDLER_SUCCESS;
                    message.arg1 = 0;
                    // emailFormat sets arg1: for example "player01" leaves 0, while an
                    // email-shaped account sets 1.
                    if (StringUtil.emailFormat(bindAcc.getText().toString()))
                        message.arg1 = 1;
                    // The same JSON is parsed again with Gson to read the returned user data.
                    UserMsgBean userMsgBean = gson.fromJson(jsonObj.toString(),
                            UserMsgBean.class);
                    // This new bean is written to the local database. It takes the name typed in
                    // bindAcc and the trimmed confirmation password, the id and types from the
                    // server reply, and the current time as yyyy-MM-dd HH:mm:ss.
                    UserInfoBean user = new UserInfoBean();
                    user.setAppKey(gameBean.getAppKey());
                    user.setUserId(userMsgBean.getData().getUserId());
                    user.setUserName(bindAcc.getText().toString());
                    user.setUserPassword(bindRePwd.getText().toString().trim());
                    user.setUserType(userMsgBean.getData().getUserType());
                    user.setAccountType(userMsgBean.getData().getAccountType());
                    user.setEmail(userMsgBean.getData().getEmail());
                    user.setClientDate(DateUtil.getTimeStringFormat(new Date(),
                            "yyyy-MM-dd HH:mm:ss"));
                    // The user manager's bean is changed in place: password from the form, name
                    // from the server reply, and type set to USER_TYPE_NORMAL so later screens
                    // treat the user as non-guest.
                    SDKBFGamesManager.getInstance().getUserManager().getUserBean()
                            .setUserPassword(bindRePwd.getText().toString().trim());
                    SDKBFGamesManager.getInstance().getUserManager().getUserBean()
                            .setUserName(userMsgBean.getData().getUserName());
                    SDKBFGamesManager.getInstance().getUserManager().getUserBean()
                            .setUserType(ConstantUtil.USER_TYPE_NORMAL);
                    // insertOrUpdate is called with true. The game bar flags then mark the user as
                    // no longer a guest and request an update.
                    SDKBFGamesManager.getInstance().getDbHelper()
                            .insertOrUpdate(user, true);
                    SDKBFGamesManager.getInstance().getGameBarManager()
                            .setVistor(false);
                    SDKBFGamesManager.getInstance().getGameBarManager()
                            .setUpdate(true);

                    // Posted only after the bean, database and game-bar updates are done.
                    handler.sendMessage(message);

                }

            } else {
                message.what = ConstantUtil.HANDLER_FAIL;

                // Hint resource for the failure: bind-visitor replies use the already-bound
                // message, any other type the email-bind failure text. It is resolved to a
                // resource id in arg1.
                String hint = "hint_bind_email_fail";
                if (type == ConstantUtil.FUNC_CODE_BIND_VISITOR)
                    hint = "error_108_account_already_is_bound";
                message.arg1 = ResourceUtil.getStringId(instance, hint);
                handler.sendMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFault(int type, int data) {
        Message message = new Message();
        message.what = ConstantUtil.HANDLER_NETWORK_ERROR;
        message.arg1 = data;
        handler.sendMessage(message);
    }
}
