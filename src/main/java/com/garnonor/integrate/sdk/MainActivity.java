/*
 * A demo activity that drives each game-facing call of the com.garnonor.integrate.GarnonorSDK
 * facade from a button and shows every outcome as a toast. onCreate builds a full-screen,
 * title-less window, wires the buttons and then initialises the SDK; the account-switch listener
 * is registered only once init succeeds. Each button fills a parameter object with fixed sample
 * values and passes a callback whose methods only show a toast. Lifecycle, activity-result and
 * back-key events are forwarded to the facade.
 */
package com.garnonor.integrate.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.garnonor.integrate.bean.InviteParams;
import com.garnonor.integrate.bean.LoginResult;
import com.garnonor.integrate.bean.PariseParams;
import com.garnonor.integrate.bean.PayParams;
import com.garnonor.integrate.bean.ShareParams;
import com.garnonor.integrate.bean.SubmitExtraDataParams;
import com.garnonor.integrate.callback.GameInitCallBack;
import com.garnonor.integrate.callback.GameInviteCallBack;
import com.garnonor.integrate.callback.GameLoginCallBack;
import com.garnonor.integrate.callback.GamePariseCallBack;
import com.garnonor.integrate.callback.GamePayCallBack;
import com.garnonor.integrate.callback.GameShareCallBack;
import com.garnonor.integrate.callback.GameSubmitDataCallBack;
import com.garnonor.integrate.callback.SDKSwitchCallBack;

