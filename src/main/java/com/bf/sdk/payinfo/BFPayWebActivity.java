package com.bf.sdk.payinfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bf.sdk.api.callback.IDispatcherCallback;
import com.bf.sdk.baseview.BaseActivity;
import com.bf.sdk.bean.UserInfoBean;
import com.bf.sdk.bean.param.PayParamBean;
import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.util.ConstantUtil;
import com.bf.sdk.util.LayoutUtil;
import com.bf.sdk.util.string.LogUtil;
import com.bf.sdk.util.string.ResourceUtil;
import com.bf.sdk.widget.AlertDialog;
import com.bf.sdk.widget.CustomerWebView;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class BFPayWebActivity extends BaseActivity implements IDispatcherCallback {

	/**
	 * Set at field initialisation, so it is usable even before onCreate assigns instance; both
	 * refer to this activity.
	 */
	private Activity activity = this;

	/**
	 * Last URL taken over in shouldOverrideUrlLoading; it is read only there, to decide whether
	 * the close button reacts to clicks.
	 */
	private String newUrl = "";

	private CustomerWebView browser;

	private View vCloseImv;
	private PayParamBean paramBean;
	public static final String WX_PACKAGE_NAME = "com.tencent.mm";
	public static final String ALIPAY_PACKAGE_NAME = "com.eg.android.AlipayGphone";
	private RelativeLayout loadFailRl;

	/**
	 * Read from the "channel" extra, 0 when absent, and passed unchanged to cardPayByWebView.
	 */
	private int channel;
	private Activity instance;
	public static final String TAG = BFPayWebActivity.class.getName();
	private View mLoadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		LayoutUtil.setFullScreen(instance); // 全屏
		LayoutUtil.setConcentView(instance, "bf_cardpay_webview", "bf_cardpay_webview");
		LayoutUtil.setTitle(instance, "支付中心");
		// Read before initViews so the dialog and WebView handlers can later query by this bean's
		// game order id.
		paramBean = (PayParamBean) getIntent().getSerializableExtra("gameBean");
		channel = getIntent().getIntExtra("channel", 0);
		initViews(); // 初始化控件
		initEvents();// 初始化监听器
		SDKBFGamesManager.addSDKListener(this);
		SDKBFGamesManager.getInstance().dismissFloat();
		UserInfoBean userBean = SDKBFGamesManager.getInstance().getUserManager().getUserBean();
		// Without a logged-in user no order is requested, so no payment page is ever loaded.
		if (null != userBean) {
			showMPdDialog();
			mLoadingView.setVisibility(View.VISIBLE);
			LogUtil.d(TAG, "param :::" + paramBean.getGameOrderId() + "channel :::: " + channel);
			SDKBFGamesManager.getInstance().getOrderManager()
					.cardPayByWebView(userBean.getUserId(), paramBean, channel);
		}
	}

	@Override
	protected void initViews() {
		/** 初始化失败控件 */
		loadFailRl = (RelativeLayout) findViewById(ResourceUtil.getId(activity, "bf_failLoad_rl"));
		mLoadingView = findViewById(ResourceUtil.getId(instance, "baseweb_loading_indicator"));
		LayoutUtil.hideBackButtn(instance);
		browser = (CustomerWebView) findViewById(ResourceUtil.getId(activity, "bf_card_pay_webview"));
		browser.setProgressStyle(CustomerWebView.Circle); // 使用圆形的progressBar
		browser.setBarHeight(8);
		browser.setClickable(true);
		browser.setUseWideViewPort(true);
		browser.setSupportZoom(true);
		browser.setBuiltInZoomControls(true);
		browser.setJavaScriptEnabled(true);
		browser.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Download links are handed to whatever app handles ACTION_VIEW for that URL instead of
		// being fetched by the WebView.
		browser.setWebViewDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
					long contentLength) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
		vCloseImv = findViewById(ResourceUtil.getId(this, "bf_close_btn"));
		// The close button does not finish the activity; confirming starts an order status query,
		// and the activity only closes when a type 22 callback reaches mHandler.
		vCloseImv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initBackDialog("提示", "      正在为您充值中....              ", "确定");
			}
		});
	}

	/**
	 * Two-button variant used by the back key; its negative listener does nothing, and the
	 * positive one starts the same order query as the close button.
	 */
	private void initBackDialog(String title, String content, String psotiveBtn, String negetiveBtn) {
		AlertDialog alertDialog = new AlertDialog(instance).builder();
		alertDialog.setTitle(title);
		alertDialog.setMsg(content);
		alertDialog.setNegativeButton(negetiveBtn, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		alertDialog.setPositiveButton(psotiveBtn, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMPdDialog();
				SDKBFGamesManager.getInstance().getOrderManager().querryPrderInfo(paramBean.getGameOrderId());
			}
		});
		alertDialog.show();
	}

	/**
	 * One-button variant used by the close button; the only choice offered is to query the order
	 * status.
	 */
	private void initBackDialog(String title, String content, String psotiveBtn) {
		AlertDialog alertDialog = new AlertDialog(instance).builder();
		alertDialog.setTitle(title);
		alertDialog.setMsg(content);
		alertDialog.setPositiveButton(psotiveBtn, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMPdDialog();
				SDKBFGamesManager.getInstance().getOrderManager().querryPrderInfo(paramBean.getGameOrderId());
			}
		});
		alertDialog.show();
	}

	protected void initEvents() {
		/** 设置webClient监听 */
		browser.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean flag = false;
				if (url != null) {
					try {
						if (url.startsWith("weixin://")) {
							if (isAppInstalled(instance, WX_PACKAGE_NAME)) {
								Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
								startActivity(intent);
							} else {
								Toast.makeText(instance, "请先下载安装微信手机客户端", Toast.LENGTH_SHORT).show();
							}
							return true;
						}
						if (parseScheme(url)) {
							if (isAppInstalled(instance, ALIPAY_PACKAGE_NAME)) {
								Uri.parse(url);
								// URI_INTENT_SCHEME lets intent: URIs be parsed; adding BROWSABLE
								// and clearing the component means only activities that accept
								// browsable links can be started, not a component named in the
								// URI.
								Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
								intent.addCategory("android.intent.category.BROWSABLE");
								intent.setComponent(null);
								startActivity(intent);
							} else {
								Toast.makeText(instance, "请先下载安装支付宝手机客户端", Toast.LENGTH_SHORT).show();
							}
							return true;
						}
					} catch (Exception e) {
						if (url.contains("weixin")) {
							Toast.makeText(instance, "请先下载安装微信手机客户端", Toast.LENGTH_SHORT).show();
						} else if (url.contains("platformapi/startapp")) {
							Toast.makeText(instance, "请先下载安装支付宝手机客户端", Toast.LENGTH_SHORT).show();
						}
						return true;
					}
					LogUtil.d(TAG, "url ::::::: " + url);

					// Loading the URL here and returning true keeps the WebView from also loading
					// it on its own.
					newUrl = url;
					browser.loadUrl(url);
					// A URL containing showTxConfirmPage makes the close button ignore clicks, and
					// a later URL with neither marker makes it clickable again. A showPayResult
					// URL leaves clickability unchanged and starts an order query, for example
					// ".../showPayResult?x=1" shows the progress dialog and queries the game order
					// id.
					if (!newUrl.equals("") && newUrl.contains("showTxConfirmPage")) {
						vCloseImv.setClickable(false);
					} else if (url.contains("showPayResult")) {
						showMPdDialog();
						SDKBFGamesManager.getInstance().getOrderManager()
								.querryPrderInfo(paramBean.getGameOrderId());
					} else {
						vCloseImv.setClickable(true);
					}

					flag = true;
				}
				return flag;
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				handler.cancel();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				showProgress();
			}

			private void showProgress() {
				mLoadingView.setVisibility(View.VISIBLE);
			}

			private void dismissProgress() {
				mLoadingView.setVisibility(View.GONE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				dismissProgress();
			}
		});
	}

	private void openWebView(String paymentUrl) {
		browser.loadUrl(paymentUrl);
	}

	private void openFormPageByWebView(String url) {

		browser.loadDataWithBaseURL(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && browser.canGoBack()) {
			browser.goBack();
			flag = true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			initBackDialog("提示", "     您确定取消充值吗？            ", "确定", "取消");
			flag = false;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void onFinished(int type, String data) {
		try {
			JSONObject jsonObj = new JSONObject(data);
			LogUtil.d(TAG, jsonObj.toString());
			int code = jsonObj.getInt("code");
			if (type == ConstantUtil.FUNC_CODE_CARD_PAY_BY_WEBVIEW) {
				if (code == 200) {
					Message mess = new Message();
					mess.what = 0;
					mess.arg1 = type;
					mess.obj = jsonObj;
					mHandler.sendMessage(mess);
				} else {
					Message mess = new Message();
					mess.what = 1;
					mess.arg1 = type;
					mHandler.sendMessage(mess);
				}
			}
			if (type == ConstantUtil.FUNC_CODE_PAY_BY_WAP_ALIPAY) {
				if (code == 200) {
					Message msg = new Message();
					msg.arg1 = type;
					msg.obj = jsonObj;
					mHandler.sendMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = 1;
					msg.arg1 = type;
					mHandler.sendMessage(msg);
				}
			}
			if (type == ConstantUtil.FUNC_CODE_PAY_BY_WAP_WXPAY) {
				if (code == 200) {
					Message msg = new Message();
					msg.arg1 = type;
					msg.obj = jsonObj;
					mHandler.sendMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = 1;
					msg.arg1 = type;
					mHandler.sendMessage(msg);
				}
			}
			if (type == ConstantUtil.FUNC_CODE_PAY_BY_WAP_ZWXPAY) {
				if (code == 200) {
					Message msg = new Message();
					msg.arg1 = type;
					msg.obj = jsonObj;
					mHandler.sendMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = 1;
					msg.arg1 = type;
					mHandler.sendMessage(msg);
				}
			}
			if (type == ConstantUtil.FUNC_CODE_PAY_BY_WAP_UnionPAY) {
				if (code == 200) {
					Message msg = new Message();
					msg.arg1 = type;
					msg.obj = jsonObj;
					mHandler.sendMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = 1;
					msg.arg1 = type;
					mHandler.sendMessage(msg);
				}
			}
			// Type 22 carries no JSON to the handler; on failure the server code goes in arg2 so
			// the handler can tell a cancel from a fail.
			if (type == 22) {
				if (code == 200) {
					Message mess = new Message();
					mess.what = 0;
					mess.arg1 = type;
					mHandler.sendMessage(mess);
				} else {
					Message mess = new Message();
					mess.what = 1;
					mess.arg1 = type;
					mess.arg2 = code;
					mHandler.sendMessage(mess);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Unparsable data is treated like a non-200 code for the same type.
			mHandler.sendMessage(mHandler.obtainMessage(1, type, 0));
		}
	}

	@Override
	public void onFault(int type, int data) {
		Message message = new Message();
		message.what = 2;
		message.arg1 = type;
		message.arg2 = data;
		mHandler.sendMessage(message);
	}

	/**
	 * Created during activity construction on the main thread, so handleMessage runs there even if
	 * callbacks arrive on another thread.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message, including order query results, closes the progress dialog first.
			dismissMPdDialog();
			switch (msg.what) {
			case 0:
				// A missing "data" or "url" key is only printed, leaving whatever page is already
				// shown.
				if (msg.arg1 == ConstantUtil.FUNC_CODE_CARD_PAY_BY_WEBVIEW) {
					try {
						JSONObject dataObj = ((JSONObject) msg.obj).getJSONObject("data");
						String paymentUrl = dataObj.getString("url");
						LogUtil.d(TAG, "paymentUrl ::::: " + paymentUrl);
						openWebView(paymentUrl);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				if (msg.arg1 == ConstantUtil.FUNC_CODE_PAY_BY_WAP_ALIPAY) {
					try {
						JSONObject dataObj = ((JSONObject) msg.obj).getJSONObject("data");
						String paymentUrl = dataObj.getString("url");
						LogUtil.d(TAG, "paymentUrl ::::: " + paymentUrl);
						openWebView(paymentUrl);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				if (msg.arg1 == ConstantUtil.FUNC_CODE_PAY_BY_WAP_WXPAY) {
					try {
						JSONObject dataObj = ((JSONObject) msg.obj).getJSONObject("data");
						String paymentUrl = dataObj.getString("url");
						LogUtil.d(TAG, "paymentUrl ::::: " + paymentUrl);
						openWebView(paymentUrl);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				if (msg.arg1 == ConstantUtil.FUNC_CODE_PAY_BY_WAP_ZWXPAY) {
					try {
						JSONObject dataObj = ((JSONObject) msg.obj).getJSONObject("data");
						String paymentUrl = dataObj.getString("url");
						LogUtil.d(TAG, "paymentUrl ::::: " + paymentUrl);
						openWebView(paymentUrl);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				if (msg.arg1 == ConstantUtil.FUNC_CODE_PAY_BY_WAP_UnionPAY) {
					try {
						JSONObject dataObj = ((JSONObject) msg.obj).getJSONObject("data");
						String paymentUrl = dataObj.getString("url");
						LogUtil.d(TAG, "paymentUrl ::::: " + paymentUrl);
						// UnionPAY is the only type opened through openFormPageByWebView instead
						// of loadUrl.
						openFormPageByWebView(paymentUrl);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				if (msg.arg1 == 22) {
					Intent intent = new Intent(instance, BFPaymentActivity.class);
					String passString = "success";
					Bundle localBundle = new Bundle();
					localBundle.putSerializable("gameBean", paramBean);
					intent.putExtra("pay_result", passString);
					intent.putExtras(localBundle);
					// Result code 1 is used for every outcome, so the caller must read the
					// "pay_result" extra to learn what happened.
					setResult(1, intent);
					finish();
				}
				break;
			case 1:
				// Order creation failed: the WebView is hidden behind the failure layout and the
				// activity stays open.
				if (msg.arg1 == ConstantUtil.FUNC_CODE_CARD_PAY_BY_WEBVIEW || msg.arg1 == ConstantUtil.FUNC_CODE_PAY_BY_WAP_ALIPAY || msg.arg1 == ConstantUtil.FUNC_CODE_PAY_BY_WAP_WXPAY || msg.arg1 == ConstantUtil.FUNC_CODE_PAY_BY_WAP_UnionPAY || msg.arg1 == ConstantUtil.FUNC_CODE_PAY_BY_WAP_ZWXPAY) {
					loadFailRl.setVisibility(View.VISIBLE);
					browser.setVisibility(View.GONE);
					Toast.makeText(instance, getString(ResourceUtil.getStringId(instance, "hint_order_fail")),
							Toast.LENGTH_SHORT).show();
				}
				if (msg.arg1 == 22) {
					String passString = "";
					// Code 206 maps to "cancel"; any other non-200 code, for example 500, maps to
					// "fail".
					if (msg.arg2 == 206) {
						passString = "cancel";
					} else {
						passString = "fail";
					}
					Intent intent = new Intent(instance, BFPaymentActivity.class);
					Bundle localBundle = new Bundle();
					localBundle.putSerializable("gameBean", paramBean);
					intent.putExtra("pay_result", passString);
					intent.putExtras(localBundle);
					setResult(1, intent);
					finish();
				}
				break;
			default:
				loadFailRl.setVisibility(View.VISIBLE);
				browser.setVisibility(View.GONE);

				Toast
						.makeText(instance, getString(ResourceUtil.getStringId(instance, "error_net_not_connected")),
								Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	public boolean parseScheme(String url) {
		// Matches the substring anywhere in the URL, not only in the scheme.
		return url.contains("platformapi/startapp");
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, which
	 * yields false; any other outcome yields true.
	 */
	private boolean isAppInstalled(Context context, String packagename) {
		PackageInfo packageInfo;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
			e.printStackTrace();
		}
		if (packageInfo == null) {
			return false;
		} else {
			return true;
		}
	}

}
