/*
 * Runs the first step of password recovery. The user enters an account name and answers a locally
 * drawn image captcha; if the captcha matches, the name goes to the user manager's forgetPwd
 * request. The activity registers itself as an SDK listener, so the reply arrives in onFinished or
 * onFault, which only parse it and post a message to handler. handler does the UI work: on success
 * it shows a dialog naming the masked email or phone the code went to. That dialog's button opens
 * the verification screen with a type flag and the account name.
 */
package com.bf.sdk.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bf.sdk.api.callback.IDispatcherCallback;
import com.bf.sdk.baseview.BaseActivity;
import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.util.ConstantUtil;
import com.bf.sdk.util.LayoutUtil;
import com.bf.sdk.util.encrypt.Code;
import com.bf.sdk.util.string.LogUtil;
import com.bf.sdk.util.string.ResourceUtil;
import com.bf.sdk.util.string.StringUtil;
import com.bf.sdk.widget.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码界面
 */
public class BFforgetPwdActivity extends BaseActivity implements IDispatcherCallback {
    public static final String TAG = BFforgetPwdActivity.class.getName();
    // 布局内的控件
    private BFforgetPwdActivity instance;
    private EditText accountEt;
    private EditText vertifyCodeEt;
    private ImageView vertifyCode;
    private Button nextButton;
    /**
     * Read once in initViews, before the user can type; the request and the dialog both read
     * accountEt again at click time instead.
     */
    private String userName;
    /**
     * forgetBindEmail and bindPhoneNumber are set in onFinished before HANDLER_SUCCESS is posted,
     * and handler reads them; an empty bindPhoneNumber selects the email path.
     */
    private String forgetBindEmail;
    private String bindPhoneNumber;

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the activity and runs these branches there. Every message first closes the
     * progress dialog opened by the next button.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissMPdDialog();
            switch (msg.what) {
                case ConstantUtil.HANDLER_SUCCESS:
                    // Avoids attaching a dialog to an activity that is already closing.
                    if (!isFinishing()) {
                        // An empty phone number selects the email wording and passes type 1 to the
                        // next screen; any phone number selects the phone wording and type 0.
                        if (bindPhoneNumber.equals("")) {
                            initBackDialog(instance.getString(ResourceUtil.getStringId(instance, "hint_send_to_email_success")),
                                    instance.getString(ResourceUtil.getStringId(instance, "details_already_send_email_1"))+ "【" + forgetBindEmail + "】" + instance.getString(ResourceUtil.getStringId(instance, "details_already_send_email_2")),
                                    instance.getString(ResourceUtil.getStringId(instance, "alert_button_confirm")),
                                    1);
                        } else {
                            initBackDialog(instance.getString(ResourceUtil.getStringId(instance, "hint_send_to_email_success")),
                                    instance.getString(ResourceUtil.getStringId(instance, "details_already_send_phone_1"))+ "【" + bindPhoneNumber + "】" + instance.getString(ResourceUtil.getStringId(instance, "details_already_send_phone_2")),
                                    instance.getString(ResourceUtil.getStringId(instance, "alert_button_confirm")),
                                    0);
                        }

                    }
                    break;
                case ConstantUtil.HANDLER_FAIL:
                    String content = "";
                    // arg1 carries the server code: 105 and 106 each get their own message, and
                    // any other code leaves content empty, so the dialog shows only its title.
                    if (msg.arg1 == 105) {
                        content = instance.getString(ResourceUtil.getStringId(instance, "error_105_account_inexistence"));
                    } else if (msg.arg1 == 106) {
                        content = instance.getString(ResourceUtil.getStringId(instance, "error_106"));
                    }
                    if (!isFinishing()) {
                        new AlertDialog(instance).builder().setTitle(instance.getString(ResourceUtil.getStringId(instance, "hint_send_to_email_fail"))).setMsg(content).setNegativeButton(instance.getString(ResourceUtil.getStringId(instance, "alert_button_confirm")), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    }
                    break;
                // Reached by HANDLER_NETWORK_ERROR from onFault and by any other message kind, and
                // shows a generic not-connected toast.
                default:
                    Toast.makeText(instance, instance.getString(ResourceUtil.getStringId(instance, "error_net_not_connected")), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        LayoutUtil.setFullScreen(instance);
        LayoutUtil.setConcentView(instance, "bf_forget_pwd_activity", "bf_forget_pwd_activity");
        // 初始化布局中的控件
        initViews();
        // 注销游戏内浮标
        SDKBFGamesManager.getInstance().dismissFloat();
        // Registering here is what lets forgetPwd results reach onFinished and onFault on this
        // activity.
        SDKBFGamesManager.addSDKListener(this);
    }

    @Override
    protected void initViews() {
        LayoutUtil.setTitle(instance, "忘记密码");
        // 去掉返回按钮
        LayoutUtil.hideBackButtn(instance);
        // 关闭按钮
        View closeImt = instance.findViewById(ResourceUtil.getId(instance, "bf_close_btn"));
        closeImt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button finishes this screen and opens the login screen, rather than
                // only going back.
                instance.finish();
                startActivity(BFLoginActivity.class);
            }
        });
        vertifyCode = (ImageView) findViewById(ResourceUtil.getId(instance, "vertify_code"));
        nextButton = (Button) findViewById(ResourceUtil.getId(instance, "bf_next_btn"));
        accountEt = (EditText) findViewById(ResourceUtil.getId(instance, "bf_username_et"));
        userName = accountEt.getText().toString().trim();
        vertifyCodeEt = (EditText) findViewById(ResourceUtil.getId(instance, "bf_code_et"));
        // A fresh captcha bitmap is drawn at start and on each refresh; the next button checks the
        // input against Code.getInstance().getCode().
        vertifyCode.setImageBitmap(Code.getInstance().createBitmap());
        ImageView freshCode = (ImageView) findViewById(ResourceUtil.getId(instance, "refresh_code"));
        // 刷新验证码
        freshCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vertifyCode.setImageBitmap(Code.getInstance().createBitmap());
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed and compared case-insensitively; on a mismatch no request
                // is sent and no progress dialog is shown.
                if (!vertifyCodeEt.getText().toString().trim().equalsIgnoreCase(Code.getInstance().getCode())) {
                    Toast.makeText(instance, ResourceUtil.getStringId(instance, "ui_input_captcha_err"), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The progress dialog stays up until handler receives a result message.
                showMPdDialog();
                SDKBFGamesManager.getInstance().getUserManager().forgetPwd(accountEt.getText().toString().trim());
            }

        });

    }

    @Override
    public void onFinished(int type, String data) {
        try {
            JSONObject jsonObj = new JSONObject(data);
            // code is read before type is checked; a reply without an integer code throws
            // JSONException, which is only printed, so nothing reaches handler and the progress
            // dialog stays open.
            int code = jsonObj.getInt("code");
            LogUtil.d(TAG, "jsonObj ::::::: " + jsonObj);
            switch (type) {
                // Only forget-password replies are handled here; other types fall through and are
                // ignored.
                case ConstantUtil.FUNC_CODE_FORGET_PWD:
                    if (code == 200) {
                        // On 200, data must contain both email and phoneNumber, or getString
                        // throws and the same JSONException path applies.
                        String email = jsonObj.getJSONObject("data").getString("email");
                        String phoneNumber = jsonObj.getJSONObject("data").getString("phoneNumber");

                        // The email is always masked, but the phone only when non-empty, so that
                        // the empty string can still mark the email path in handler.
                        forgetBindEmail = StringUtil.formatEmail(email);
                        bindPhoneNumber = phoneNumber;
                        if(!bindPhoneNumber.equals("")) {
                            bindPhoneNumber = StringUtil.formatPhone(phoneNumber);
                        }
                        handler.sendEmptyMessage(ConstantUtil.HANDLER_SUCCESS);
                    } else {
                        // Failure carries the server code in arg1; for example, code 105 leads
                        // handler to the account-inexistence message.
                        Message message = new Message();
                        message.what = ConstantUtil.HANDLER_FAIL;
                        message.arg1 = code;
                        handler.sendMessage(message);
                    }
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFault(int type, int data) {
        // The fault value is placed in arg1, but handler's default branch does not read it.
        Message message = new Message();
        message.what = ConstantUtil.HANDLER_NETWORK_ERROR;
        message.arg1 = data;
        handler.sendMessage(message);
    }

    /**
     * Builds the success dialog. Its positive button starts the verification activity with a
     * Bundle holding type and userName, then finishes this activity so this step leaves the back
     * stack.
     */
    private void initBackDialog(String title, String content, String psotiveBtn, int type) {
        AlertDialog alertDialog = new AlertDialog(instance).builder();
        alertDialog.setTitle(title);
        alertDialog.setMsg(content);
        alertDialog.setPositiveButton(psotiveBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                // Read from the field at click time, so it matches what was sent to forgetPwd
                // unless the user has edited it since.
                bundle.putString("userName", accountEt.getText().toString().trim());
                startActivity(BFforgetPwdVertifyActivity.class, bundle);
                instance.finish();

            }
        });
        alertDialog.show();
    }

}
