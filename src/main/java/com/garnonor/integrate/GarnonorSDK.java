package com.garnonor.integrate;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.garnonor.integrate.api.SDKGarnonor;
import com.garnonor.integrate.bean.InviteParams;
import com.garnonor.integrate.bean.PariseParams;
import com.garnonor.integrate.bean.PayParams;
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
import com.garnonor.integrate.callback.SDKSwitchCallBack;

public class GarnonorSDK {

	/**
	 * sdk初始化
	 * @param callBack
	 *            SDK初始化回调<br/>
	 *            context activity
	 */
	public static void initSDK(Activity context,
			GameInitCallBack callBack) {
		SDKGarnonor.getInstance().initSDK(context, "", callBack);
	}

	/**
	 * sdk初始化
	 * @param callBack
	 *            SDK初始化回调<br/>
	 *            context activity
	 */
	public static void initSDK(Activity context, String gameVersion,
			GameInitCallBack callBack) {
		SDKGarnonor.getInstance()
				.initSDK(context, gameVersion, callBack);
	}

	/**
	 * 
	 * @description 调用此接口,弹出SDK登录Dialog，具体显示UI由渠道实现<br>
	 * @param callBack
	 *            登录回调<br/>
	 *            exinfo ： 渠道可能需要，游戏其它信息
	 */
	public static void login(Activity context, String exinfo,
			GameLoginCallBack callBack) {
		SDKGarnonor.getInstance().login(context, exinfo, callBack);
	}

	/**
	 * 
	 * @description 调用此接口,弹出SDK切换账号界面界面，具体显示UI由渠道实现<br>
	 * @param callBack
	 *            登录回调<br/>
	 */
	public static void switchAccount(Activity context,
			GameLoginCallBack callBack) {
		SDKGarnonor.getInstance().switchAccount(context, callBack);
	}

	/**
	 * 切换账号回调通知游戏
	 * 
	 * @param callBack
	 *            切换账号结果回调
	 */
	public static void switchListener(Activity context,
			SDKSwitchCallBack callBack) {
		SDKGarnonor.getInstance().switchListener(context, callBack);
	}

	/**
	 * 
	 * @description 在有关键步骤时渠道需要上报玩家状态的时候调用此接口
	 */
	public static void submitExtraData(Activity context,
			SubmitExtraDataParams submitInfoBean, GameSubmitDataCallBack callBack) {
		SDKGarnonor.getInstance().submitExtraData(
				context, submitInfoBean, callBack);
	}

	public static void setData(Activity context, SubmitExtraDataParams submitInfoBean,
			GameSetDataBack gameSetDataBack) {
		SDKGarnonor.getInstance().setData(context , submitInfoBean,gameSetDataBack);
	}

	/**
	 * 
	 * @description 退出SDK
	 * @param callBack
	 *            <br/>
	 *            context activity
	 */
	public static void exit(Activity context, GameExitCallBack callBack) {
		SDKGarnonor.getInstance().exit(context, callBack);
	}

	/**
	 * @description 支付方法
	 */
	public static void pay(Activity context, PayParams payParams, GamePayCallBack callBack) {
		SDKGarnonor.getInstance().pay(context, payParams, callBack);
	}
	
	/**
	 * 支付方法
	 */
	public static void newPay(Activity context, PayParams payParams, GameNewPayCallBack callBack) {
		SDKGarnonor.getInstance().newPay(context, payParams, callBack);
	}
	
	/**
	 * 防沉迷
	 */
	public static void antiAddiction(Activity context,
			GameAntiAddictionCallBack callBack) {
		SDKGarnonor.getInstance().antiAddiction(context, callBack);
	}

	/**
	 * @Title: setFloatVisible
	 * @Description: 设置浮动按钮是否可见
	 * @return void 返回类型
	 * @param  @param visible
	 * @throws
	 */
	public static void setFloatVisible(boolean visible) {
		SDKGarnonor.getInstance().setFloatVisible(visible);
	}

	/**
	 * @Title: share
	 * @Description: 分享
	 * @return void 返回类型
	 * @param  @param context
	 * @param  @param shareParams
	 * @throws
	 */
	public static void share(Activity context, ShareParams shareParams, GameShareCallBack callBack) {
		SDKGarnonor.getInstance().share(context, shareParams, callBack);
	}

