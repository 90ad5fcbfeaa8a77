/*
 * Runs the second step of password recovery: the user enters the code that was sent plus a new
 * password twice, and resetPass submits an MD5 digest of the password with that code. A
 * BFTimeCutDown thread reports to verHandler, which reads a non-negative message value as seconds
 * left and a negative one as the end, and keeps the resend button disabled until then. Replies to
 * both resend (forgetPwd) and reset arrive in onFinished, which turns them into messages for
 * handler with the request type in arg1. A successful reset shows a dialog that leads to the login
 * screen.
 */
package com.bf.sdk.account;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bf.sdk.api.callback.IDispatcherCallback;
import com.bf.sdk.baseview.BaseActivity;
import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.thread.BFTimeCutDown;
import com.bf.sdk.util.ConstantUtil;
import com.bf.sdk.util.LayoutUtil;
import com.bf.sdk.util.encrypt.CryptogramUtil;
import com.bf.sdk.util.string.LogUtil;
import com.bf.sdk.util.string.ResourceUtil;
import com.bf.sdk.widget.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码第二步界面
 */
public class BFforgetPwdVertifyActivity extends BaseActivity implements IDispatcherCallback {
    private static final String TAG = BFforgetPwdVertifyActivity.class.getName();

    // 布局内控件
    private Activity instance;
    private EditText vertifyCodeEt;
    private EditText pwdEt;
    private EditText rePwdEt;
    private Button reGetCodeBtn;
    private Button confirmBtn;

    // 倒计时
    private int lessTime = 120;
    /**
     * Read from the intent extra set by the first step (1 for email, 0 for phone), defaulting to
     * 0.
     */
    private int type;
    /**
     * The account name from the intent, sent again to forgetPwd whenever the user asks for a new
     * code.
     */
    private String userName;
    private Handler verHandler;
    private BFTimeCutDown cutDown;

