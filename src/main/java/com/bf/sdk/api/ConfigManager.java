/*
 * Runs the SDK start-up handshake with the game server and keeps the settings it returns. The
 * constructor reads the properties bean from the SDK manager singleton and at once posts the
 * version check. A successful check (code 200) stores the customer phone and analysis flag, posts
 * message 7 to the manager's handler, reports init success to the data-analysis object and then
 * calls initSdk. The version check's failures post message 8 instead. Replies to the other
 * requests are passed raw to the static sdkCallbacks with the current operator code. Every request
 * is asynchronous and shares the single operator field.
 */
package com.bf.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.bf.sdk.bean.PropertiesBean;
import com.bf.sdk.bean.param.ConfigBean;
import com.bf.sdk.bean.param.PaymentBean;
import com.bf.sdk.bean.param.ProductInfoBean;
import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.util.ConstantUtil;
import com.garnonor.integrate.util.ChannelUtil;
import com.garnonor.integrate.util.DateUtil;
import com.garnonor.integrate.util.DeviceUtil;
import com.bf.sdk.util.encrypt.CryptogramUtil;
import com.garnonor.integrate.network.HttpConnectionUtil;
import com.garnonor.integrate.util.NetWorkUtil;
import com.bf.sdk.util.string.LogUtil;
import com.bf.sdk.util.string.ResourceUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager implements HttpConnectionUtil.HttpConnectionCallback {

    public static final String TAG = ConfigManager.class.getName();

    private ConfigBean configBean;

    /**
     * Both lists start empty, so their getters return a list rather than null unless a setter is
     * given null.
     */
    private List<PaymentBean> channels = new ArrayList<PaymentBean>();
    private List<ProductInfoBean> products = new ArrayList<ProductInfoBean>();

    private Gson gson = new Gson();
    private Activity context;
    private PropertiesBean gameBean;
    /**
     * Set by each request method just before it sends. Both callbacks read it to tell which
     * request answered, so a reply is tagged with the operator of the most recent request.
     */
    private int operator;

//    客服电话
    private String customerPhone;
//    数据分析开关
    private String isAddAnalysis;
    /**
     * The cast means the context must be an Activity, or a ClassCastException is thrown. The
     * version check starts here, so gameBean must already be available from the SDK manager.
     */
    public ConfigManager(Context context) {
        this.context = (Activity) context;
        gameBean = SDKBFGamesManager.getInstance().getPropertiesBean();
        versionUpDate();
    }

    public ConfigBean getConfigBean() {
        return configBean;
    }

    public void setConfigBean(ConfigBean aConfigBean) {
        this.configBean = aConfigBean;
    }


    public List<PaymentBean> getChannels() {
        return channels;
    }

    public void setChannels(List<PaymentBean> aChannels) {
        this.channels = aChannels;
    }

    /**
     * Called from onComplete once the version check succeeds. It posts device, channel and version
     * details to "user/submitInit", built on the base URL from the properties bean.
     */
    public void initSdk() {
        operator = ConstantUtil.FUNC_CODE_INIT_SDK;
        StringBuffer urlSb = new StringBuffer(gameBean.getUrl());
        urlSb.append("user/submitInit");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appKey", gameBean.getAppKey());
        map.put("source", 1);
        map.put("advChannel", gameBean.getAdvChannel());
        map.put("advSubChannel", ChannelUtil.getChannel(context, "5001"));
        // Network flag: 0 when Wi-Fi is connected, otherwise 1.
        map.put("network", NetWorkUtil.isWifiConnect(context) ? 0 : 1);
        map.put("model", Build.MODEL);
        map.put("operatorOs", "android" + Build.VERSION.RELEASE);
        map.put("deviceNo",
                DeviceUtil.getDeviceId(context));
        map.put("version",
                DeviceUtil.getVersion(context));
        map.put("sdkVersion", gameBean.getSdkVersion());
        map.put("device", DeviceUtil.getLocalMacAddress(context));
        map.put("clientTime", DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));

        // The sign is the MD5 of appId, source, advChannel and appKey joined with no separators.
        // For example, appId "10", source 1, advChannel "2" and appKey "k" give the input "1012k".
        StringBuffer md5Str = new StringBuffer();
        md5Str.append(gameBean.getAppId());
        md5Str.append(map.get("source"));
        md5Str.append(map.get("advChannel"));
        md5Str.append(gameBean.getAppKey());

        map.put("sign", CryptogramUtil.encryptMD5(md5Str.toString()));

        HttpConnectionUtil.asyncConnect(urlSb.toString(), map,
                HttpConnectionUtil.HttpMethod.POST, null, this);
    }

    /**
     * Posts to "order/payConfig" with no sign field. The raw reply goes to sdkCallbacks.onFinished
     * under the product-config operator code.
     */
    public void initPaymentConfig() {
        operator = ConstantUtil.FUNC_CODE_GET_PRODUCT_CONFIG;
        StringBuffer urlSb = new StringBuffer(gameBean.getUrl());
        urlSb.append("order/payConfig");

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appKey", String.valueOf(gameBean.getAppKey()));
        params.put("version", DeviceUtil.getVersion(context));
        params.put("sdkVersion", gameBean.getSdkVersion());
        params.put("os", 0);
        params.put("advChannel", gameBean.getAdvChannel());
        params.put("advSubChannel", ChannelUtil.getChannel(context, "5001"));


        HttpConnectionUtil.asyncConnect(urlSb.toString(), params,
                HttpConnectionUtil.HttpMethod.POST, null, this);
    }
    public void getMessages() {
    }
    /**
     * 版本升级验证
     */
    public void versionUpDate(){
        operator = ConstantUtil.FUNC_CODE_UPDATE_VERSION;

        StringBuffer urlSb = new StringBuffer(gameBean.getUrl());
        urlSb.append("user/versionVerif");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appKey", String.valueOf(gameBean.getAppKey()));
        params.put("version", DeviceUtil.getVersion(context));
        // The sign input here is version, then appKey, then appId. For version "1.0", appKey "k"
        // and appId "10" that is "1.0k10".
        StringBuffer md5Str = new StringBuffer();
        md5Str.append(DeviceUtil.getVersion(context));
        md5Str.append(gameBean.getAppKey());
        md5Str.append(gameBean.getAppId());

        params.put("sign", CryptogramUtil.encryptMD5(md5Str.toString()));
        HttpConnectionUtil.asyncConnect(urlSb.toString(), params,
                HttpConnectionUtil.HttpMethod.POST, null, this);
    }

    @Override
    public void onComplete(String result, Object data) {
        LogUtil.d(TAG, result);
        // A null or empty reply counts as a failure, just like onFault.
        if (result != null && !result.equals("")) {
            //版本升级验证的返回，成功后继续初始化
            if (operator == ConstantUtil.FUNC_CODE_UPDATE_VERSION){
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    // A missing "code" key throws JSONException and ends in the same message 8 as
                    // a non-200 code.
                    if (jsonObj.getInt("code") != 200) {
                        SDKBFGamesManager.getInstance().getmHandler().sendEmptyMessage(8);
                        return;
                    }
                    // getString throws JSONException if "data" or either key is absent, so both
                    // values must be present for the init chain to continue.
                    String customerPhone = jsonObj.getJSONObject("data").getString("customerPhone");
                    String isAddAnalysis = jsonObj.getJSONObject("data").getString("isAddAnalysis");
                    setCustomerPhone(customerPhone);
                    setIsAddAnalysis(isAddAnalysis);
                    SDKBFGamesManager.getInstance().getmHandler().sendEmptyMessage(7);
                    SDKBFGamesManager.getInstance().getDataAnalysis().onInitSuccess(context);
                    // Because this only runs after a successful check, a failed version check
                    // never leads to "user/submitInit".
                    initSdk();
                } catch (JSONException e) {
                    e.printStackTrace();
                    SDKBFGamesManager.getInstance().getmHandler().sendEmptyMessage(8);
                }
            } else if (SDKBFGamesManager.sdkCallbacks != null) {
                SDKBFGamesManager.sdkCallbacks.onFinished(operator, result);
            }
        } else {
            // Error handling is the same as in onFault, so an empty reply and a connection fault
            // look alike to the caller.
            if (operator == ConstantUtil.FUNC_CODE_UPDATE_VERSION) {
                SDKBFGamesManager.getInstance().getmHandler().sendEmptyMessage(8);
            } else if (SDKBFGamesManager.sdkCallbacks != null) {
                SDKBFGamesManager.sdkCallbacks.onFault(operator, ResourceUtil.getStringId(context, "error_net_not_connected"));
            }
        }
    }

    @Override
    public void onFault() {
        if (operator == ConstantUtil.FUNC_CODE_UPDATE_VERSION) {
            SDKBFGamesManager.getInstance().getmHandler().sendEmptyMessage(8);
        } else if (SDKBFGamesManager.sdkCallbacks != null) {
            SDKBFGamesManager.sdkCallbacks.onFault(operator, ResourceUtil.getStringId(context, "error_net_not_connected"));
        }
    }

    public List<ProductInfoBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductInfoBean> aProducts) {
        this.products = aProducts;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getIsAddAnalysis() {
        return isAddAnalysis;
    }

    public void setIsAddAnalysis(String isAddAnalysis) {
        this.isAddAnalysis = isAddAnalysis;
    }
}
