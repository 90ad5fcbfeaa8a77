/*
 * Screen for binding a phone number or an email address to the logged-in user, switching between
 * the two through the type field. initViews fills the titles, hints and input type for the current
 * mode, and runs again whenever the user taps the switch link. The next button checks the input,
 * opens a progress dialog and asks the user manager either for a verification code (phone) or to
 * bind the email. Results arrive in onFinished and onFault, which turn them into Messages for
 * handler; handleMessage closes the dialog and then opens the confirm screen, shows a success
 * dialog or shows a toast.
 */
package com.bf.sdk.userinfo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bf.sdk.api.callback.IDispatcherCallback;
import com.bf.sdk.baseview.BaseActivity;
import com.bf.sdk.bean.UserMsgBean;
import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.util.ConstantUtil;
import com.bf.sdk.util.LayoutUtil;
import com.bf.sdk.util.string.LogUtil;
import com.bf.sdk.util.string.ResourceUtil;
import com.bf.sdk.util.string.StringUtil;
import com.bf.sdk.widget.AlertDialog;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class BFBindUserActivity extends BaseActivity implements IDispatcherCallback {

    public static String TAG=BFBindUserActivity.class.getName();

    private Activity instance;
    /**
     * 用户邮箱用户名框变量
     */
    private EditText bindEmailEx;

    private Button nextButton;
    private String bindEmail;
    private String bindPhone;

    /**
     * Current mode: 0 binds a phone number (numeric input, mobile-number check, verification code)
     * and 1 binds an email; the switch link flips it and rebuilds the views.
     */
    private int type=0;

    /**
     * Last trimmed input from the next button; after a verification code is sent it is passed to
     * the confirm screen as phoneNumber.
     */
    private String email;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        LayoutUtil.setFullScreen(instance);
        LayoutUtil.setConcentView(instance, "bf_bindphone_one_activity",
                "bf_bindphone_one_activity_por");
        initViews();
        // Hides the floating toolbar while this screen is open; the bind-email success dialog
        // shows it again on confirm.
        SDKBFGamesManager.getInstance().dismissFloat();
        // Registers this activity so onFinished and onFault receive the request replies.
        SDKBFGamesManager.addSDKListener(this);
    }

    @Override
    protected void initViews() {
        LayoutUtil.setTitle(instance, "绑定账号");
        LayoutUtil.backLastActivty(instance, BFUserCenterActivity.class);
        LayoutUtil.closeActivity(instance);
        bindEmailEx = (EditText) findViewById(ResourceUtil.getId(instance,
                "bf_bind_pwd_et"));
        bindEmailEx.setTypeface(Typeface.DEFAULT);
        nextButton = (Button) findViewById(ResourceUtil.getId(instance,
                "bf_bind_btn"));
        LinearLayout layout= (LinearLayout) findViewById(ResourceUtil.getId(instance, "email_layout"));
        TextView txt_email= (TextView) findViewById(ResourceUtil.getId(instance,"text_email"));
        txt_email.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        txt_email.getPaint().setAntiAlias(true);
        // The switch link offers the other mode and appears only while bindEmail (phone mode) or
        // bindPhone (email mode) is null or empty; otherwise the whole email_layout row is hidden.
        if(type==0){
            if(bindEmail==null||bindEmail.equals("")){
                txt_email.setText("邮箱");
                txt_email.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type=1;
                        initViews();
                    }
                });
            }else{
                layout.setVisibility(View.GONE);
            }
        }else {
            if(bindPhone==null||bindPhone.equals("")){
                txt_email.setText("手机");
                txt_email.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type=0;
                        initViews();
                    }
                });
            }else{
                layout.setVisibility(View.GONE);
            }
        }
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(ResourceUtil
                .getId(instance, "bf_garnonor_login"));
        // Tapping the background hides the soft keyboard for the focused view; with nothing
        // focused there is nothing to hide.
        relativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getCurrentFocus() != null) {
                    IBinder token = getCurrentFocus().getWindowToken();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(token,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        TextView vBindTitleTv = (TextView)findViewById(ResourceUtil.getId(instance,"bind_email_pwd_tx"));
        TextView vBindDesTv = (TextView)findViewById(ResourceUtil.getId(instance,"bind_phone_dex_tx"));
        // Hints reflect what is already bound: an empty phone number (or email) on the user bean
        // shows the input prompt, otherwise the value formatted by StringUtil.
        if(type==0){
            vBindTitleTv.setText(ResourceUtil.getStringId(instance,"ui_bind_email_hint_3"));
            vBindDesTv.setText(ResourceUtil.getStringId(instance,"ui_bind_email_hint_4"));
            if(SDKBFGamesManager.getInstance().getUserManager().getUserBean().getPhoneNumber().equals("")){
                bindEmailEx.setHint(ResourceUtil.getStringId(instance,"ui_bind_input_phone"));
            }else{
                bindEmailEx.setHint("您已经绑定手机:"+ StringUtil.formatPhone(SDKBFGamesManager.getInstance().getUserManager().getUserBean().getPhoneNumber()));
            }
        }else {
            vBindTitleTv.setText(ResourceUtil.getStringId(instance,"ui_bind_email_hint_5"));
            vBindDesTv.setText(ResourceUtil.getStringId(instance,"ui_bind_email_hint_6"));
            if(SDKBFGamesManager.getInstance().getUserManager().getUserBean().getEmail().equals("")){
                bindEmailEx.setHint(ResourceUtil.getStringId(instance,"ui_bind_input_email"));
            }else {
                bindEmailEx.setHint("您已经绑定邮箱:"+StringUtil.formatEmail(SDKBFGamesManager.getInstance().getUserManager().getUserBean().getEmail()));
            }

        }

        if(type==0){
            // Phone mode gets a numeric keyboard and email mode a text keyboard for web email
            // addresses.
            bindEmailEx.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }else {
            bindEmailEx.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
        }
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                email = bindEmailEx.getText().toString().trim();
                // Empty input after trimming only shows the mode's prompt; no request is sent.
                if (email.equals("")) {
                    if(type==0){
                        Toast.makeText(instance,
                                ResourceUtil.getStringId(instance,
                                        "ui_bind_input_phone"), Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(instance,
                                ResourceUtil.getStringId(instance,
                                        "ui_bind_input_email"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    int uid = SDKBFGamesManager.getInstance().getUserManager()
                            .getUserBean().getUserId();
                    // A request is sent only after the format check passes; the progress dialog
                    // opened here is closed by handler when any reply arrives.
                    if(type==0){
                        if(StringUtil.isMobileNO(email)){
                            showMPdDialog();
                            SDKBFGamesManager.getInstance().getUserManager().getVerificationCode(uid,type,email,1);
                        }else{
                            Toast.makeText(instance,ResourceUtil.getStringId(instance,
                                    "ui_input_phone_err"), Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        if(StringUtil.emailFormat(email)){
                            showMPdDialog();
                            SDKBFGamesManager.getInstance().getUserManager()
                                    .bindEmail(uid, email);
                        }else {
                            Toast.makeText(instance,ResourceUtil.getStringId(instance,
                                    "ui_input_email_err"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Created on the main thread along with the activity, so replies relayed from onFinished and
     * onFault are handled there; every message first closes the progress dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissMPdDialog();
            switch (msg.what) {
                case ConstantUtil.HANDLER_SUCCESS:
                    // arg1 1 comes from a successful verification-code request; the confirm screen
                    // receives the entered number and the current mode.
                    if(msg.arg1==1){
                        Bundle bundle=new Bundle();
                        bundle.putString("phoneNumber",email);
                        bundle.putInt("type",type);
                        startActivity(BFBindUserConfirmActivity.class,bundle);
                    }else {
                        // Any other arg1 under HANDLER_SUCCESS shows a dialog naming the formatted
                        // address; confirming closes this screen and shows the game bar again.
                        new AlertDialog(instance)
                                .builder()
                                .setTitle(instance.getString(ResourceUtil.getStringId(instance, "hint_bind_email_success") ))
                                .setMsg(instance.getString(ResourceUtil.getStringId(instance, "hint_already_send_email_1")) + "【"+ StringUtil.formatEmail(bindEmailEx.getText().toString().trim()) + "】"+
                                        instance.getString(ResourceUtil.getStringId(instance, "hint_already_send_email_2")))
                                .setNegativeButton(instance.getString(ResourceUtil.getStringId(instance, "alert_button_confirm")), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        finish();
                                        SDKBFGamesManager.getInstance().getGameBarManager().show();
                                    }
                                }).show();
                    }
                    break;
                case ConstantUtil.HANDLER_FAIL:
                    // arg1 3 marks result code 23 and is dropped without a toast; other failures
                    // carry the server's error_msg in obj.
                    if(msg.arg1!=3) {
                        Toast.makeText(instance, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    // Any other what value shows arg1 through the int overload of Toast.makeText,
                    // which treats it as a string resource id.
                    Toast.makeText(instance, msg.arg1, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onFinished(int requestType, String response) {
        LogUtil.d(TAG,response);
        try {
            Gson gson = new Gson();
            JSONObject jsonObj = new JSONObject(response);
            int resultCode = jsonObj.getInt("code");
            Message message= new Message();
            if (resultCode == 200) {
                if (requestType == ConstantUtil.FUNC_CODE_GET_VERIFICATION) {
                    message.what = ConstantUtil.HANDLER_SUCCESS;
                    message.arg1 = 1;
                }else if(requestType==ConstantUtil.FUNC_CODE_BIND_EMAIL){
                    message.what=0;
                    message.arg1=2;
                    // The bound email from the reply goes into the in-memory user bean and into
                    // the local database, keyed by user id and the app id parsed as an int, and
                    // setUpdate(false) is set on the game bar manager.
                    UserMsgBean userMsgBean = gson.fromJson(jsonObj.toString(), UserMsgBean.class);
                    SDKBFGamesManager.getInstance().getUserManager().getUserBean()
                            .setEmail(userMsgBean.getData().getEmail());
                    SDKBFGamesManager.getInstance().getGameBarManager().setUpdate(false);
                    SDKBFGamesManager.getInstance().getDbHelper().updateUserEmail(userMsgBean.getData().getEmail(),userMsgBean
                            .getData().getUserId(),Integer.parseInt(SDKBFGamesManager.getInstance().getPropertiesBean().getAppId()));
                }
                handler.sendMessage(message);
            } else {
                message.what = ConstantUtil.HANDLER_FAIL;
                // Code 23 gets arg1 3 so handleMessage shows nothing; any other code carries
                // error_msg, and a reply without error_msg throws JSONException and lands in the
                // catch.
                if (resultCode == 23) {
                    message.arg1 = 3;
                }else {
                    message.arg1 = 4;
                    message.obj = jsonObj.getString("error_msg");
                }
                handler.sendMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable JSON or a missing code sends what 2, with the unknown-error string
            // resource id in arg1 for the toast path that reads arg1 as a resource id.
            handler.sendMessage(handler.obtainMessage(2, ResourceUtil.getStringId(instance, "error_000_unknown_error"), 0));
        }
    }

    @Override
    public void onFault(int requestType, int data) {
        // The fault code is forwarded unchanged in arg1 under HANDLER_NETWORK_ERROR; no response
        // is parsed.
        Message message = new Message();
        message.what = ConstantUtil.HANDLER_NETWORK_ERROR;
        message.arg1 = data;
        handler.sendMessage(message);
    }
}
