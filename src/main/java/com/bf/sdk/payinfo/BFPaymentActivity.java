/*
 * Runs the in-game payment center screen. onCreate takes the order (PayParamBean) from the
 * launching intent under "gameBean" and the product list from the config manager. If that list is
 * empty, it requests the payment config and waits for onFinished. Once the order's product id is
 * found in the list, it builds the views and shows fragment 1. Server replies arrive through
 * onFinished and onFault (this activity is registered as the SDK listener) and are turned into
 * Messages for mHandler. mHandler starts the Alipay, UnionPay, WeChat H5 or web view flow. Results
 * come back through handler case 10000, onActivityResult, or the order query in onResume, and each
 * is reported as a pay success or failure.
 */
package com.bf.sdk.payinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bf.sdk.api.alipay.AlipayHelper;
import com.bf.sdk.api.callback.IDispatcherCallback;
import com.bf.sdk.baseview.BaseFragmentActivity;
import com.bf.sdk.bean.param.ConfigBean;
import com.bf.sdk.bean.param.PayParamBean;
import com.bf.sdk.bean.param.PaymentBean;
import com.bf.sdk.bean.param.ProductInfoBean;
import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.util.CommonUtil;
import com.bf.sdk.util.ConstantUtil;
import com.bf.sdk.util.LayoutUtil;
import com.bf.sdk.util.string.LogUtil;
import com.bf.sdk.util.string.ResourceUtil;
import com.bf.sdk.util.string.StringUtil;
import com.google.gson.Gson;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.zwxpay.android.h5_library.manager.CheckOderManager;
import com.zwxpay.android.h5_library.manager.WebViewManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BFPaymentActivity extends BaseFragmentActivity implements
		IDispatcherCallback {

	/**
	 * Used only as the log tag.
	 */
	private static String TAG = BFPaymentActivity.class.getName();
	/**
	 * Read from the intent in onCreate and passed to every fragment in createFragemnt; initViews
	 * and productIsAudit dereference it, so it must be set before either runs.
	 */
	private PayParamBean paramBean;
	private ConfigBean configBean;

	/**
	 * Filled only by the config branch of onFinished, skipping channel "6001"; entries are only
	 * ever appended, never removed.
	 */
	private List<PaymentBean> channels = new ArrayList<PaymentBean>();
	/**
	 * Replaced with the config manager's list in onCreate and productIsAudit; onFinished appends
	 * parsed products to whatever list is current, then hands it back to the config manager.
	 */
	private List<ProductInfoBean> products = new ArrayList<ProductInfoBean>();
	private boolean flag;

	/*** 中国银联 ***/
	private final String mMode = "00";
	/*** 中国银联 ***/

	private Gson gson = new Gson();

	/**
	 * Created by the activity during construction, so messages posted from onFinished and onFault
	 * are handled on that thread. Every message first dismisses the progress dialog shown in
	 * onCreate, then msg.what picks the case; for HANDLER_SUCCESS, arg1 names the provider whose
	 * JSON reply sits in msg.obj.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			dismissMPdDialog();
			switch (msg.what) {
			case ConstantUtil.HANDLER_SUCCESS:

				if (msg.arg1 == ConstantUtil.FUNC_CODE_ALIPAY) { // 支付宝支付
					JSONObject obj = (JSONObject) msg.obj;
					try {
						String paymentUrl = obj.getJSONObject("data").getString(
								"url");
						LogUtil.d(TAG, "paymentUrl ::::: " + paymentUrl);

						AlipayHelper.pay(instance, paymentUrl, mHandler);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				if (msg.arg1 == ConstantUtil.FUNC_CODE_UPPAY) { // 银联支付
					JSONObject obj = (JSONObject) msg.obj;
					try {
						String paymentUrl = obj.getJSONObject("data").getString(
								"url");
						LogUtil.d(TAG, "paymentUrl ::::: " + paymentUrl);

						/*** 中国银联 ***/
						UPPayAssistEx.startPayByJAR(instance, PayActivity.class,
								null, null, paymentUrl, mMode);
						/*** 中国银联 ***/
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				if (msg.arg1 == ConstantUtil.FUNC_CODE_WXPAY) { // 微信支付
					JSONObject obj = (JSONObject) msg.obj;
					try {
						String paymentUrl = obj.getJSONObject("data").getString(
								"url");
						LogUtil.d(TAG, "paymentUrl ::::: " + paymentUrl);
						RequestMsg pay_msg = new RequestMsg();
						pay_msg.setTokenId(paymentUrl);
						pay_msg.setTradeType(MainApplication.PAY_WX_WAP);
						PayPlugin.unifiedH5Pay(instance, pay_msg);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				if (msg.arg1 == ConstantUtil.FUNC_CODE_ZWX_WXPAY) { // 中网信
					JSONObject obj = (JSONObject) msg.obj;
					try {
						String paymentUrl = obj.getJSONObject("data").getString(
								"url");
						LogUtil.d(TAG, "paymentUrl ::::: " + paymentUrl);

						// Takes the text after the last "prepay_id=" in the piece that contains
						// it, e.g. "a=1&prepay_id=abc&b=2" gives "abc". If several pieces match,
						// the last wins; if none match, prepay_id keeps its earlier value.
						String[] parms = paymentUrl.split("&");
						for (String obj_params : parms) {
							if (obj_params.contains("prepay_id=")) {
								prepay_id = obj_params.substring(obj_params
										.lastIndexOf("prepay_id=")
										+ "prepay_id=".length(),
										obj_params.length());
							}
						}
						// Set before the web view opens so that onResume, when the user returns,
						// queries the order state.
						ZWX_isPaying = true;
						WebViewManager webViewManager = new WebViewManager(
								BFPaymentActivity.this, true);
						webViewManager.showWebView(paymentUrl + "&type="
								+ "android");

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;

			case ConstantUtil.HANDLER_FAIL:
				// arg2 9 marks a failed payment request (set by onFinished for the pay types and
				// in its catch); any other value, such as 0 from a config parse error or the bare
				// HANDLER_FAIL message, shows the init-failure text.
				if (msg.arg2 == 9) {
					Toast.makeText(instance, "支付失败", Toast.LENGTH_SHORT)
							.show();
				} else
					Toast.makeText(instance, "支付配置初始化失败", Toast.LENGTH_SHORT)
							.show();

				SDKBFGamesManager.getInstance().getDataAnalysis()
						.onPayFail(instance);
				break;

			case ConstantUtil.HANDLER_NETWORK_ERROR:
				// arg1 is the int passed to onFault, and Toast.makeText with an int treats it as a
				// string resource id.
				Toast.makeText(instance, msg.arg1, Toast.LENGTH_SHORT).show();
				SDKBFGamesManager.getInstance().getDataAnalysis()
						.onPayFail(instance);
				break;

			// msg.obj is a status string: "9000" shows a success dialog and reports success, and
			// "8000" shows a pending toast with no report. Anything else, null included
			// (TextUtils.equals accepts null), shows the cancelled dialog and reports failure.
			case 10000:
				String resultStatus = (String) msg.obj;
				LogUtil.d(TAG, "result :::: " + resultStatus);
				if (TextUtils.equals(resultStatus, "9000")) {

					StringUtil
							.initBackDialog(
									instance,
									"支付结果通知",
									"     恭喜你，支付成功!    ", "确定");
					SDKBFGamesManager.getInstance().getDataAnalysis()
							.onPaySuccess(instance);
				} else {
					// 判断resultStatus 为非"9000"则代表可能支付失败
					// "8000"代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(instance, "支付结果确认中", Toast.LENGTH_SHORT)
								.show();

					} else {

						StringUtil
								.initBackDialog(
										instance,
										"支付结果通知 ",
										"      用户取消了支付.     ", "确定");
						SDKBFGamesManager.getInstance().getDataAnalysis()
								.onPayFail(instance);
					}
				}
				break;
			// 商品未生效
			case ConstantUtil.HANDLER_PRODUCR_NOT_EFFECT:
				StringUtil.initBackDialog(instance, "提示",
						"    此商品在商城还未生效。     ", "确定");
				SDKBFGamesManager.getInstance().getDataAnalysis()
						.onPayFail(instance);
				break;
			// 进入界面
			case ConstantUtil.FUNC_CODE_GET_PRODUCT_CONFIG:
				flag = productIsAudit();
				if (flag) {
					initViews();
					instance.proceeFragment(1);
				} else {
					mHandler.sendEmptyMessage(ConstantUtil.HANDLER_PRODUCR_NOT_EFFECT);
				}
				break;

			case 1000:
				// msg.obj is expected to be a String transaction number; null or empty shows a
				// network error dialog instead of starting the UnionPay plugin.
				if (msg.obj == null || ((String) msg.obj).length() == 0) {
					StringUtil.initBackDialog(instance, "错误提示",
							"   网络连接失败,请重试!    ", "确定");
				} else {
					String tn = (String) msg.obj;
					/*************************************************
					 * 步骤2：通过银联工具类启动支付插件
					 ************************************************/
					/*** 中国银联 ***/
					UPPayAssistEx.startPayByJAR(instance, PayActivity.class,
							null, null, tn, mMode);
					/*** 中国银联 ***/
				}
			}
		}

	};
	/**
	 * Parsed from the ZWX payment URL in mHandler; onResume uses it to query the order.
	 */
	String prepay_id;
	/**
	 * True from the launch of the ZWX web view until the first order-state result arrives in
	 * onResume.
	 */
	boolean ZWX_isPaying = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The inherited instance field must be set first, since the layout helpers, mHandler and
		// the listeners below all use it.
		instance = this;

		LayoutUtil.setFullScreen(instance);
		LayoutUtil.setConcentView(instance, "bf_pay_center_activity",
				"bf_pay_center_activity_por");

		// Hides the SDK floating widget while the payment screen is open.
		SDKBFGamesManager.getInstance().dismissFloat();

		paramBean = (PayParamBean) instance.getIntent().getSerializableExtra(
				"gameBean");
		products = SDKBFGamesManager.getInstance().getConfigManager()
				.getProducts();

		// Registered before initPaymentConfig so the config reply reaches onFinished; onResume
		// registers again.
		SDKBFGamesManager.addSDKListener(this);
		// An empty cache means the config was never loaded: the progress dialog stays up until
		// mHandler receives the first message.
		if (products.size() == 0) {
			showMPdDialog();
			SDKBFGamesManager.getInstance().getConfigManager()
					.initPaymentConfig();
		} else {
			flag = productIsAudit();
			if (flag) {
				initViews();
				instance.proceeFragment(1);
			} else {
				mHandler.sendEmptyMessage(ConstantUtil.HANDLER_PRODUCR_NOT_EFFECT);
			}
		}

	}

	@Override
	protected void initViews() {

		// Sets up the title bar and close behaviour, then fills the account, product and amount
		// texts from the user bean and paramBean.
		LayoutUtil.closeActivity(instance);
		LayoutUtil.hideBackButtn(instance);
		LayoutUtil.setTitle(instance, "支付中心");
		CommonUtil.callCustomer(instance);
		findViewById(ResourceUtil.getId(instance,
				"pay_left")).setVisibility(View.VISIBLE);
		findViewById(ResourceUtil.getId(instance,
				"customer_left")).setVisibility(View.GONE);

		TextView txt_account = (TextView) findViewById(ResourceUtil.getId(this,
				"txt_account"));
		TextView txt_product = (TextView) findViewById(ResourceUtil.getId(this,
				"txt_product"));
		TextView txt_pay = (TextView) findViewById(ResourceUtil.getId(this,
				"txt_pay"));

		txt_account.setText(SDKBFGamesManager.getInstance().getUserManager()
				.getUserBean().getUserName());
		txt_product.setText(paramBean.getProductName());
		txt_pay.setText(paramBean.getMoney());

		TextView customerPh = (TextView) findViewById(ResourceUtil.getId(
				instance, "txt_customer"));
		// The customer phone text is filled only when a config manager exists.
		if (SDKBFGamesManager.getInstance().getConfigManager() != null)
			customerPh.setText(SDKBFGamesManager.getInstance()
					.getConfigManager().getCustomerPhone());

		instance.findViewById(ResourceUtil.getId(instance, "bf_close_btn"))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Closing by the button counts as a failed payment for analytics.
						instance.finish();
						SDKBFGamesManager.getInstance().getDataAnalysis()
								.onPayFail(instance);
					}
				});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 判断商品是否已经上传
	private boolean productIsAudit() {
		// Re-reads the cached products so the check sees the list stored by onFinished. It
		// collects their ids and returns whether the order's product id is among them; an empty
		// list gives false, which leads to the "not effective" dialog.
		products = SDKBFGamesManager.getInstance().getConfigManager()
				.getProducts();
		List<String> productIds = new ArrayList<String>();
		for (int i = 0; i < products.size(); i++) {
			productIds.add(products.get(i).getProductId());
		}
		System.out.println("productIds.contains(paramBean.getProductId()) ::: "
				+ productIds.contains(paramBean.getProductId()));
		return productIds.contains(paramBean.getProductId());
	}

	@Override
	protected Fragment createFragemnt(int index) {

		Fragment fragment = null;
		// Index 1 is the main fragment shown on entry; 2 to 4 are other payment pages. Each
		// fragment gets paramBean under "gameBean", the same key the intent uses.
		switch (index) {

		case 1:
			fragment = new BFPayMainFragement();
			break;
		case 2:
			fragment = new BFPayRechargeCardFragment();
			break;
		case 3:
			fragment = new BFPayCardFragment();
			break;
		case 4:
			fragment = new BFPayFourFragment();
			break;

		default:
			break;
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("gameBean", paramBean);
		fragment.setArguments(bundle);
		return fragment;

	}

	@Override
	protected int fragmentLayout() {

		// Container view id the base class places fragments into.
		return ResourceUtil.getId(this, "center_layout");
	}

	@Override
	public void onFinished(int type, String data) {

		LogUtil.d(TAG, "data ::: " + data);
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(data);
			Message message = new Message();

			if (type == ConstantUtil.FUNC_CODE_PAY_BY_ALIPAY) {
				int code = jsonObj.getInt("code");
				if (code == 200) {
					// Read only for logging, but a missing data.url throws here and ends in the
					// catch, so no success message is sent.
					String url = jsonObj.getJSONObject("data")
							.getString("url");
					LogUtil.d(TAG, "url ::: " + url);

					SDKBFGamesManager.getInstance().getGameBarManager()
							.setLogin(true);
					message.what = ConstantUtil.HANDLER_SUCCESS;
					message.arg1 = ConstantUtil.FUNC_CODE_ALIPAY;
					message.obj = jsonObj;
				} else {
					message.what = ConstantUtil.HANDLER_FAIL;
					message.arg1 = code;
					message.arg2 = 9;
				}

			} else if (type == ConstantUtil.FUNC_CODE_PAY_BY_UPPAY) {

				int code = jsonObj.getInt("code");
				if (code == 200) {
					String url = jsonObj.getJSONObject("data")
							.getString("url");
					LogUtil.d(TAG, "url ::: " + url);

					SDKBFGamesManager.getInstance().getGameBarManager()
							.setLogin(true);
					message.what = ConstantUtil.HANDLER_SUCCESS;
					message.arg1 = ConstantUtil.FUNC_CODE_UPPAY;
					message.obj = jsonObj;
				} else {
					message.what = ConstantUtil.HANDLER_FAIL;
					message.arg1 = code;
					message.arg2 = 9;
				}

			} else if (type == ConstantUtil.FUNC_CODE_PAY_BY_WXPAY) {
				int code = jsonObj.getInt("code");
				if (code == 200) {
					String url = jsonObj.getJSONObject("data")
							.getString("url");
					LogUtil.d(TAG, "url ::: " + url);

					SDKBFGamesManager.getInstance().getGameBarManager()
							.setLogin(true);
					message.what = ConstantUtil.HANDLER_SUCCESS;
					message.arg1 = ConstantUtil.FUNC_CODE_WXPAY;
					message.obj = jsonObj;
				} else {
					message.what = ConstantUtil.HANDLER_FAIL;
					message.arg1 = code;
					message.arg2 = 9;
				}
			} else if (type == ConstantUtil.FUNC_CODE_PAY_BY_ZWX_WXPAY) {
				int code = jsonObj.getInt("code");
				if (code == 200) {
					String url = jsonObj.getJSONObject("data").getString("url");
					LogUtil.d(TAG, "url ::: " + url);

					SDKBFGamesManager.getInstance().getGameBarManager()
							.setLogin(true);
					message.what = ConstantUtil.HANDLER_SUCCESS;
					message.arg1 = ConstantUtil.FUNC_CODE_ZWX_WXPAY;
					message.obj = jsonObj;
				} else {
					message.what = ConstantUtil.HANDLER_FAIL;
					message.arg1 = code;
					message.arg2 = 9;
				}
			} else if (type == ConstantUtil.FUNC_CODE_GET_PRODUCT_CONFIG) {

				// The whole reply is mapped to ConfigBean by Gson, while payments and productInfos
				// are also parsed item by item into the lists below.
				configBean = gson.fromJson(jsonObj.toString(),
						ConfigBean.class);

				JSONArray paymentsArr = jsonObj.getJSONArray("payments");
				JSONArray productsArr = jsonObj.getJSONArray("productInfos");

				for (int i = 0; i < paymentsArr.length(); i++) {
					// A payment entry without "channel" throws and aborts the whole parse, leading
					// to the init-failure toast.
					if (!paymentsArr.getJSONObject(i).getString("channel")
							.equals("6001")) {
						JSONObject obj = paymentsArr.getJSONObject(i);
						PaymentBean paymentBean = gson.fromJson(
								obj.toString(), PaymentBean.class);
						channels.add(paymentBean);
					}
				}

				for (int i = 0; i < productsArr.length(); i++) {
					JSONObject jsonObject = productsArr.getJSONObject(i);
					ProductInfoBean productInfoBean = gson
							.fromJson(jsonObject.toString(),
									ProductInfoBean.class);
					products.add(productInfoBean);
				}

				SDKBFGamesManager.getInstance().getConfigManager()
						.setConfigBean(configBean);
				SDKBFGamesManager.getInstance().getConfigManager()
						.setChannels(channels);
				SDKBFGamesManager.getInstance().getConfigManager()
						.setProducts(products);

				// Uses the request type as msg.what so mHandler runs its config case once the
				// manager holds the new data.
				mHandler.sendEmptyMessage(type);
			} else {
				mHandler.sendEmptyMessage(ConstantUtil.HANDLER_FAIL);
			}

			mHandler.sendMessage(message);

		} catch (JSONException e) {
			e.printStackTrace();
			// arg2 is 0 for a config reply and 9 for a pay reply, which selects the toast text in
			// the HANDLER_FAIL case.
			mHandler.sendMessage(mHandler.obtainMessage(ConstantUtil.HANDLER_FAIL, 0, type == ConstantUtil.FUNC_CODE_GET_PRODUCT_CONFIG ? 0 : 9));
		}

	}

	@Override
	public void onFault(int type, int data) {
		// Forwards the fault code as arg1; the handler shows it as a toast resource id and reports
		// failure.
		Message message = new Message();
		message.what = ConstantUtil.HANDLER_NETWORK_ERROR;
		message.arg1 = data;
		mHandler.sendMessage(message);

	}

	/**
	 * 处理银联手机支付控件返回的支付结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Checks pay_result first, then resultCode. A non-empty resultCode overrides the text and
		// records a second analytics event; e.g. pay_result "cancel" with no resultCode shows
		// "用户取消了支付". The dialog appears even when both are empty, with an empty message, and super
		// is called only when data is non-null.
		if (data != null) {
			String msg = "";
			/*** 中国银联 ***/
			String str = data.getExtras().getString("pay_result");
			String respCode = data.getExtras().getString("resultCode");
			if (!TextUtils.isEmpty(str)) {
				if (str.equalsIgnoreCase("success")) {
					msg = "支付成功！";
					SDKBFGamesManager.getInstance().getDataAnalysis()
							.onPaySuccess(instance);
				} else if (str.equalsIgnoreCase("fail")) {
					SDKBFGamesManager.getInstance().getDataAnalysis()
							.onPayFail(instance);
					msg = "支付失败！";
				} else if (str.equalsIgnoreCase("cancel")) {
					SDKBFGamesManager.getInstance().getDataAnalysis()
							.onPayFail(instance);
					msg = "用户取消了支付";
				}
			}
			if (!TextUtils.isEmpty(respCode)) {
				if (!TextUtils.isEmpty(respCode)
						&& respCode.equalsIgnoreCase("success")) {
					msg = "支付成功！";
					SDKBFGamesManager.getInstance().getDataAnalysis()
							.onPaySuccess(instance);
				} else {
					msg = "支付失败！";
					SDKBFGamesManager.getInstance().getDataAnalysis()
							.onPayFail(instance);
				}
			}
			StringUtil
					.initBackDialog(
							instance,
							"         支付结果通知                          ",
							msg, "确定");

			/*** 中国银联 ***/
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers again so SDK callbacks reach this activity after returning from another
		// screen.
		SDKBFGamesManager.addSDKListener(this);
		if (ZWX_isPaying) {
			// Queries the ZWX order by prepay_id. Only "SUCCESS" counts as paid; NOTPAY, CLOSED,
			// PAYERROR and any other state report failure. The flag is cleared only inside the
			// callback, so each resume before a result triggers another query.
			new CheckOderManager().checkState(this, prepay_id,
					new CheckOderManager.QueryPayListener() {

						@Override
						public void getPayState(String payState) {
							String msg_rep = "";
							if ("SUCCESS".equalsIgnoreCase(payState)) {
								msg_rep = "支付成功！";
								SDKBFGamesManager.getInstance()
										.getDataAnalysis().onPaySuccess(
												instance);
							} else if ("NOTPAY".equalsIgnoreCase(payState)) {
								msg_rep = "未支付！";
								SDKBFGamesManager.getInstance()
										.getDataAnalysis().onPayFail(instance);
							} else if ("CLOSED".equalsIgnoreCase(payState)) {
								msg_rep = "已关闭！";
								SDKBFGamesManager.getInstance()
										.getDataAnalysis().onPayFail(instance);
							} else if ("PAYERROR".equalsIgnoreCase(payState)) {
								msg_rep = "支付失败！";
								SDKBFGamesManager.getInstance()
										.getDataAnalysis().onPayFail(instance);
							} else {
								msg_rep = "支付失败！";
								SDKBFGamesManager.getInstance()
										.getDataAnalysis().onPayFail(instance);
							}

							ZWX_isPaying = false;
							StringUtil
									.initBackDialog(
											instance,
											"         支付结果通知                          ",
											msg_rep, "确定");

						}
					});
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is reported as a failed payment before the default handling, which closes the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			SDKBFGamesManager.getInstance().getDataAnalysis().onPayFail(instance);
		return super.onKeyDown(keyCode, event);
	}
}
