/*
 * Exposes the SDK's game-facing operations as static methods that fetch the SDKBFGamesManager
 * singleton and forward their arguments to the matching manager method. Holding no state, the
 * class returns results only through the callbacks it passes on.
 */
package com.bf.sdk.api;

import android.app.Activity;

import com.bf.sdk.api.callback.GameBindZoneCallBack;
import com.bf.sdk.api.callback.InitCallBack;
import com.bf.sdk.api.callback.LoginCallBack;
import com.bf.sdk.api.callback.LogoutCallBack;
import com.bf.sdk.api.callback.PayCallBack;
import com.bf.sdk.api.callback.SwitchCallback;
import com.bf.sdk.bean.param.PayParamBean;
import com.bf.sdk.manager.SDKBFGamesManager;

/**
 * No argument is checked here; nulls reach the manager as given.
 */
public class BFGamesSDKApi {
    //初始化接口
    public static void initSDK(Activity context, InitCallBack aInitCallBack) {
        // Only this method hands the manager an Activity.
        SDKBFGamesManager.getInstance().initSDK(context, aInitCallBack);
    }
    //登录接口
    public static void showLogin(LoginCallBack aLoginCallBack){
        SDKBFGamesManager.getInstance().showLogin(aLoginCallBack);
    }
    //切换账号
    public static void switchAccount(SwitchCallback aSwitchCallback){
        SDKBFGamesManager.getInstance().switchAccount(aSwitchCallback);
    }
    //自动登录
    public static void autoLogin(LoginCallBack aLoginCallBack){
        SDKBFGamesManager.getInstance().autoLogin(aLoginCallBack);
    }
    //绑定区服接口
    public static void bindZone(GameBindZoneCallBack aBindZoneCallBack, String aZoneId, String aRoleId, String aLevel){
        // Zone, role and level strings pass on in the order received.
        SDKBFGamesManager.getInstance().bindZone(aBindZoneCallBack, aZoneId, aRoleId, aLevel);
    }
    //支付接口
    public static void startPay(PayParamBean aPayParamBean, PayCallBack aPayCallBack){
        SDKBFGamesManager.getInstance().startPay(aPayParamBean, aPayCallBack);
    }
    //显示浮动按钮
    public static void showToolBar(){
        // Toolbar calls map onto the manager's floating-button methods.
        SDKBFGamesManager.getInstance().showFloat();
    }
    //隐藏浮动按钮
    public static void dismissToolBar(){
        SDKBFGamesManager.getInstance().dismissFloat();
    }
    //登出接口
    public static void logout(LogoutCallBack aLogoutCallBack){
        SDKBFGamesManager.getInstance().logout(aLogoutCallBack);
    }
    //销毁接口
    public static void destroySDK(){
        // Unlike logout, destroy takes no callback, so this layer gives no completion signal.
        SDKBFGamesManager.getInstance().destroySDK();
    }


}
