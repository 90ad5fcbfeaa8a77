/*
 * Auto-login screen that replays a saved login with the user name, password and types passed in
 * the launching Intent, then completes only when both the server answer and a 2-second minimum
 * display time have arrived. initViews starts the login, and the results come back through
 * onFinished or onFault. Those callbacks post messages to the handler, which records the outcome
 * in the isSuccess and isFail flags. The delayed -2 message sets isShowFinish, and every path ends
 * by posting -1. The -1 step acts only once both conditions hold, so whichever of the two arrives
 * last triggers the success or failure callbacks.
 */
package com.bf.sdk.account;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bf.sdk.api.BFGamesSDKApi;
import com.bf.sdk.api.callback.IDispatcherCallback;
import com.bf.sdk.api.callback.SwitchCallback;
import com.bf.sdk.baseview.BaseActivity;
import com.bf.sdk.bean.UserInfoBean;
import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.util.ConstantUtil;
import com.bf.sdk.util.LayoutUtil;
import com.bf.sdk.util.db.DBHelper;
import com.bf.sdk.util.encrypt.CryptogramUtil;
import com.bf.sdk.util.string.LogUtil;
import com.bf.sdk.util.string.ResourceUtil;
import com.bf.sdk.util.userinfo.UserUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the SDK dispatcher listener, so login responses reach onFinished or onFault on
 * this instance.
 */
public class BFAutoLoginActivity extends BaseActivity implements IDispatcherCallback
{

