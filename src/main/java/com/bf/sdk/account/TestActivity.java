/*
 * Test screen that drives BFGamesSDKApi by hand. onCreate initializes the SDK, and a successful
 * init posts message 0 to the handler, which starts auto login. Buttons trigger the login UI,
 * payment, zone binding and account switching. The back key opens a dialog that logs out and
 * finishes the activity, and onDestroy tears the SDK down.
 */
package com.bf.sdk.account;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.bf.sdk.api.BFGamesSDKApi;
import com.bf.sdk.api.callback.GameBindZoneCallBack;
import com.bf.sdk.api.callback.InitCallBack;
import com.bf.sdk.api.callback.LoginCallBack;
import com.bf.sdk.api.callback.LogoutCallBack;
import com.bf.sdk.api.callback.PayCallBack;
import com.bf.sdk.api.callback.SwitchCallback;
import com.bf.sdk.baseview.BaseActivity;
import com.bf.sdk.bean.param.PayParamBean;
import com.bf.sdk.util.LayoutUtil;
import com.bf.sdk.util.RandomUtil;
import com.bf.sdk.util.string.LogUtil;
import com.bf.sdk.util.string.ResourceUtil;
import com.bf.sdk.widget.AlertDialog;

public class TestActivity extends BaseActivity {

	private Button openLogin;
	private Button autoLogin;
	private Button openPayment;
	private Activity instance;
	public final static String TAG = TestActivity.class.getName();
	private Button showFloat;
	private Button hideFloat;

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the activity, so
	 * autoLogin runs there whichever thread sends message 0.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Code 0 is the only message handled; both initSuccess and the auto-login button send
			// it.
			case 0:
				BFGamesSDKApi.autoLogin(new LoginCallBack() {

					@Override
					public void loginSuccess(String uid) {
					}

					@Override
					public void loginFail() {
					}
				});

				break;

			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so the anonymous callbacks can use the activity for toasts, runOnUiThread and
		// finish.
		instance = this;
		LayoutUtil.setFullScreen(instance);

		// The layout and the button ids below are looked up by name at runtime through
		// ResourceUtil, so these strings must match the resource names.
		setContentView(ResourceUtil.getLayoutId(instance, "test"));
		BFGamesSDKApi.initSDK(this, new InitCallBack() {

			@Override
			public void initSuccess() {
				handler.sendEmptyMessage(0);

			}

			@Override
			public void initFail() {
				// Posts the toast to the UI thread, so it works whichever thread delivers the
				// callback.
				instance.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(instance, "初始化失败", Toast.LENGTH_SHORT).show();
					}

				});

			}

			@Override
			public void switchAccount() {

			}
		});
		// Runs as soon as initSDK returns, without waiting for either init callback.
		initViews();

		System.out.println("OnCreate..");
	}

	@Override
	protected void initViews() {
		openLogin = (Button) findViewById(ResourceUtil.getId(instance,
				"login_view_btn"));
		autoLogin = (Button) findViewById(ResourceUtil.getId(instance,
				"login_btn"));
		openPayment = (Button) findViewById(ResourceUtil.getId(instance,
				"pay_btn"));
		openPayment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			
				PayParamBean parambean=new PayParamBean();
				// Each click gets a new order id from RandomUtil.genRandomNum(5). The zone, level,
				// product, role and amount are fixed test values, with the amount passed as the
				// string "6".
				parambean.setGameOrderId(RandomUtil.genRandomNum(5));
				parambean.setGameZoneId("222");
				parambean.setLevel("99");
				parambean.setProductId("10655279");
				parambean.setProductName("60符石");
				parambean.setRoleId("2001");
				parambean.setMoney("6");
				BFGamesSDKApi.startPay(parambean, new PayCallBack(){
					@Override
					public void paySuccess() {
						// The payment callbacks show toasts directly, without runOnUiThread.
						Toast.makeText(instance, "支付成功", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void payFail(int code) {
						Toast.makeText(instance, "支付失败_bfsdk_2.0.0"+code, Toast.LENGTH_SHORT).show();		
					}
				});
			}
		});
		openLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				BFGamesSDKApi.showLogin(new LoginCallBack() {

					@Override
					public void loginSuccess(String uid) {
						LogUtil.d(TAG, "login success");
					}

					@Override
					public void loginFail() {
						LogUtil.d(TAG, "login fail...");
					}
				});
			}
		});
		autoLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reuses the handler path, so a manual auto login behaves the same as the one
				// started after init.
				handler.sendEmptyMessage(0);
			}
		});
		// Despite its id, this button binds a zone with the fixed arguments "12", "testrole" and
		// "333". Both results are posted to the UI thread before toasting.
		showFloat = (Button) findViewById(ResourceUtil.getId(instance,
				"show_float"));
		showFloat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BFGamesSDKApi.bindZone(new GameBindZoneCallBack() {

					@Override
					public void bindSuccess() {
						instance.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(instance, "绑定成功",
										Toast.LENGTH_LONG).show();
							}
						});

					}

					@Override
					public void bindFail() {
						instance.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(instance, "绑定shibai",
										Toast.LENGTH_LONG).show();
							}
						});
					}
				}, "12", "testrole", "333");
			}
		});
		// Despite its id, this button starts an account switch. When the switch callback fires,
		// the login UI opens again with empty callbacks.
		hideFloat = (Button) findViewById(ResourceUtil.getId(instance,
				"hide_float"));
		hideFloat.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				BFGamesSDKApi.switchAccount(new SwitchCallback() {
					
					@Override
					public void onSwitchAccount() {
						LogUtil.e("切换账号...");
						 BFGamesSDKApi.showLogin(new LoginCallBack() {
				    			
				    			@Override
				    			public void loginSuccess(String uid) {
				    			}
				    			
				    			@Override
				    			public void loginFail() {
				    			}
				    		});
					}
				});
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtil.d(TAG, "onDestroy。。。。。");
		// The SDK is destroyed together with the activity, so each new instance must call initSDK
		// again in onCreate.
		BFGamesSDKApi.destroySDK();
	}

	@Override
	protected void onPause() {
		super.onPause();
		LogUtil.d(TAG, "onPause。。。。。");
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.d(TAG, "onResume。。。。。");
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtil.d(TAG, "onStop。。。。。");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens a confirmation dialog. Cancel does nothing, and confirm calls logout and then
		// finishes right away, without waiting for closePrograme.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog alertDialog = new AlertDialog(instance).builder();
			alertDialog.setTitle("提示");
			alertDialog
					.setMsg("         您确定退出游戏?       ");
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
						}
					});
					instance.finish();
				}
			});
			alertDialog.show();
		}
		

		// Returns false for every key without calling super.onKeyDown, so the event is reported as
		// unhandled and the Activity's default key handling is skipped.
		return false;
	}
	
}
