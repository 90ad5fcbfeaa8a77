/*
 * Shows account details for the current user. The device id comes from the device; the user name,
 * user id and registration time come from a server request made in initViews. The reply reaches
 * onFinished or onFault, which post a Message to handler so the text views are filled on the UI
 * thread. A non-200 code, unparseable data or a network fault each end in a toast.
 */
package com.bf.sdk.userinfo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.bf.sdk.api.callback.IDispatcherCallback;
import com.bf.sdk.baseview.BaseActivity;
import com.bf.sdk.bean.UserInfoBean;
import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.util.ConstantUtil;
import com.garnonor.integrate.util.DeviceUtil;
import com.bf.sdk.util.LayoutUtil;
import com.bf.sdk.util.string.LogUtil;
import com.bf.sdk.util.string.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 用户信息界面
 */
public class BFUserInfoActivity extends BaseActivity implements IDispatcherCallback {

    public static String TAG = BFUserInfoActivity.class.getName();

    private Activity instance;

    // 用户名
    TextView userName;

    // 用户ID
    TextView userId;

    // 注册日期
    TextView registerDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = BFUserInfoActivity.this;

        // 设置全屏
        LayoutUtil.setFullScreen(instance);

        // 设置内容视图
        LayoutUtil.setConcentView(instance, "bf_userinfo_activity", "bf_userinfo_activity_por");

        // Registered before initViews because initViews sends the user-info request whose reply
        // must reach onFinished.
        SDKBFGamesManager.addSDKListener(this);

        // 初始化界面
        initViews();

        SDKBFGamesManager.getInstance().dismissFloat();

        LayoutUtil.closeActivity(instance);

        LayoutUtil.backLastActivty(instance, BFUserCenterActivity.class);

        // 设置标题
        LayoutUtil.setTitle(instance, "用户信息");
    }

    @Override
    protected void initViews() {

        // Only the user id is read from the local bean; the displayed name and id come from the
        // server reply.
        UserInfoBean userInfoBean = SDKBFGamesManager.getInstance().getUserManager().getUserBean();

        // 获取用户名
        userName = (TextView) findViewById(ResourceUtil.getId(instance, "bf_acc_tx_value"));
        // 获取用户ID
        userId = (TextView) findViewById(ResourceUtil.getId(instance, "bf_userId_tx_value"));
        // 注册日期
        registerDate = (TextView) findViewById(ResourceUtil.getId(instance, "bf_reg_tx_value"));
        // 设备ID
        TextView deviceId = (TextView) findViewById(ResourceUtil.getId(instance, "bf_divice_tx_value"));

        deviceId.setText(DeviceUtil.getDeviceId(instance));

        // The reply is later read for data.createTime, data.userId and data.userName.
        SDKBFGamesManager.getInstance().getUserManager().getUserInfo(userInfoBean.getUserId());
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ConstantUtil.HANDLER_SUCCESS:
                    // 显示获取的用户数据
                    JSONObject jsonObj = (JSONObject) msg.obj;
                    try {
                        // A missing field throws JSONException, and the handler sends HANDLER_FAIL
                        // to itself so the failure toast shows. Views set before the missing field
                        // keep their new text.
                        String date = jsonObj.getJSONObject("data").getString("createTime");
                        // 设置注册时间
                        registerDate.setText(date);
                        // 设置用户ID
                        userId.setText(jsonObj.getJSONObject("data").getString("userId"));
                        // 设置用户名
                        userName.setText(jsonObj.getJSONObject("data").getString("userName"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(ConstantUtil.HANDLER_FAIL);
                    }
                    break;
                case ConstantUtil.HANDLER_FAIL:
                    Toast.makeText(instance, "获取用户数据失败！", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    // Covers HANDLER_NETWORK_ERROR from onFault; arg1 is ignored and a fixed
                    // not-connected message is shown.
                    Toast.makeText(instance, instance.getString(ResourceUtil.getStringId(instance, "error_net_not_connected")), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onFinished(int type, String data) {
        try {
            JSONObject jsonObj = new JSONObject(data);
            LogUtil.d(TAG, jsonObj.toString());
            // Only code 200 is success; the whole JSONObject is passed on in msg.obj.
            if (jsonObj.getInt("code") == 200) {
                Message message = new Message();
                message.what = ConstantUtil.HANDLER_SUCCESS;
                message.obj = jsonObj;
                handler.sendMessage(message);
            } else {
                handler.sendEmptyMessage(ConstantUtil.HANDLER_FAIL);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable data ends in HANDLER_FAIL, the same as a non-200 code.
            handler.sendEmptyMessage(ConstantUtil.HANDLER_FAIL);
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
