/*
 * Adapts the game's integration calls onto BFGamesSDKApi. Each method turns its input into a
 * BFGamesSDKApi call and sends the result callbacks back through SDKHelper, or, for a successful
 * login, through UserManager. initSDK also registers an activity callback so that a back press
 * opens the exit dialog. The only shared state is the static isAutologin flag, which makes the
 * first connected login attempt silent and every later one interactive. Access goes through a
 * lazily created singleton.
 */
package com.garnonor.integrate.sdk;

import android.app.Activity;
import android.view.View;

import com.bf.sdk.api.BFGamesSDKApi;
import com.bf.sdk.api.callback.GameBindZoneCallBack;
import com.bf.sdk.api.callback.InitCallBack;
import com.bf.sdk.api.callback.LoginCallBack;
import com.bf.sdk.api.callback.LogoutCallBack;
import com.bf.sdk.api.callback.PayCallBack;
import com.bf.sdk.bean.param.PayParamBean;
import com.garnonor.integrate.util.ChannelUtil;
import com.bf.sdk.util.string.LogUtil;
import com.bf.sdk.widget.AlertDialog;
import com.garnonor.integrate.adapter.ActivityListenerAdapter;
import com.garnonor.integrate.api.SDKGarnonor;
import com.garnonor.integrate.bean.PayParams;
import com.garnonor.integrate.bean.SDKConfigData;
import com.garnonor.integrate.bean.SubmitExtraDataParams;
import com.garnonor.integrate.helper.SDKHelper;
import com.garnonor.integrate.userApi.UserManager;
import com.garnonor.integrate.util.NetWorkUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GarnonorSDK {

	private static GarnonorSDK instance;
	/**
	 * Starts true and is cleared by the first network-connected login call, so only that call uses
	 * autoLogin; every later call, switchAcc included, shows the login UI. It is static and
	 * initSDK never resets it.
	 */
	private static boolean isAutologin = true;

	public static GarnonorSDK getInstance() {
		if (instance == null) {
			instance = new GarnonorSDK();
		}
		return instance;
	}

	/**
	 * 初始化SDK（配置参数不使用）
	 */
	public void initSDK(Activity context, SDKConfigData configData) {
		initSDK(context);
	}

	/**
	 * 初始化SDK
	 */
	public void initSDK(final Activity context) {
		// The back-press event from this activity callback opens the exit confirmation dialog; the
		// onDestroy hook does nothing.
		SDKGarnonor.getInstance().setActivityCallback(new ActivityListenerAdapter() {

			@Override
			public void onBackPressed() {
				exitGame(context);
			}

			@Override
			public void onDestroy() {

			}

		});
		// Besides the init result, BFGamesSDKApi's switchAccount event is forwarded to
		// SDKHelper.doSwitch.
		BFGamesSDKApi.initSDK(context, new InitCallBack() {

			@Override
			public void switchAccount() {
				SDKHelper.doSwitch();
			}

			@Override
			public void initSuccess() {
				SDKHelper.initSuccess();
			}

			@Override
			public void initFail() {
				SDKHelper.initFail();
			}
		});

	}

	/**
	 * 登录
	 */
	public void login(final Activity context) {
		// With no connection, no SDK call is made and SDKHelper.loginFail is reported at once.
		if (NetWorkUtil.isNetworkConnect(context)) {

			if (isAutologin) {
				// Cleared before the callback arrives, so even a failed auto login sends the next
				// call to showLogin.
				isAutologin = false;
				BFGamesSDKApi.autoLogin(new LoginCallBack() {

					@Override
					public void loginSuccess(String token) {
						JSONObject loginJson = new JSONObject();
						try {
							// The SDK token and the ChannelUtil value for this context, given
							// "5001" as its second argument, are packed into one JSON string, e.g.
							// {"token":"abc","sdk":"5001"}, and handed to UserManager.login.
							loginJson.put("token", token);
							loginJson.put("sdk", ChannelUtil.getChannel(context, "5001"));
							String tokenStr = loginJson.toString();
							UserManager.getInstance().login(tokenStr, context);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void loginFail() {

						SDKHelper.loginFail();

					}
				});
			} else {
				BFGamesSDKApi.showLogin(new LoginCallBack() {

					@Override
					public void loginSuccess(String token) {
						JSONObject loginJson = new JSONObject();
						try {
							loginJson.put("token", token);
							loginJson.put("sdk", ChannelUtil.getChannel(context, "5001"));
							String tokenStr = loginJson.toString();
							UserManager.getInstance().login(tokenStr, context);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void loginFail() {
						SDKHelper.loginFail();

					}
				});
			}

		} else {
			SDKHelper.loginFail();
		}
	}

	/**
	 * 切换账号接口
	 */
	public void switchAcc(final Activity context) {
		// Reuses login. After the first login attempt with a connection, this always takes the
		// interactive showLogin branch.
		login(context);
	}

	/**
	 * 上传游戏信息：区服名，角色名，等级
	 */
	public void submitExtraData(final Activity context, final SubmitExtraDataParams params) {

		// Only the server name, role name and role level reach bindZone, and context is unused; on
		// success, params is passed back to SDKHelper.
		BFGamesSDKApi.bindZone(new GameBindZoneCallBack() {

			@Override
			public void bindSuccess() {
				SDKHelper.submitDataSuccess(params);
			}

			@Override
			public void bindFail() {
				SDKHelper.submitDataFail();
			}
		}, params.getServerName(), params.getRoleName(), params.getRoleLevel());

	}

	/**
	 * 设置游戏信息
	 */
	public void setData(final Activity context, final SubmitExtraDataParams params) {
		// Reports success straight away without calling BFGamesSDKApi.
		SDKHelper.setDataSuccess(params);

	}

	/**
	 * 支付
	 */
	public void pay(final Activity activity, final PayParams params) {

		// Copies eight PayParams fields one-to-one into the BFGamesSDKApi bean; other PayParams
		// values, such as coin type or description, are not copied.
		PayParamBean bean = new PayParamBean();

		bean.setGameOrderId(params.getOrderId());
		bean.setGameZoneId(params.getServerId());
		bean.setLevel(params.getRoleLevel());
		bean.setProductId(params.getProductId());
		bean.setProductName(params.getProductName());
		bean.setRoleId(params.getRoleId());
		bean.setRoleName(params.getRoleName());
		bean.setMoney(params.getMoney());

		BFGamesSDKApi.startPay(bean, new PayCallBack() {

			@Override
			public void payFail(int code) {
				// The failure code is dropped; SDKHelper.payFail receives no detail.
				SDKHelper.payFail();
			}

			@Override
			public void paySuccess() {
				SDKHelper.paySuccess(params);

			}
		});

	}

	/**
	 * 退出游戏
	 */
	public void exitGame(final Activity context) {
		// The Cancel listener does nothing, while Confirm logs out, finishes the activity and ends
		// the process.
		final AlertDialog alertDialog = new AlertDialog(context).builder();
		alertDialog.setTitle("提示");
		alertDialog.setMsg("         您确定退出游戏?       ");
		alertDialog.setNegativeButton("取消", new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		alertDialog.setPositiveButton("确定", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BFGamesSDKApi.logout(new LogoutCallBack() {
					@Override
					public void closePrograme() {
						LogUtil.e("退出了...");
						BFGamesSDKApi.destroySDK();

					}
				});
				context.finish();
				System.exit(0);
			}
		});
		alertDialog.show();
	}

}
