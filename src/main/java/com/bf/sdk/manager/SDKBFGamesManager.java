/*
 * Acts as a single shared front end that a game Activity uses to drive the SDK. initSDK must run
 * first, because it stores the Activity and builds the managers that every later method
 * dereferences; before that, those fields are null. Most entry points store the caller's callback
 * on the SDKManager, then either start a screen (login, auto-login, payment) or hand the work to
 * UserManager (zone binding, online-time report). Switching account and logging out share one
 * path: each sets the switch flag and then calls calculateOnlineTime. Init results and the update
 * prompt arrive as messages on mHandler, which reports through the stored InitCallBack.
 */
package com.bf.sdk.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bf.sdk.account.BFAutoLoginActivity;
import com.bf.sdk.account.BFLoginActivity;
import com.bf.sdk.account.BFLoginSuccessView;
import com.bf.sdk.analysis.DataAnalysis;
import com.bf.sdk.api.ConfigManager;
import com.bf.sdk.api.OrderManager;
import com.bf.sdk.api.UserManager;
import com.bf.sdk.api.callback.GameBindZoneCallBack;
import com.bf.sdk.api.callback.IDispatcherCallback;
import com.bf.sdk.api.callback.InitCallBack;
import com.bf.sdk.api.callback.LoginCallBack;
import com.bf.sdk.api.callback.LogoutCallBack;
import com.bf.sdk.api.callback.PayCallBack;
import com.bf.sdk.api.callback.SwitchCallback;
import com.bf.sdk.bean.PropertiesBean;
import com.bf.sdk.bean.UserInfoBean;
import com.bf.sdk.bean.param.PayParamBean;
import com.bf.sdk.payinfo.BFPaymentActivity;
import com.bf.sdk.toolbar.AppCheckService;
import com.bf.sdk.toolbar.ToolBarManager;
import com.bf.sdk.util.CommonUtil;
import com.bf.sdk.util.ConstantUtil;
import com.garnonor.integrate.util.DateUtil;
import com.bf.sdk.util.ReadProperties;
import com.bf.sdk.util.db.DBHelper;
import com.bf.sdk.util.string.LogUtil;
import com.bf.sdk.widget.AlertDialog;

import java.io.IOException;

/**
 * BFGames SDK
 */
public class SDKBFGamesManager {
	
	/**
	 * Created lazily by getInstance, and it keeps whatever initSDK assigned for the life of the
	 * process.
	 */
	private static SDKBFGamesManager bfGamesInstance;
	/** 日志打印 */
	public static final String TAG = SDKBFGamesManager.class.getName();
	
