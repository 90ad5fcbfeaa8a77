/*
 * Acts as the game-facing entry point: a lazily created singleton holding the host activity, the
 * loaded config, the login result and a listener manager. Each public call stores the game's
 * callback in that manager before handing work to the user, pay or share component. initSDK must
 * come first, since it creates the listener manager and loads the config that later calls read. It
 * then runs a server version check that offers a download, reports initFail, or continues into
 * user-component init. Payment can start at newPay, which places a server order and on success
 * calls pay; pay keeps the parameters in tempParams and asks for pay ways with mHandler, whose
 * reply picks the web-view or component pay path. Lifecycle methods only forward to an optional
 * activity listener.
 */
package com.garnonor.integrate.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.garnonor.integrate.ComponentFactory;
import com.garnonor.integrate.adapter.ActivityListenerAdapter;
import com.garnonor.integrate.bean.InviteParams;
import com.garnonor.integrate.bean.LoginResult;
import com.garnonor.integrate.bean.PariseParams;
import com.garnonor.integrate.bean.PayParams;
import com.garnonor.integrate.bean.SDKConfigData;
import com.garnonor.integrate.bean.ShareParams;
import com.garnonor.integrate.bean.SubmitExtraDataParams;
import com.garnonor.integrate.callback.GameAntiAddictionCallBack;
import com.garnonor.integrate.callback.GameExitCallBack;
import com.garnonor.integrate.callback.GameInitCallBack;
import com.garnonor.integrate.callback.GameInviteCallBack;
import com.garnonor.integrate.callback.GameLoginCallBack;
import com.garnonor.integrate.callback.GameNewPayCallBack;
import com.garnonor.integrate.callback.GamePariseCallBack;
import com.garnonor.integrate.callback.GamePayCallBack;
import com.garnonor.integrate.callback.GameSetDataBack;
import com.garnonor.integrate.callback.GameShareCallBack;
import com.garnonor.integrate.callback.GameSubmitDataCallBack;
import com.garnonor.integrate.callback.IActivityListener;
import com.garnonor.integrate.callback.SDKSwitchCallBack;
import com.garnonor.integrate.helper.PayManager;
import com.garnonor.integrate.manager.GarnonorPayComponent;
import com.garnonor.integrate.manager.GarnonorShareComponent;
import com.garnonor.integrate.manager.GarnonorUserComponent;
import com.garnonor.integrate.manager.SDKListenerManager;
import com.garnonor.integrate.network.DownloadUtil;
import com.garnonor.integrate.network.HttpConnectionUtil;
import com.garnonor.integrate.pay.GarnonorPayWebViewActivity;
import com.garnonor.integrate.util.ChannelUtil;
import com.garnonor.integrate.util.ConstantUtil;
import com.bf.sdk.util.encrypt.CryptogramUtil;
import com.garnonor.integrate.util.DateUtil;
import com.garnonor.integrate.util.DeviceUtil;
import com.garnonor.integrate.util.NetWorkUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKGarnonor {
    private Application mApplication;
    private static SDKGarnonor instance;
    /**
     * 游戏主类Activity
     */
    private Activity context;
    /**
     * 登录后返回的数据
     */
    private LoginResult loginResult;
    /**
     * sdk配置参数
     */
    private SDKConfigData channelInfo;
    /**
     * 生命周期回调
     */
    private IActivityListener activityCallback;

    /**
     * 各前台接口回调
     */
    private SDKListenerManager listenerManager;

    /**
     * 临时保存充值参数
     */
    private PayParams tempParams;

    /**
     * 接收充值方式结果
     */
    final Handler mHandler = new MessageHandler();


    /**
     * Null until setLoginResult is called; newPay reads getUserId from it with no null check, so
     * login must have finished before an order is placed.
     */
    public LoginResult getLoginResult() {
        return loginResult;
    }

    public void setLoginResult(LoginResult loginResult) {
        this.loginResult = loginResult;
    }


    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static SDKGarnonor getInstance() {
        if (instance == null) {
            instance = new SDKGarnonor();
        }
        return instance;
    }

    /**
     * 初始化的时候将游戏的Application传入给sdk以便支持多dex的application
     *
     * @param application
     */
    public void setApplication(Application application) {
        mApplication = application;
    }

    /**
     * 初始化sdk
     *
     * @param context      游戏Activity主类
     * @param gameVersion  游戏版本号
     * @param initCallBack 初始化回调事件
     */
    public void initSDK(final Activity context, final String gameVersion, final GameInitCallBack initCallBack) {
        // Order matters: the listener manager must exist before any callback setter runs, and
        // every other public method that registers a callback assumes initSDK has already done
        // this.
        this.context = context;
        listenerManager = new SDKListenerManager();
        listenerManager.setInitCallBack(initCallBack);
        // Config is loaded before the components are initialised; getCurrChannel, getSDKParams and
        // newPay all read this field.
        this.channelInfo = ComponentFactory.getInstance().getSDKConfigData(context);

        ComponentFactory.getInstance().init(context);
        GarnonorUserComponent.getInstance().init();
        GarnonorPayComponent.getInstance().init();
        GarnonorShareComponent.getInstance().init();

        // The version check runs on the UI thread: immediately if initSDK was called from it,
        // otherwise once the runnable is posted.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //进入
                checkVersion(context, gameVersion, initCallBack);
            }
        });

    }



    public String getCurrChannel() {
        // Returns "0" while no config is loaded, that is before initSDK; otherwise returns the
        // SDK_Channel value as stored.
        return (channelInfo == null) ? "0" : channelInfo.getValue("SDK_Channel");

    }


    /**
     * 游戏版本号验证接口
     *
     * @param context
     */
    public void checkVersion(final Activity context, String unityVersion, final GameInitCallBack callback) {

        // A null or empty version skips the server check and initialises the user component
        // directly on the calling thread; the init callback is not touched on this path.
        if (unityVersion == null || "".equals(unityVersion)) {
            GarnonorUserComponent.getInstance().init(context);
            return;
        }

        final SDKConfigData config = ComponentFactory.getInstance().getSDKConfigData(context);
        String logUrl = config.getValue("logUrl");
        // logUrl is used as a bare prefix with no separator added, so it must end with a slash for
        // the path to join correctly.
        final StringBuffer versionUrl = new StringBuffer(logUrl).append("api/versionVerify");

        String advChannel = config.getValue("advChannel");
        String appKey = config.getValue("logKey");
        String sdkVersion = config.getValue("sdkVersion");

        Map<String, Object> params = new HashMap<>();
        // Reports 0 on WiFi and 1 for any other connection.
        params.put("network", NetWorkUtil.isWifiConnect(context) ? 0 : 1);
        params.put("model", Build.MODEL);
        params.put("source", 1);
        params.put("operatorOs", "android" + Build.VERSION.RELEASE);
        params.put("deviceNo", DeviceUtil.getDeviceId(context));
        params.put("apkVersion", DeviceUtil.getVersion(context));
        params.put("sdkVersion", sdkVersion);
        params.put("gameVersion", unityVersion);

        // Device identity is the MAC address and the Android ID joined by '#'; newPay sends the
        // same format with orders.
        String device = DeviceUtil.getLocalMacAddress(context) + "#" + DeviceUtil.getAndroidId(context);

        params.put("device", device);
        // Client time is the local device time formatted as yyyy-MM-dd HH:mm:ss, with no zone
        // attached.
        params.put("clientTime", DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
        params.put("appKey", appKey);
        params.put("advChannel", advChannel);
        String channel = ChannelUtil.getChannel(context);
        params.put("advSubChannel", channel);

        // The sign is the MD5 of game version, advChannel and appKey concatenated without
        // separators, in that order; for version "1.0", channel "a" and key "k" the hashed input
        // is "1.0ak".
        StringBuffer md5Str = new StringBuffer();
        md5Str.append(unityVersion);
        md5Str.append(advChannel);
        md5Str.append(appKey);
        String sign = CryptogramUtil.encryptMD5(md5Str.toString());


        params.put("sign", sign);
        Log.e("garnonor", params.toString());
        // Every path in these HTTP callbacks re-posts to the UI thread before showing dialogs or
        // calling back, so none of them depends on which thread asyncConnect uses.
        HttpConnectionUtil.asyncConnect(versionUrl.toString(), params, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {
            @Override
            public void onFault() {
                // A transport failure reports initFail, unlike a bad or non-200 response, which
                // continues into user init.
                checkVersionNoUpdate(context, callback);
            }

            @Override
            public void onComplete(String result, Object custom) {
                Log.e("garnonor", result);
                try {
                    // code is read with getInt, so a reply missing it also lands in the catch and
                    // continues to init.
                    JSONObject jsonObj = new JSONObject(result);
                    int code = jsonObj.getInt("code");
                    // Only code 200 with needUpdate true interrupts the normal start; any other
                    // code, needUpdate false, or unparsable JSON falls through to goToInit.
                    if (code == 200) {
                        boolean needUpdate = jsonObj.getJSONObject("data").getBoolean("needUpdate");
                        if (needUpdate) {
                            final String gameVersion = jsonObj.getJSONObject("data").getString("gameVersion");
                            final String downloadUrl = jsonObj.getJSONObject("data").getString("downloadUrl");

                            // Both dialogs are non-cancelable, so the player must press one of the
                            // two buttons; only the wording differs by connection type.
                            if (!NetWorkUtil.isWifiConnect(context)) {
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        new AlertDialog.Builder(context)
                                                .setMessage("游戏版本有更新，你使用的不是WiFi环境，要继续下载吗？")
                                                .setCancelable(false)
                                                .setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        DownloadUtil download = new DownloadUtil();
                                                        // The file is named after the server's version, e.g.
                                                        // "2.1.0.apk"; accepting the download neither
                                                        // continues init nor calls the init callback.
                                                        download.download(context, downloadUrl, gameVersion + ".apk");
                                                    }
                                                })
                                                .setNegativeButton("停止更新", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        // Declining the update is reported as initFail, so
                                                        // startup does not reach user init on this path.
                                                        checkVersionNoUpdate(context, callback);
                                                    }
                                                })
                                                .show();
                                    }
                                });

                            } else {
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        new AlertDialog.Builder(context)
                                                .setMessage("游戏版本有更新，您需要要下载吗？")
                                                .setCancelable(false)
                                                .setPositiveButton("更新游戏", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        DownloadUtil download = new DownloadUtil();
                                                        download.download(context, downloadUrl, gameVersion + ".apk");
                                                    }
                                                })
                                                .setNegativeButton("停止更新", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        checkVersionNoUpdate(context, callback);
                                                    }
                                                })
                                                .show();
                                    }
                                });
                            }
                        } else {
                            goToInit(context, callback);
                        }
                    } else {
                        goToInit(context, callback);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    goToInit(context, callback);
                }
            }
        });
    }

    /**
     * Calls initFail on the UI thread; callback must be non-null, as it is dereferenced without a
     * check.
     */
    private void checkVersionNoUpdate(Activity context,final GameInitCallBack callback) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.initFail();
            }
        });
    }

    /**
     * Initialises the user component on the UI thread; this is how startup continues after any
     * version-check reply other than an offered update.
     */
    private void goToInit(final Activity context, final GameInitCallBack callback) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GarnonorUserComponent.getInstance().init(context);
            }
        });
    }

    /**
     * 登陆接口
     *
     * @param context
     */
    public void login(final Activity context, final String exinfo, final GameLoginCallBack callback) {
        // The callback is stored inside the posted runnable, just before login starts, so it is in
        // place for whatever the user component reports.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listenerManager.setLoginCallBack(callback);
                GarnonorUserComponent.getInstance().login(context, exinfo);
            }
        });
    }


    /**
     * 切换游戏账号
     *
     * @param context
     */
    public void switchAccount(final Activity context, final GameLoginCallBack callback) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shares the login callback slot with login, so whichever of the two ran last
                // decides who receives the result.
                listenerManager.setLoginCallBack(callback);
                GarnonorUserComponent.getInstance().switchAccount(context);
            }
        });
    }

    /**
     * 切换游戏账号成功
     *
     * @param activity
     * @param callBack
     */
    public void switchListener(Activity activity, SDKSwitchCallBack callBack) {
        // Stored on the calling thread with no UI-thread hop, unlike the login-related calls.
        listenerManager.setSwitchCallBack(callBack);
    }

    /**
     * 上报用户游戏信息
     *
     * @param context
     */
    public void submitExtraData(final Activity context, final SubmitExtraDataParams params, final GameSubmitDataCallBack callback) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each of these wrappers stores the callback and starts the component call inside
                // the same UI-thread runnable, so the callback is set before the component runs.
                listenerManager.setSubmitDataCallBack(callback);
                GarnonorUserComponent.getInstance().submitExtraData(context, params);
            }
        });

    }

    public void setData(final Activity context, final SubmitExtraDataParams params, final GameSetDataBack callback) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listenerManager.setSetDataBack(callback);
                GarnonorUserComponent.getInstance().setData(context, params);
            }
        });

    }

    /**
     * 退出游戏
     *
     * @param context
     */
    public void exit(final Activity context, final GameExitCallBack callback) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listenerManager.setExitCallBack(callback);
                GarnonorUserComponent.getInstance().exit(context);
            }
        });
    }

    /**
     * 支付
     *
     * @param context
     * @param param
     * @param callback
     */
    public void pay(final Activity context, final PayParams param, final GamePayCallBack callback) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only one pending payment is held: tempParams is overwritten here and read by
                // mHandler when the pay-ways reply arrives, so a second pay before that reply
                // replaces the first one's parameters.
                SDKGarnonor.this.tempParams=param;
                // The reply to getPayWays lands in mHandler on the main looper, which decides how
                // this payment proceeds.
                listenerManager.setPayCallBack(callback);
                //请求二级
                PayManager.getInstance().getPayWays(mHandler);
            }
        });
    }


    /**
     * 构建新版本的充值接口
     *
     * @param activity
     * @param param
     * @param callback
     */
    public synchronized void newPay(Activity activity, final PayParams param, final GameNewPayCallBack callback) {
        // Holds this instance's lock only while the request is built and started; the response
        // arrives later through the HTTP callback, outside the lock.
        final SDKConfigData config = SDKGarnonor.getInstance().getSDKParams();
        String logUrl = config.getValue("logUrl");
        StringBuffer orderUrl = new StringBuffer(logUrl).append("api/order");

        String appkey = config.getValue("logKey");
        String appSecret = config.getValue("logSecret");
        String advChannel = config.getValue("advChannel");

        Map<String, Object> payParams = new HashMap<>();
        // The user id comes from the stored login result, not from param, so loginResult must be
        // set.
        payParams.put("userId", loginResult.getUserId());
        payParams.put("productId", param.getProductId());
        payParams.put("gameZoneId", param.getServerId());
        payParams.put("roleId", param.getRoleId());
        payParams.put("roleName", param.getRoleName());
        payParams.put("roleLevel", param.getRoleLevel());
        payParams.put("appKey", appkey);

        payParams.put("channel", advChannel);
        payParams.put("gameOrderId", param.getOrderId());
        payParams.put("cpPrivateInfo", param.getoExInfo());

        // Device fields use the activity stored by initSDK or setContext, not the activity
        // argument.
        String device = DeviceUtil.getLocalMacAddress(context) + "#" + DeviceUtil.getAndroidId(context);

        payParams.put("device", device);
        payParams.put("deviceNo", DeviceUtil.getDeviceId(context));

        // Sign input is userId, productId, advChannel, serverId, roleId, orderId, appKey and
        // appSecret concatenated in that order; e.g. 7, "p1", "c", 2, 9, "o5", "k", "s" give the
        // MD5 of "7p1c29o5ks". appSecret is only mixed into the sign and is not put in the
        // request.
        StringBuffer md = new StringBuffer();
        md.append(loginResult.getUserId());
        md.append(param.getProductId());
        md.append(advChannel);
        md.append(param.getServerId());
        md.append(param.getRoleId());
        md.append(param.getOrderId());
        md.append(appkey);
        md.append(appSecret);

        String sign = CryptogramUtil.encryptMD5(md.toString());
        payParams.put("sign", sign);

        HttpConnectionUtil.asyncConnect(orderUrl.toString(), payParams, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {
            @Override
            public void onFault() {
                Log.e("SDKGarnonor", "order in client error");
                callback.payFail();
            }

            @Override
            public void onComplete(String result, Object custom) {
                // Defaults kept for the log line when parsing fails before these are read.
                String error_msg = "";
                int code = 0;
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    code = jsonObj.getInt("code");
                    error_msg = jsonObj.getString("error_msg");
                    // transactionId and oExInfo are read before code is checked, so any reply
                    // lacking them, including an error reply without data, ends in the catch with
                    // payFail.
                    String transactionId = jsonObj.getJSONObject("data").getString("transactionId");
                    String oExInfo = jsonObj.getJSONObject("data").getString("oExInfo");
                    if (code == 200) {
                        // The server transaction id replaces the game's order id and the server's
                        // oExInfo replaces the game's, so the pay flow below works with the
                        // server's values.
                        param.setOrderId(transactionId);
                        param.setoExInfo(oExInfo);
                        callback.payTransactionId(transactionId);
                        // Passing the new-pay callback to pay compiles because GameNewPayCallBack
                        // is a GamePayCallBack, so it becomes the stored pay callback; pay runs on
                        // the stored activity, not the activity argument.
                        pay(context, param, callback);
                    } else {
                        callback.payFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("SDKGarnonor", "error order-->code:" + code + " message:" + error_msg);
                    callback.payFail();
                }
            }
        });

    }


    public void antiAddiction(final Activity activity, final GameAntiAddictionCallBack callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same pattern as login: the callback is stored, then the component is called,
                // both on the UI thread of the given activity.
                listenerManager.setAntiAddictionCallBack(callback);
                GarnonorUserComponent.getInstance().doAntiAddiction(activity);
            }
        });
    }


    public void setFloatVisible(final boolean isVisible) {
        // Uses the stored activity, so initSDK or setContext must have run first.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GarnonorUserComponent.getInstance().setFloatVisible(isVisible);

            }
        });
    }


    public void share(Activity context, ShareParams params, GameShareCallBack callback) {
        // Unlike the user calls, these three register the callback and call the share component on
        // the calling thread without posting to the UI thread.
        listenerManager.setShareCallBack(callback);
        GarnonorShareComponent.getInstance().share(context, params);
    }

    public void parise(Activity context, PariseParams params, GamePariseCallBack callback) {
        listenerManager.setPariseCallBack(callback);
        GarnonorShareComponent.getInstance().parise(context, params);
    }

    public void invite(Activity context, InviteParams params, GameInviteCallBack callback) {
        listenerManager.setInviteCallBack(callback);
        GarnonorShareComponent.getInstance().invite(context, params);
    }

    public GameInitCallBack getInitCallBack() {
        // These getters delegate to the listener manager, so each one needs initSDK to have run
        // first.
        return this.listenerManager.getInitCallBack();
    }

    public GameLoginCallBack getLoginCallBack() {
        return this.listenerManager.getLoginCallBack();
    }

    public GameExitCallBack getExitCallBack() {
        return this.listenerManager.getExitCallBack();
    }

    public GameInviteCallBack getInviteCallBack() {
        return this.listenerManager.getInviteCallBack();
    }

    public GameShareCallBack getShareCallBack() {
        return this.listenerManager.getShareCallBack();
    }

    public GameSubmitDataCallBack getSubmitDataCallBack() {
        return this.listenerManager.getSubmitDataCallBack();
    }

    public GameSetDataBack getSetDataCallBack() {
        return this.listenerManager.getSetDataBack();
    }

    public GameAntiAddictionCallBack getAntiAddictionCallBack() {
        return this.listenerManager.getAntiAddictionCallBack();
    }

    public GamePariseCallBack getPariseCallBack() {
        return this.listenerManager.getPariseCallBack();
    }

    public GamePayCallBack getPayCallBack() {
        return this.listenerManager.getPayCallBack();
    }

    public SDKSwitchCallBack getSDKSwitchCallBack() {
        return this.listenerManager.getSwitchCallBack();
    }

    /**
     * Activity的onActivityResult函数,回调里需要调用该方法
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001: 支付取消
        if (resultCode == ConstantUtil.PAY_RESULT_CANCEL) {
            // Checks only resultCode, so any activity result carrying PAY_RESULT_CANCEL becomes
            // payCancel; a pay callback must already be registered.
            listenerManager.getPayCallBack().payCancel();
        }

        // The result is still forwarded afterwards, so a cancel reaches both the pay callback and
        // the activity listener.
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Activity的onBackPressed函数,回调里需要调用该方法
     */
    public void onBackPressed() {
        // Each lifecycle method is a no-op until setActivityCallback supplies a listener.
        if (activityCallback != null) {
            activityCallback.onBackPressed();
        }
    }

    /**
     * Activity的onCreate函数,回调里需要调用该方法
     *
     * @param savedInstanceState
     */
    public void onCreate(Bundle savedInstanceState) {
        if (activityCallback != null) {
            activityCallback.onCreate(savedInstanceState);
        }
    }

    /**
     * Activity的onPause函数,回调里需要调用该方法
     */
    public void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    /**
     * Activity的onSaveInstanceState函数,回调里需要调用该方法
     *
     * @param outState
     */
    public void onSaveInstanceState(Bundle outState) {
        if (activityCallback != null) {
            activityCallback.onSaveInstanceState(outState);
        }
    }

    /**
     * Activity的onConfigurationChanged函数,回调里需要调用该方法
     *
     * @param newConfig
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (activityCallback != null) {
            activityCallback.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Activity的onResume函数,回调里需要调用该方法
     */
    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    /**
     * Activity的onStart函数,回调里需要调用该方法
     */
    public void onStart() {
        if (activityCallback != null) {
            activityCallback.onStart();
        }
    }

    /**
     * Activity的onRestart函数,回调里需要调用该方法
     */
    public void onRestart() {
        if (activityCallback != null) {
            activityCallback.onRestart();
        }
    }

    /**
     * Activity的onNewIntent函数,回调里需要调用该方法
     *
     * @param newIntent
     */
    public void onNewIntent(Intent newIntent) {
        if (activityCallback != null) {
            activityCallback.onNewIntent(newIntent);
        }
    }

    /**
     * Activity的onStop函数,回调里需要调用该方法
     */
    public void onStop() {
        if (activityCallback != null) {
            activityCallback.onStop();
        }
    }

    /**
     * Activity的onDestroy函数,回调里需要调用该方法
     */
    public void onDestroy() {
        // Only forwards; the singleton keeps its activity, config and callbacks afterwards.
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }
    }

    public final Activity getContext() {
        return this.context;
    }

    public final void setContext(Activity context) {
        // Replaces the activity used by setFloatVisible, newPay, the message handler and the
        // package-level accessors.
        this.context = context;
    }

    public final SDKConfigData getSDKParams() {
        // Null before initSDK.
        return this.channelInfo;
    }

    public final void setActivityCallback(ActivityListenerAdapter activityCallback) {
        // Any adapter is stored as its listener interface; passing null turns lifecycle forwarding
        // back off.
        this.activityCallback = activityCallback;
    }

    /**
     * 供同包辅助类读取临时充值参数
     */
    static PayParams getTempParams(SDKGarnonor sdk) {
        // Static package-level accessors expose these private fields to same-package code such as
        // PayMessageHandler.
        return sdk.tempParams;
    }

    /**
     * 供同包辅助类保存临时充值参数
     */
    static void setTempParams(SDKGarnonor sdk, PayParams params) {
        sdk.tempParams = params;
    }

    /**
     * 供同包辅助类读取回调管理器
     */
    static SDKListenerManager getListenerManager(SDKGarnonor sdk) {
        // getListenerManager and callBacksOf return the same object.
        return sdk.listenerManager;
    }

    static SDKListenerManager callBacksOf(SDKGarnonor sdk) {
        return sdk.listenerManager;
    }

    static Activity activityOf(SDKGarnonor sdk) {
        return sdk.context;
    }

    /**
     * 供同包辅助类结束版本检查，继续初始化
     */
    static void finishVersionCheck(SDKGarnonor sdk, Activity context) {
        // goToInit hands only the activity on to the user component, so the null callback is never
        // read.
        sdk.goToInit(context, null);
    }

    /**
     * 供同包辅助类中止版本检查，回调初始化失败
     */
    static void abortVersionCheck(SDKGarnonor sdk, Activity context, GameInitCallBack callback) {
        // callback must be non-null, since initFail is called on it.
        sdk.checkVersionNoUpdate(context, callback);
    }



    /**
     * 负责接收所有第二次接口的回调
     */
    private class MessageHandler extends Handler {
        public MessageHandler() {
            // Defaults to the main looper so the Toast and startActivityForResult calls run on the
            // UI thread.
            this(Looper.getMainLooper());
        }

        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ConstantUtil.HANDLE_SUCCESS:
                    // 成功
                    if (msg.arg1 == 1) {
                        // Same dispatch as PayMessageHandler, but tempParams and context are read
                        // from the enclosing instance at the moment the message is handled.
                        JSONObject jsonObj = (JSONObject) msg.obj;
                        // 判断限制的支付方式
                        try {
                            boolean confineChannelPay = jsonObj.getJSONObject("data").getBoolean("confineChannelPay");
                            boolean isWapPay=jsonObj.getJSONObject("data").getBoolean("isWapPay");

                            // confineChannelPay true blocks payment with a toast whatever isWapPay
                            // says; otherwise isWapPay picks the web-view activity over the pay
                            // component.
                            if (!confineChannelPay) {
                                if(isWapPay){
                                    Intent intent = new Intent(context, GarnonorPayWebViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    // PayParams goes in as a Serializable under "payBean"; the
                                    // activity's result comes back through onActivityResult with
                                    // request code 0.
                                    bundle.putSerializable("payBean", tempParams);
                                    intent.putExtras(bundle);
                                    context.startActivityForResult(intent, 0);
                                }else{
                                    GarnonorPayComponent.getInstance().pay(context, tempParams);
                                }
                            } else {
                                Toast.makeText(context, "支付暂未开放，请稍后重试", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // A malformed reply is only logged; this handler raises no toast and
                            // calls no callback.
                            e.printStackTrace();
                        }
                    }
                    break;
                case ConstantUtil.HANDLER_NETWORK_ERROR:
                    Toast.makeText(context, "请检查您的网络连接状态后重试", Toast.LENGTH_SHORT).show();
                    break;
                // A failed pay-ways lookup still pays through the pay component, as does any
                // unrecognised code below.
                case ConstantUtil.HANDLE_FAIL:
                    // 再次下单
                    GarnonorPayComponent.getInstance().pay(context, tempParams);
                    break;

                default:
                    GarnonorPayComponent.getInstance().pay(context, tempParams);
                    break;
            }
        }

    }

}