import java.util.Random;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws; the flags then
		// make the window full screen.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The layout and every view here are resolved by name at runtime through getIdentifier,
		// which returns 0 for a name that is absent, so these names must exist in this package's
		// resources.
		setContentView(getResources().getIdentifier("cg_test_activity", "layout", getPackageName()));
		initView();
		// Fully qualified because this package has its own GarnonorSDK class, which an unqualified
		// name would resolve to; this static initSDK takes a version string and a callback.
		com.garnonor.integrate.GarnonorSDK.initSDK(this, "1.2.0", new GameInitCallBack() {
			
			@Override
			public void initSuccess() {
				// Registered only on success, so a failed init leaves no switch listener
				// registered by this activity.
				addSwitchListener();
				// runOnUiThread lets the toast show even if the callback arrives on a background
				// thread; when already on the UI thread, it runs immediately.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(MainActivity.this, "初始化成功！", Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void initFail() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(MainActivity.this, "初始化失败！", Toast.LENGTH_SHORT).show();
					}
				});
				
			}
		});
	}

	
	private void addSwitchListener(){
		com.garnonor.integrate.GarnonorSDK.switchListener(this, new SDKSwitchCallBack() {
			@Override
			public void doSwitch() {
				Toast("通知切换账号。");
			}
		});
	}
	public void initView(){
		Button showLoginbtn = (Button) findViewById(getResources().getIdentifier("login_view_btn", "id", getPackageName()));
		Button autoLoginBtn = (Button) findViewById(getResources().getIdentifier("login_btn", "id", getPackageName()));
		Button payBtn = (Button) findViewById(getResources().getIdentifier("pay_btn", "id", getPackageName()));
		Button bindBtn = (Button) findViewById(getResources().getIdentifier("bind_zone", "id", getPackageName()));
		Button pariseBtn = (Button) findViewById(getResources().getIdentifier("parise", "id", getPackageName()));
		Button shareBtn = (Button) findViewById(getResources().getIdentifier("share", "id", getPackageName()));
		Button inviteBtn = (Button) findViewById(getResources().getIdentifier("invite", "id", getPackageName()));

		showLoginbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// This button triggers switchAccount rather than login, and the LoginResult is
				// used for nothing but the toast.
				com.garnonor.integrate.GarnonorSDK.switchAccount(MainActivity.this, new GameLoginCallBack() {

					@Override
					public void loginSuccess(LoginResult result) {
						Toast("切换账号成功！");
					}
					@Override
					public void loginFail() {
						Toast("切换账号失败！");
					}
				});
			}
		});
		autoLoginBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				com.garnonor.integrate.GarnonorSDK.login(MainActivity.this, "", new GameLoginCallBack() {

					@Override
					public void loginSuccess(LoginResult result) {
						Toast("账号登录成功！");
					}

					@Override
					public void loginFail() {
						Toast("账号登录失败！");
					}
				});
			}
		});
		
		payBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new Random per click draws from the full int range, so an order id can be
				// negative (e.g. -1544803905 becomes "-1544803905") and may repeat across clicks.
				Random random = new Random();
				PayParams param = new PayParams();
				param.setOrderId(String.valueOf(random.nextInt()));
				param.setServerId("1001");
				param.setRoleId("3234");
				param.setRoleLevel("99");
				param.setRoleName("UC 妹妹");
				// Amount, level and ids are all fixed sample values passed as strings.
				param.setMoney("23");
				param.setCoinType("人民币");
				param.setProductId("10655368");
				param.setProductName("大礼包");
				param.setProductDesc("月卡 兑换60水晶");
				
				param.setoExInfo("");
				com.garnonor.integrate.GarnonorSDK.pay(MainActivity.this, param, new GamePayCallBack() {
					@Override
					public void paySuccess() {
						Toast("支付成功！_bf_garnonor");
					}
					
					@Override
					public void payFail() {
						Toast("支付失败！_bf_garnonor");
					}
					
					@Override
					public void payCancel() {
						Toast("取消支付！_bf_garnonor");
					}
					
				});
			}
		});
		
		bindBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only level, role id and server name are set; role name keeps whatever default
				// the bean has.
				SubmitExtraDataParams params =  new SubmitExtraDataParams();
				params.setRoleLevel("99");
				params.setRoleId("lyss");
				params.setServerName("天涯过客");
				com.garnonor.integrate.GarnonorSDK.submitExtraData(MainActivity.this, params, new GameSubmitDataCallBack() {
					@Override
					public void submitDataSuccess() {
						Toast("绑定区服成功！");
					}
					
					@Override
					public void submitDataFail() {
						Toast("绑定区服失败！");
					}
					
					@Override
					public void submitDataCancel() {
						Toast("绑定区服取消！");
					}
				});
			}
		});
		
		pariseBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PariseParams param = new PariseParams();
				param.setMainFaceUrl("https://fanpage.example/mainpage");
				com.garnonor.integrate.GarnonorSDK.parise(MainActivity.this, param, new GamePariseCallBack() {
					
					@Override
					public void pariseSuccess() {
						Toast("点赞成功！");
					}
					
					@Override
					public void pariseFail() {
						Toast("点赞失败！");
					}
					
					@Override
					public void pariseCancel() {
						Toast("取消点赞！");
					}
				});
			}
		});
		
		shareBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareParams param = new ShareParams();
				// getIdentifier gives 0 when no drawable named logo exists, and decodeResource
				// returns null when it cannot decode; the bitmap is passed on unchecked.
				Bitmap bitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(),
						MainActivity.this.getResources().getIdentifier("logo", "drawable", getPackageName()));
				param.setShareBitmap(bitmap);
				param.setShareChannel(1);
				com.garnonor.integrate.GarnonorSDK.share(MainActivity.this, param, new GameShareCallBack() {
					@Override
					public void shareSuccess() {
						Toast("分享成功！");
					}
					
					@Override
					public void shareFail() {
						Toast("分享失败！");
					}
					
					@Override
					public void shareCancel() {
						Toast("取消分享！");
					}
				});
			}
		});
		
		inviteBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				InviteParams param = new InviteParams();
				param.setInviteChannel(1);
				param.setInviteImageUrl("http://images.example/invite.png");
				param.setInviteUrl("https://invite.example/app");
				com.garnonor.integrate.GarnonorSDK.invite(MainActivity.this, param, new GameInviteCallBack() {
					@Override
					public void inviteSuccess() {
						Toast("邀请好友成功！");
					}
					
					@Override
					public void inviteFail() {
						Toast("邀请好友失败");
					}
					
					@Override
					public void inviteCancel() {
						Toast("取消邀请好友！");
					}
				});
			}
		});
	}
	
	/**
	 * Though named like the Toast class, this is a method; Toast.makeText inside it still means
	 * the android.widget class, because in Java method names do not hide type names. Posting to
	 * the UI thread lets callbacks on any thread call it.
	 */
	public void Toast(final String msg){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Forwarded after super.onResume, so the activity is already resumed when the SDK is told.
		com.garnonor.integrate.GarnonorSDK.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded unfiltered, whatever its requestCode.
		com.garnonor.integrate.GarnonorSDK.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.garnonor.integrate.GarnonorSDK.onPause();
	}

	@Override
	protected void onDestroy() {
		// Called before super.onDestroy, so the SDK is torn down while the activity has not yet
		// finished being destroyed.
		com.garnonor.integrate.GarnonorSDK.onDestroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//按了返回键
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Only the back key is forwarded to the SDK.
			com.garnonor.integrate.GarnonorSDK.onBackPressed();
		}
		
		// Returns false for every key, back included, without calling super.onKeyDown, so the
		// Activity's default key handling there never runs and every event is reported as
		// unhandled.
		return false;
	}
}