    /**
     * Every message first closes the progress dialog; arg1 holds the request type, which separates
     * resend replies from reset replies.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissMPdDialog();
            switch (msg.what) {
                case ConstantUtil.HANDLER_SUCCESS:
                    // An arg1 equal to the forget-password type means a resend succeeded and only
                    // a toast is shown; any other type is treated as the reset reply.
                    if (msg.arg1 == ConstantUtil.FUNC_CODE_FORGET_PWD) {
                        Toast.makeText(instance,  instance.getString(ResourceUtil.getStringId(instance, "hint_send_to_email_success")),Toast.LENGTH_LONG).show();
                    } else {
                        initBackDialog("密码重置成功", "恭喜您，你的密码已经重置成功。",
                                "前往登录");
                    }
                    break;
                case ConstantUtil.HANDLER_FAIL:
                    if (msg.arg1 == ConstantUtil.FUNC_CODE_FORGET_PWD) {
                        String content = "";
                        // arg2 holds the server code: 105 and 106 are mapped, and any other code
                        // gives an empty toast.
                        if (msg.arg2 == 105) {
                            content = instance.getString(ResourceUtil.getStringId(instance, "error_105_account_inexistence"));
                        } else if (msg.arg2 == 106) {
                            content = instance.getString(ResourceUtil.getStringId(instance, "error_106"));
                        }
                        Toast.makeText(instance, content, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(instance, instance.getString(ResourceUtil.getStringId(instance, "hint_reset_pwd_fail")), Toast.LENGTH_SHORT).show();
                    }
                    break;

                // Handles HANDLER_NETWORK_ERROR from onFault and any other message kind.
                default:
                    Toast.makeText(instance, instance.getString(ResourceUtil.getStringId(instance, "error_net_not_connected")), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.instance = this;
        setContentView(ResourceUtil.getLayoutId(instance, "bf_modify_vertify_activity"));
        type = this.getIntent().getIntExtra("type", 0);
        userName = this.getIntent().getStringExtra("userName");
        initViews();
        initEvents();
        // 验证码倒计时的按钮显示
        verHandler = new Handler() {

            public void handleMessage(Message msg) {
                // A negative value ends the countdown: the button becomes clickable again and its
                // label and normal background are restored. Otherwise the value is seconds left;
                // for example, 57 is shown as 57 followed by the seconds suffix.
                if (msg.what < 0) {
                    reGetCodeBtn.setClickable(true);
                    reGetCodeBtn.setText(ResourceUtil.getStringId(instance, "ui_get_verification"));
                    reGetCodeBtn.setBackgroundResource(ResourceUtil.getDrawableId(instance, "get_var_normal"));
                } else {
                    reGetCodeBtn.setClickable(false);
                    reGetCodeBtn.setText(msg.what + getResources().getString(ResourceUtil.getStringId(instance, "ui_cutdown_sce")));
                }
            }
        };
        startThread();
        SDKBFGamesManager.addSDKListener(this);
    }

    @Override
    protected void initViews() {
        // LayoutUtil wires the close and back controls, and back returns to the first step.
        LayoutUtil.closeActivity(instance);
        LayoutUtil.backLastActivty(instance, BFforgetPwdActivity.class);
        LayoutUtil.setTitle(instance, "忘记密码");

        vertifyCodeEt = (EditText) findViewById(ResourceUtil.getId(instance, "bf_verfication_et")); // 验证码
        pwdEt = (EditText) findViewById(ResourceUtil.getId(instance, "bf_bind_pwd_et")); // 密码框
        rePwdEt = (EditText) findViewById(ResourceUtil.getId(instance, "bf_bind_pwd_again_et")); // 重复输入密码框
        reGetCodeBtn = (Button) findViewById(ResourceUtil.getId(instance, "bf_get_btn")); // 重新获取验证码
        confirmBtn = (Button) findViewById(ResourceUtil.getId(instance, "bf_password_btn")); // 密码确认按钮

    }

    private void initEvents() {
        vertifyCodeEt.getText().toString();

        reGetCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMPdDialog();
                // Set before startThread so the new countdown starts at 90, and the label shows 90
                // at once instead of waiting for the first tick.
                lessTime = 90;
                reGetCodeBtn.setClickable(false);
                reGetCodeBtn.setText(lessTime + getResources().getString(ResourceUtil.getStringId(instance, "ui_cutdown_sce")));
                reGetCodeBtn.setBackgroundResource(ResourceUtil.getDrawableId(instance, "get_var_pressed"));
                showMPdDialog();
                // A resend reuses forgetPwd with the intent's account name; its reply has the
                // forget-password type and ends in a toast.
                SDKBFGamesManager.getInstance().getUserManager().forgetPwd(userName);
                startThread();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = pwdEt.getText().toString();
                String confirmPwd = rePwdEt.getText().toString();
                // Only equality is checked, so two empty fields also pass.
                if (!pwd.equals(confirmPwd)) {
                    Toast.makeText(instance, ResourceUtil.getStringId(instance, "error_006_two_password_unlike"),
                            Toast.LENGTH_SHORT).show();
                } else {
                    showMPdDialog();
                    SDKBFGamesManager.getInstance().getUserManager()
                            .resetPass(CryptogramUtil.encryptMD5(rePwdEt.getText().toString()), vertifyCodeEt.getText().toString());
                }
            }
        });

    }

    /**
     * 启动倒计时线程
     */
    private void startThread() {
        // Each call replaces cutDown, so onDestroy reaches only the most recently started
        // countdown.
        cutDown = new BFTimeCutDown(lessTime, verHandler);
        cutDown.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupts the latest countdown thread when the screen is destroyed.
        cutDown.interrupt();
    }

    @Override
    public void onFinished(int type, String data) {
        try {
            JSONObject jsonObj = new JSONObject(data);
            Message message = new Message();
            int code = jsonObj.getInt("code");
            LogUtil.d(TAG, jsonObj.toString());
            // Any code other than 200 becomes HANDLER_FAIL with the code in arg2; the type goes
            // into arg1 in both cases.
            switch (code) {
                case 200:
                    message.arg1 = type;
                    message.what = ConstantUtil.HANDLER_SUCCESS;
                    break;
                default:
                    message.arg1 = type;
                    message.arg2 = code;
                    message.what = ConstantUtil.HANDLER_FAIL;
                    break;
            }
            handler.sendMessage(message);
        } catch (JSONException e) {
            // On a parse error nothing is posted, so the progress dialog stays open.
            e.printStackTrace();
        }

    }

    @Override
    public void onFault(int type, int data) {
        // The fault value goes into arg1, but handler's default branch shows only a generic toast.
        Message message = new Message();
        message.what = ConstantUtil.HANDLER_NETWORK_ERROR;
        message.arg1 = data;
        handler.sendMessage(message);
    }

    /**
     * 重置密码成功回退的提示对话框
     */
    private void initBackDialog(String title, String content, String psotiveBtn) {
        AlertDialog alertDialog = new AlertDialog(instance).builder();
        alertDialog.setTitle(title);
        alertDialog.setMsg(content);
        alertDialog.setPositiveButton(psotiveBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(BFLoginActivity.class);
                finish();

            }
        });
        alertDialog.show();

    }
}
