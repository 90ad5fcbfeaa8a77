/*
 * A static bridge that turns SDK outcomes into calls on the callbacks registered on the
 * SDKGarnonor singleton. The success paths for login, payment, init, submitting and setting player
 * data also report to UploadServer, using the singleton's context. loginSuccess stores the result
 * on the singleton before it notifies anyone. Only doSwitch checks for a missing callback; the
 * others call straight through the getter's result, so the matching callback must be registered
 * first.
 */
package com.garnonor.integrate.helper;

import com.garnonor.integrate.api.SDKGarnonor;
import com.garnonor.integrate.bean.LoginResult;
import com.garnonor.integrate.bean.PayParams;
import com.garnonor.integrate.bean.SubmitExtraDataParams;

public class SDKHelper {
    
    public static void doSwitch(){
        if(SDKGarnonor.getInstance().getSDKSwitchCallBack() != null){
            SDKGarnonor.getInstance().getSDKSwitchCallBack().doSwitch();
        }
    }
    
    /**
     * 登录成功
     * @param result
     */
    public static void loginSuccess(LoginResult result){
        // The result is stored before the callback runs, so code inside the callback can read it
        // back from the singleton.
        SDKGarnonor.getInstance().setLoginResult(result);
        
        SDKGarnonor.getInstance().getLoginCallBack().loginSuccess(result);
        // The upload call comes after the game's callback has returned.
        UploadServer.login(SDKGarnonor.getInstance().getContext(), result);
    }
    /**
     * 登录失败
     */
    public static void loginFail(){
        SDKGarnonor.getInstance().getLoginCallBack().loginFail();
    }
    /**
     * 登录取消
     */
    public static void loginCancel(){
        SDKGarnonor.getInstance().getLoginCallBack().loginFail();
    }

    /**
     * 支付成功
     */
    public static void paySuccess(PayParams param){
        SDKGarnonor.getInstance().getPayCallBack().paySuccess();
        // The payment parameters go only to the upload; the game's paySuccess receives no
        // arguments.
        UploadServer.pay(SDKGarnonor.getInstance().getContext(), param);
    }
    /**
     * 支付失败
     */
    public static void payFail(){
        SDKGarnonor.getInstance().getPayCallBack().payFail();
    }
    /**
     * 支付取消
     */
    public static void payCancel(){
        SDKGarnonor.getInstance().getPayCallBack().payCancel();
    }

    /**
     * 初始化成功
     */
    public static void initSuccess(){
        SDKGarnonor.getInstance().getInitCallBack().initSuccess();
        UploadServer.init(SDKGarnonor.getInstance().getContext());
    }
    /**
     * 初始化失败
     */
    public static void initFail(){
        SDKGarnonor.getInstance().getInitCallBack().initFail();
    }
    /**
     * 初始化取消
     */
    public static void initCancel(){
        
    }
    
    /**
     * 提交成功
     */
    public static void submitDataSuccess(SubmitExtraDataParams params){
        SDKGarnonor.getInstance().getSubmitDataCallBack().submitDataSuccess();
        // The same params object that the game submitted is passed on to the enter-game upload.
        UploadServer.enterGame(SDKGarnonor.getInstance().getContext(), params);
    }
    /**
     * 提交数据失败
     */
    public static void submitDataFail(){
        SDKGarnonor.getInstance().getSubmitDataCallBack().submitDataFail();
    }
    /**
     * 提交数据取消
     */
    public static void submitDataCancel(){
        SDKGarnonor.getInstance().getSubmitDataCallBack().submitDataCancel();
    }
    
    /**
     * 设置玩家数据
     * @param params
     */
    public static void setDataSuccess(SubmitExtraDataParams params){
        // The order here is the reverse of the other success paths: the upload runs first, then
        // the game's callback.
        UploadServer.uploadUser(SDKGarnonor.getInstance().getContext(), params);
        SDKGarnonor.getInstance().getSetDataCallBack().setDataSuccess();
    }
    
    public static void setDatFail(SubmitExtraDataParams params){
        SDKGarnonor.getInstance().getSetDataCallBack().setDataFail();
    }

    /**
     * 触发防沉迷
     */
    public static void doAntiAddiction(){
        
        // Three anti-addiction outcomes share one callback object: triggering the check, a passed
        // verification, and a failure or a closed prompt.
        SDKGarnonor.getInstance().getAntiAddictionCallBack().doAntiAddiction();
    }
    /**
     * 验证成功，可以开始游戏
     */
    public static void onVerifiedSucc(){
        
        SDKGarnonor.getInstance().getAntiAddictionCallBack().onVerifiedSucc();
    }
    /**
     * 验证失败或关闭弹框没有验证
     */
    public static void onFailAndExit(){
        
        SDKGarnonor.getInstance().getAntiAddictionCallBack().onFail();
    }

    public static void exitSuccess(){
        SDKGarnonor.getInstance().getExitCallBack().didExit();
    }
    public static void exitFail(){
        // An exit failure is reported as cancelExit on the exit callback.
        SDKGarnonor.getInstance().getExitCallBack().cancelExit();
    }
    public static void shareSuccess(){
        SDKGarnonor.getInstance().getShareCallBack().shareSuccess();
    }
    public static void shareFail(){
        SDKGarnonor.getInstance().getShareCallBack().shareFail();
    }
    public static void shareCancel(){
        SDKGarnonor.getInstance().getShareCallBack().shareCancel();
    }
    public static void likeSuccess(){
        // The like methods report through the callback returned by getPariseCallBack, using its
        // parise methods.
        SDKGarnonor.getInstance().getPariseCallBack().pariseSuccess();
    }
    public static void likeFail(){
        SDKGarnonor.getInstance().getPariseCallBack().pariseFail();
    }
    public static void likeCancel(){
        SDKGarnonor.getInstance().getPariseCallBack().pariseCancel();
    }
    public static void inviteSuccess(){
        // Invite outcomes, like share and like above, have no upload step and only notify the
        // game.
        SDKGarnonor.getInstance().getInviteCallBack().inviteSuccess();
    }
    public static void inviteFail(){
        SDKGarnonor.getInstance().getInviteCallBack().inviteFail();
    }
    public static void inviteCancel(){
        SDKGarnonor.getInstance().getInviteCallBack().inviteCancel();
    }
}