	//activity上下文
	private Activity context;
	// 小助手管理类
	private ToolBarManager gameBarManager;
	// BFGames SDK管理类
	private SDKManager sdkManager;
	// 渠道工具类
	private PropertiesBean propertiesBean;
	// 数据统计
	public DataAnalysis dataAnalysis;
	// 数据库操作
	private DBHelper dbHelper;
	// 用户管理类
	private UserManager userManager;
	//订单管理类
	private OrderManager orderManager;
	//配置管理类
	private ConfigManager configManager;
	//登录成功显示框
	private BFLoginSuccessView loginSuccessView;
	// 是否切换账号
	private boolean isSwitchAccount;
	//事件回调监听注册
	public static IDispatcherCallback sdkCallbacks = null;
	// 处理初始化结果与版本更新提示
	private Handler mHandler = new Handler() {
		// Codes 7 and 8 map straight to initSuccess and initFail, and any other code is ignored;
		// the update code expects msg.obj to be the download URL as a String.
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case 7://初始化检查
				sdkManager.getInitCallBack().initSuccess();
				break;
			case 8://初始化失败
				sdkManager.getInitCallBack().initFail();
				break;
			case ConstantUtil.FUNC_CODE_UPDATE_VERSION://版本检查
				final String downLoadUrl = (String) msg.obj;
				AlertDialog alertDialog = new AlertDialog(context).builder();
				alertDialog.setTitle("提示");
				alertDialog.setMsg("您当前的游戏版本不是最新版本，请前往更新。");
				alertDialog.setPositiveButton("前往更新", new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						Uri content_url = Uri.parse(downLoadUrl);
						intent.setData(content_url);
						context.startActivity(intent);
						// After opening the URL in a viewer, the game is told initialization
						// failed, so it does not continue on the outdated build.
						sdkManager.getInitCallBack().initFail();
					}
				});
				alertDialog.show();
				break;		
			}
			
		}
	};
	
	/**
	 * 实例化SDK
	 */
	public static SDKBFGamesManager getInstance() {
		// The outer check skips locking once the instance exists, and the inner check stops two
		// threads that both saw null from each constructing one.
		if (bfGamesInstance == null) {
			synchronized (SDKBFGamesManager.class) {
				if(bfGamesInstance == null){
					bfGamesInstance = new SDKBFGamesManager();
				}
			}
		}
		return bfGamesInstance;
	}
	
	
	/**
	 * 初始化SDK
	 */
	public SDKBFGamesManager initSDK(Activity context,InitCallBack initCallBack) {
		// Calling initSDK again replaces every manager, so state held by the old ones, such as the
		// current user bean, is dropped.
		this.context = context;
		sdkManager = new SDKManager();
		sdkManager.setInitCallBack(initCallBack);
		dataAnalysis = new DataAnalysis(context);
		// 读取配置文件
		propertiesBean = ReadProperties.load(context);
		dbHelper = new DBHelper(context);
		userManager = new UserManager(context);
		orderManager = new OrderManager(context);
		configManager = new ConfigManager(context);
		gameBarManager = new ToolBarManager(context);
		loginSuccessView = new BFLoginSuccessView(context);
		// A failure to unpack the bundled archive is only printed; initSDK still returns normally,
		// and the init outcome is reported later through mHandler.
		try {
			CommonUtil.unZip(context, "image.zip",CommonUtil.getSDPath()+"/bfgames/");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return this;
	}
	
	/**
	 * 显示登录对话框
	 */
	public void showLogin(LoginCallBack loginCallBack) {
		// The callback is stored before the screen starts so the login Activity can reach it
		// through getSdkManager.
		sdkManager.setLoginCallBack(loginCallBack);
		Intent intent = new Intent(context,BFLoginActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 自动登录，无上次登录记录时显示登录对话框
	 */
	public void autoLogin(LoginCallBack loginCallBack) {
		SharedPreferences preferences = context.getSharedPreferences("garnonor_account", Context.MODE_PRIVATE);
		// The stored id is 0 when nothing was saved; if the database lookup yields null, control
		// falls through to the full login dialog.
		int userId = preferences.getInt("userId",0);
		UserInfoBean bean = dbHelper.queryLastUserInfoByUserId(userId);
		if(bean != null) {
			sdkManager.setLoginCallBack(loginCallBack);
			Intent intent = new Intent(context,BFAutoLoginActivity.class);
			// The saved account details travel as extras so the auto-login screen can sign in
			// without asking the player.
			intent.putExtra("accountType", bean.getAccountType());
			intent.putExtra("password", bean.getUserPassword());
			intent.putExtra("userName", bean.getUserName());
			intent.putExtra("userType", bean.getUserType());
			context.startActivity(intent);
		}else {
			showLogin(loginCallBack);
		}
	}
	
	/**
	 * SDK支付
	 */
	public void startPay(PayParamBean bean, PayCallBack payCallBack) {
		sdkManager.setPayCallBack(payCallBack);
		Intent intent = new Intent(context, BFPaymentActivity.class);
		Bundle bundle = new Bundle();
		// The payment screen must read the bean back with the same "gameBean" key.
		bundle.putSerializable("gameBean", bean);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	/**
	 * 切换帐号
	 */
	public void switchAccount(SwitchCallback switchCallback) {
		// Setting the flag to true, and logout setting it to false, is the only thing that
		// separates a switch from a plain logout; both then send the same online-time report.
		getInstance().setSwitchAccount(true);
		sdkManager.setSwitchCallback(switchCallback);
		calculateOnlineTime();
	}
	/**
	 * 角色跟游戏区服绑定
	* @param bindZoneCallBack 回调
	* @param zoneId
	* @param roleId
	* @param level
	 */
	public void bindZone(GameBindZoneCallBack bindZoneCallBack,String zoneId,String roleId,String level) {
		// The callback is registered before the request so the result from UserManager has
		// somewhere to go.
		sdkManager.setBindZoneCallBack(bindZoneCallBack);
		//角色跟游戏区服绑定
		getInstance().getUserManager().bindZone(zoneId,roleId,level);
	}
	
	/**
	 * 显示悬浮框
	 */
	public void showFloat() {
		gameBarManager.show();
    }
	/**
	 * 隐藏悬浮框
	 */
	public void dismissFloat() {
    	gameBarManager.dismiss();
	}
	
	/**
	 * GAME LOGOUT
	 */
	public void logout(LogoutCallBack logoutCallBack) {
		getInstance().setSwitchAccount(false);
		sdkManager.setLogoutCallBack(logoutCallBack);
		calculateOnlineTime();
	}
	/**
	 * 计算在线时长
	 */
	public void calculateOnlineTime() {
		SharedPreferences preferences = context.getSharedPreferences("garnonor_account", Context.MODE_PRIVATE);
		// A missing login time reads as 0, and that raw value is handed to DateUtil.calLastedTime
		// unchanged.
		long startDate = preferences.getLong("loginDate", 0);
		System.out.println("startDate ::: "+startDate);
		int onlineTime = DateUtil.calLastedTime(startDate);
		System.out.println("onlineTime :::: "+onlineTime);
		UserInfoBean userInfoBean = getInstance().getUserManager().getUserBean();
		// With no signed-in user nothing is sent; otherwise the duration goes as a decimal string,
		// for example 125 becomes "125".
		if(userInfoBean != null) {
			getInstance().getUserManager().logOut(userInfoBean.getUserId(), String.valueOf(onlineTime),userInfoBean.getAccountType(), userInfoBean.getThirdPartyId(), userInfoBean.getUserType(),0);
		}
	}
	/**
	 * 退出游戏，请在activity的 onDestroy() 方法中调用
	 */
	public void destroySDK() {
		// Clears the shared listener, stops the background service and releases the user bean and
		// database handle; the manager objects stay on the singleton, so calculateOnlineTime
		// afterwards finds no user and sends nothing.
		removeSDKListener();//移除接口监听
		Intent intent = new Intent(context, AppCheckService.class);
		context.stopService(intent);
		gameBarManager.stopShake();
		//..数据回收
		userManager.setUserBean(null);
		dbHelper.setDataBaseNULL();
		loginSuccessView.dismiss();
		LogUtil.e("destroy ... ");
	}
	
	/**
	 * 设置
	 */
	public static void addSDKListener(IDispatcherCallback listener) {
		// Only one listener is held, and it is static, so a new registration replaces the previous
		// one for the whole process.
		sdkCallbacks = listener;
	}

	/**
	 * 移除
	 */
	public static void removeSDKListener() {
		sdkCallbacks = null;
	}
	
	/**
	 * 渠道工具类
	 */
	public PropertiesBean getPropertiesBean() {
		return propertiesBean;
	}

	public void setPropertiesBean(PropertiesBean propertiesBean) {
		this.propertiesBean = propertiesBean;
	}

	/**
	 * SDK管理类
	 */
	public SDKManager getSdkManager() {
		return sdkManager;
	}

	public void setSdkManager(SDKManager sdkManager) {
		this.sdkManager = sdkManager;
	}
	
	/**
	 * 用户管理类
	 */
	public UserManager getUserManager() {
		return userManager;
	}

	public void setUserManager(UserManager userManager) {
		this.userManager = userManager;
	}

	/**
	 * 订单管理类
	 */
	public OrderManager getOrderManager() {
		return orderManager;
	}

	public void setOrderManager(OrderManager orderManager) {
		this.orderManager = orderManager;
	}
	
	/**
	 * 配置管理类
	 */
	public ConfigManager getConfigManager() {
		return configManager;
	}

	public void setConfigManager(ConfigManager configManager) {
		this.configManager = configManager;
	}


	/**
	 * 游戏助手管理类
	 */
	public ToolBarManager getGameBarManager() {
		return gameBarManager;
	}
	public void setGameBarManager(ToolBarManager gameBarManager) {
		this.gameBarManager = gameBarManager;
	}

	/**
	 * 登录成功显示框
	 */
	public BFLoginSuccessView getLoginSuccessView() {
		return loginSuccessView;
	}
	public void setLoginSuccessView(BFLoginSuccessView loginSuccessView) {
		this.loginSuccessView = loginSuccessView;
	}

	/**
	 * 数据库操作
	 */
	public DBHelper getDbHelper() {
		return dbHelper;
	}

	public void setDbHelper(DBHelper dbHelper) {
		this.dbHelper = dbHelper;
	}

	/**
	 * 是否切换账号
	 */
	public boolean isSwitchAccount() {
		return isSwitchAccount;
	}

	public void setSwitchAccount(boolean isSwitchAccount) {
		this.isSwitchAccount = isSwitchAccount;
	}

	/**
	 * Exposed so other components can post code 7, code 8 or the update code with its URL.
	 */
	public Handler getmHandler() {
		return mHandler;
	}


	public void setmHandler(Handler mHandler) {
		// A replacement handler takes over all three message codes, and the built-in init and
		// update handling no longer runs.
		this.mHandler = mHandler;
	}

	/**
	 * 数据统计
	 */
	public DataAnalysis getDataAnalysis() {
		return dataAnalysis;
	}

	public void setDataAnalysis(DataAnalysis dataAnalysis) {
		this.dataAnalysis = dataAnalysis;
	}

	
}