    public static final String TAG = BFAutoLoginActivity.class.getName();
    private Activity instance;
    /**
     * Becomes true only when the delayed -2 message is handled, which keeps the screen up for at
     * least 2000 ms before any result is acted on.
     */
    private boolean isShowFinish = false;
    /**
     * Both outcome flags stay false until a result message is handled, so a -1 step that runs
     * before then does nothing.
     */
    private boolean isSuccess = false;
    private boolean isFail = false;
    /**
     * Set by the switch button so that any -1 step still queued skips the login callbacks after
     * the user has left this flow.
     */
    private boolean switchUser = false;
    private Button switchAcc;
    /**
     * Holds the plain password from the Intent; only its MD5 goes to the login request, while the
     * plain value is passed to UserUtil.setUserInfo on success.
     */
    private String mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        instance = this;
        LayoutUtil.setFullScreen(instance);
        LayoutUtil.setConcentView(instance, "bf_account_login_auto",
                "bf_account_login_auto");
        // Must run before initViews, because initViews sends the login request whose results are
        // delivered to this listener.
        SDKBFGamesManager.addSDKListener(this);
        initViews();
        // -2 falls into the default case; for example, if the login answers at 500 ms, its -1 is
        // ignored, and at 2000 ms the default case sets isShowFinish and posts the -1 that
        // completes.
        handler.sendEmptyMessageDelayed(-2, 2000);
    }

    @Override
    protected void initViews()
    {
        switchAcc = (Button) findViewById(ResourceUtil.getId(instance,
                "btn_switch_account"));
        switchAcc.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Set before switching so the -1 step will not fire login callbacks for the
                // abandoned auto-login.
                switchUser = true;
                BFGamesSDKApi.switchAccount(new SwitchCallback()
                {

                    @Override
                    public void onSwitchAccount()
                    {
                        instance.startActivity(new Intent(instance,
                                BFLoginActivity.class));
                    }
                });
                SDKBFGamesManager.getInstance().getGameBarManager()
                        .setLogin(false);
                finish();
            }
        });
        Intent forwardIntent = getIntent();
        String userName = forwardIntent.getStringExtra("userName");
        mPassword = forwardIntent.getStringExtra("password");
        int accountType = forwardIntent.getIntExtra("accountType", 0);
        int userType = forwardIntent.getIntExtra("userType", 0);
        // A missing or empty password skips the request and opens the manual login screen instead;
        // the view setup below still runs on the finishing activity.
        if (mPassword != null && !mPassword.equals(""))
        {
            // accountType defaults to 0 when the extra is absent.
            SDKBFGamesManager
                    .getInstance()
                    .getUserManager()
                    .login(userName, CryptogramUtil.encryptMD5(mPassword),
                            accountType);
        }
        else
        {
            Intent intent = new Intent(instance, BFLoginActivity.class);
            instance.startActivity(intent);
            instance.finish();
        }
        TextView accoutTx = (TextView) findViewById(ResourceUtil.getId(
                instance, "txt_account"));
        TextView pwdTx = (TextView) findViewById(ResourceUtil.getId(instance,
                "txt_pwd_value"));
        LinearLayout layout = (LinearLayout) findViewById(ResourceUtil.getId(
                instance, "lin_password"));
        // Guests see their stored password on screen; for every other user type the password row
        // is hidden.
        if (userType == ConstantUtil.USER_TYPE_GUEST)
        {
            pwdTx.setText(mPassword);
            accoutTx.setText(userName);
        }
        else
        {
            accoutTx.setText(userName);
            layout.setVisibility(View.GONE);
        }

    }

    /**
     * Only login responses are acted on; other types are parsed and logged but ignored. A code of
     * 200 means success, and any other code is forwarded as arg1 of a HANDLER_FAIL message.
     */
    @Override
    public void onFinished(int type, String data)
    {
        try
        {
            JSONObject jsonObj = new JSONObject(data);
            LogUtil.d(TAG, jsonObj.toString());
            int code = jsonObj.getInt("code");
            Message message = new Message();
            if (type == ConstantUtil.FUNC_CODE_LOGIN)
            {
                if (code == 200)
                {
                    SDKBFGamesManager.getInstance().getDataAnalysis()
                            .onInitSuccess(instance);
                    // Records the time of this successful login in the "garnonor_account"
                    // preferences.
                    SharedPreferences settings = getSharedPreferences(
                            "garnonor_account", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putLong("loginDate", (new Date()).getTime());
                    editor.commit();
                    UserInfoBean user = UserUtil.setUserInfo(instance,
                            jsonObj, mPassword);
                    SDKBFGamesManager.getInstance().getUserManager()
                            .setUserBean(user);
                    SDKBFGamesManager.getInstance().getGameBarManager()
                            .setLogin(true);
                    // The game bar's visitor flag mirrors whether the account is a guest.
                    if (user.getUserType() == ConstantUtil.USER_TYPE_GUEST)
                    {
                        SDKBFGamesManager.getInstance().getGameBarManager()
                                .setVistor(true);
                    }
                    else
                    {
                        SDKBFGamesManager.getInstance().getGameBarManager()
                                .setVistor(false);
                    }
                    // Marks the account for update when neither an email nor a phone number is
                    // bound.
                    if (user.getEmail().equals("") && user.getPhoneNumber().equals(""))
                    {
                        SDKBFGamesManager.getInstance().getGameBarManager()
                                .setUpdate(true);
                    }
                    else
                    {
                        SDKBFGamesManager.getInstance().getGameBarManager()
                                .setUpdate(false);
                    }
                    DBHelper dbHelper = SDKBFGamesManager.getInstance()
                            .getDbHelper();
                    // The existence check picks update versus insert, so a user id already stored
                    // is not inserted again.
                    boolean isUpdate = dbHelper.queryExistUserByUserId(user
                            .getUserId());
                    dbHelper.insertOrUpdate(user, isUpdate);
                    // Posted only after the user bean is stored, because the -1 step reads it back
                    // for the token and user type.
                    handler.sendEmptyMessage(ConstantUtil.HANDLER_SUCCESS);
                }
                else
                {
                    SDKBFGamesManager.getInstance().getDataAnalysis()
                            .onLoginFail(instance);
                    message.what = ConstantUtil.HANDLER_FAIL;
                    message.arg1 = code;
                    handler.sendMessage(message);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // A malformed login response becomes HANDLER_FAIL with arg1 left at 0, which the
            // handler treats like any code other than the wrong-password code.
            if (type == ConstantUtil.FUNC_CODE_LOGIN)
            {
                handler.sendEmptyMessage(ConstantUtil.HANDLER_FAIL);
            }
        }
    }

    /**
     * Every fault is treated as a network error, whatever its type; data is carried in arg1 and
     * later shown as a string resource id.
     */
    @Override
    public void onFault(int type, int data)
    {
        Message message = new Message();
        message.what = ConstantUtil.HANDLER_NETWORK_ERROR;
        message.arg1 = data;
        handler.sendMessage(message);
    }

    // 执行handler操作
    Handler handler = new Handler()
    {
        public void handleMessage(android.os.Message msg)
        {
            switch (msg.what)
            {
                case ConstantUtil.HANDLER_SUCCESS:
                    isSuccess = true;
                    isFail = false;
                    // Completion is deferred to the -1 step, which waits for the minimum display
                    // time.
                    handler.sendEmptyMessage(-1);
                    break;
                case ConstantUtil.HANDLER_FAIL:
                    isSuccess = false;
                    isFail = true;
                    handler.sendEmptyMessage(-1);
                    int result = ResourceUtil.getStringId(instance,
                            "error_102_account_password_error");
                    // Only the wrong-password code gets its specific text; every other code,
                    // including 0 from a parse failure, shows the unknown-error text.
                    if (msg.arg1 != ConstantUtil.LOGIN_ACCOUNT_PWD_WRONG)
                    {
                        result = ResourceUtil.getStringId(instance,
                                "error_000_unknown_error");
                    }
                    Toast.makeText(instance, result,
                            Toast.LENGTH_SHORT).show();
                    break;
                case ConstantUtil.HANDLER_NETWORK_ERROR:
                    isSuccess = false;
                    isFail = true;
                    // arg1 is the value from onFault, passed to Toast as a string resource id.
                    Toast.makeText(instance, msg.arg1,
                            Toast.LENGTH_SHORT).show();
                    handler.sendEmptyMessage(-1);
                    break;
                // Checkpoint reached after each result and after the delay; it completes only when
                // isShowFinish is set, the user has not switched, and a result flag is set.
                case -1:
                    if (isShowFinish && !switchUser)
                    {
                        if (isSuccess)
                        {
                            SDKBFGamesManager.getInstance().getLoginSuccessView().show();
                            SDKBFGamesManager.getInstance().showFloat();
                            BFAutoLoginActivity.this.finish();
                            UserInfoBean userInfo = SDKBFGamesManager.getInstance().getUserManager().getUserBean();
                            // 执行登陆成功回调
                            SDKBFGamesManager.getInstance().getSdkManager().getLoginCallBack().loginSuccess(userInfo.getToken());
                            if(userInfo.getUserType() == ConstantUtil.USER_TYPE_NORMAL)
                            {
                                // 正式用户登陆成功界面
                                Toast.makeText(instance, instance.getString(ResourceUtil.getStringId(instance,"hint_login_normal")),Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                //游客登陆成功界面
                                Toast.makeText(instance, instance.getString(ResourceUtil.getStringId(instance,"hint_guest_login")),Toast.LENGTH_SHORT).show();
                            }
                        }
                        // On failure the manual login screen is reopened with the same login
                        // callback before the failure is reported.
                        if (isFail)
                        {
                            SDKBFGamesManager.getInstance().showLogin(SDKBFGamesManager.getInstance().getSdkManager().getLoginCallBack());
                            // 执行登陆失败回调
                            SDKBFGamesManager.getInstance().getSdkManager().getLoginCallBack().loginFail();
                            BFAutoLoginActivity.this.finish();
                        }
                    }
                    break;
                // Handles the -2 delay message posted in onCreate.
                default:
                    isShowFinish = true;
                    handler.sendEmptyMessage(-1);
                    break;
            }
        }
    };
}