	/**
	 * @Title: parise
	 * @return void 返回类型
	 * @param  @param context
	 * @param  @param pariseParams
	 * @throws
	 */
	public static void parise(Activity context, PariseParams pariseParams, GamePariseCallBack callBack) {
		SDKGarnonor.getInstance().parise(context, pariseParams, callBack);
	}

	/**
	 * @Title: invite
	 * @Description: 邀请
	 * @return void 返回类型
	 * @param  @param context
	 * @param  @param inviteParams
	 * @throws
	 */
	public static void invite(Activity context, InviteParams inviteParams, GameInviteCallBack callBack) {
		SDKGarnonor.getInstance().invite(context, inviteParams, callBack);
	}

	/**  
	 * @Title: onCreate
	 * @Description: 渠道在Activity.onCreate时调用该方法
	 * @return void    返回类型
	 * @param @param savedInstanceState  
	 * @throws  
	 */  
	public static void onCreate(Bundle savedInstanceState) {
		SDKGarnonor.getInstance().onCreate(savedInstanceState);
	}
	
	/**
	 * @Title: onActivityResult
	 * @Description: 渠道在Activity.onActivityResult时调用该方法
	 * @return void 返回类型
	 * @param  @param requestCode
	 * @param  @param resultCode
	 * @param  @param intent
	 * @throws
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
		SDKGarnonor.getInstance().onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * @Title: onBackPressed
	 * @Description: 渠道在Activity.onBackPressed时调用该方法
	 * @return void 返回类型
	 * @param
	 * @throws
	 */
	public static void onBackPressed() {
		SDKGarnonor.getInstance().onBackPressed();
	}

	/**  
	 * @Title: onPause
	 * @Description: 渠道在Activity.onPause时调用该方法
	 * @return void    返回类型
	 * @param    
	 * @throws  
	 */  
	public static void onPause() {
		SDKGarnonor.getInstance().onPause();
	}

	/**  
	 * @Title: onResume
	 * @Description: 渠道在Activity.onResume时调用该方法
	 * @return void    返回类型
	 * @param    
	 * @throws  
	 */  
	public static void onResume() {
		SDKGarnonor.getInstance().onResume();
	}

	/**  
	 * @Title: onStart
	 * @Description: 渠道在Activity.onStart时调用该方法
	 * @return void    返回类型
	 * @param    
	 * @throws  
	 */  
	public static void onStart() {
		SDKGarnonor.getInstance().onStart();
	}

	/**  
	 * @Title: onRestart
	 * @Description: 渠道在Activity.onRestart时调用该方法
	 * @return void    返回类型
	 * @param    
	 * @throws  
	 */  
	public static void onRestart() {
		SDKGarnonor.getInstance().onRestart();
	}

	/**
	 * @Title: onNewIntent
	 * @Description: 渠道在Activity.onNewIntent时调用该方法
	 * @return void 返回类型
	 * @param  @param newIntent
	 * @throws
	 */
	public static void onNewIntent(Intent newIntent) {
		SDKGarnonor.getInstance().onNewIntent(newIntent);
	}

	/**  
	 * @Title: onStop
	 * @Description: 渠道在Activity.onStop时调用该方法
	 * @return void    返回类型
	 * @param    
	 * @throws  
	 */  
	public static void onStop() {
		SDKGarnonor.getInstance().onStop();
	}

	/**  
	 * @Title: onDestroy
	 * @Description: 渠道在Activity.onDestroy时调用该方法
	 * @return void    返回类型
	 * @param    
	 * @throws  
	 */  
	public static void onDestroy() {
		SDKGarnonor.getInstance().onDestroy();
	}
	
	/**  
	 * @Title: onSaveInstanceState
	 * @Description: 渠道在Activity.onSaveInstanceState时调用该方法
	 * @return void    返回类型
	 * @param @param outState  
	 * @throws  
	 */  
	public static void onSaveInstanceState(Bundle outState){
		SDKGarnonor.getInstance().onSaveInstanceState(outState);
	}

	/**
	 * @Title: onConfigurationChanged
	 * @Description: 渠道在Activity.onConfigurationChanged时调用该方法
	 * @return void 返回类型
	 * @param  @param newConfig
	 * @throws
	 */
	public static void onConfigurationChanged(Configuration newConfig){
		SDKGarnonor.getInstance().onConfigurationChanged(newConfig);
	}
}
