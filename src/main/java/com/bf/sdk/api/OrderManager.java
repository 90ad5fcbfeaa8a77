/*
 * Sends order requests to the game server: card or web charges, a single order lookup and a paged
 * order history. Each request method sets the operator code first, then posts asynchronously with
 * this object as the callback. onComplete passes the raw reply to the static sdkCallbacks under
 * that code, and onFault passes an error string id instead. getIpAddress supplies the device
 * address sent with a charge.
 */
package com.bf.sdk.api;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.bf.sdk.bean.PropertiesBean;
import com.bf.sdk.bean.param.CardChargeByWebFormBean;
import com.bf.sdk.bean.param.PayParamBean;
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

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class OrderManager  implements HttpConnectionUtil.HttpConnectionCallback {
    public static String TAG = OrderManager.class.getName();
    private Activity context;
    private PropertiesBean gameBean;

    /**
     * Holds the code of the last request sent. Both callbacks report with this value, so a reply
     * is tagged with whichever request set it most recently.
     */
    private int operator;

    public OrderManager(Activity aContext) {
        this.context = aContext;
        this.gameBean = SDKBFGamesManager.getInstance().getPropertiesBean();
    }



    /**
     * Maps the payment channel to the operator code the callbacks will report. For example,
     * channel 6004 gives 42, channel 5 gives 31, and any channel not listed, such as 1, falls back
     * to 15.
     */
    public void cardPayByWebView(int userId,PayParamBean aRolePayInfo, int channel){
        //根据支付渠道确定回调的操作码
        if (channel==4){
            operator = 30;
        }else if (channel==5){
            operator = 31;
        }else if (channel==6002){
            operator = 40;
        }else if (channel==6004){
            operator = 42;
        }else if (channel==6005){
            operator = 43;
        }else if (channel==6008){
            operator = 44;
        }else if (channel==6006){
            operator = 46;
        }else if (channel==6007){
            operator = 45;
        }else{
            operator = 15;
        }
        StringBuffer urlSb = new StringBuffer(gameBean.getUrl());
        urlSb.append("order/charge");
        CardChargeByWebFormBean bean = new CardChargeByWebFormBean();
        bean.setAppKey(gameBean.getAppKey());
        bean.setUserId(userId);
        bean.setGameOrderId(aRolePayInfo.getGameOrderId());
        bean.setGameZoneId(aRolePayInfo.getGameZoneId());
        bean.setProductId(aRolePayInfo.getProductId());

        bean.setSource(0);
        bean.setChannel(channel);
        // Integer.parseInt throws NumberFormatException if the advertising channel, or the channel
        // read from ChannelUtil, is not numeric. That aborts the charge before any request is
        // sent.
        bean.setAdvChannel(Integer.parseInt(gameBean.getAdvChannel()));
        bean.setAdvSubChannel(Integer.parseInt(ChannelUtil.getChannel(context, "5001")));

        bean.setDeviceNo(DeviceUtil.getDeviceId(context));
        bean.setDevice(DeviceUtil.getLocalMacAddress(context));
        bean.setNetwork(NetWorkUtil.isWifiConnect(context) ? 0 : 1);
        bean.setModel(Build.MODEL);
        bean.setOperatorOs("android" + Build.VERSION.RELEASE);
        bean.setRoleId(aRolePayInfo.getRoleId());
        bean.setLevel(aRolePayInfo.getLevel());
        bean.setVersion(DeviceUtil.getVersion(context));
        bean.setSdkVersion(gameBean.getSdkVersion());
        bean.setClientDate(DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));

        bean.setExInfo(gameBean.getIsOfficial());
        // The IP is found on the calling thread, before the asynchronous post.
        bean.setIpAddress(getIpAddress());
        bean.setAppName(ChannelUtil.getAppName(context));
        bean.setPackageName(context.getPackageName());
        // The request parameters come from the bean's own getParamMaps, which is given the appId.
        HttpConnectionUtil.asyncConnect(urlSb.toString(), bean.getParamMaps(gameBean.getAppId()),
                HttpConnectionUtil.HttpMethod.POST, null, this);
    }

    /**
     *支付完成后查询订单信息(查詢訂單给後台)
     */
    public void querryPrderInfo(String gameOrderId){
        operator = 22;
        StringBuffer urlSb = new StringBuffer(gameBean.getUrl());
        urlSb.append("order/queryOrderInfo");
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("appKey", gameBean.getAppKey());
        params.put("gameOrderId", gameOrderId);

        // The sign is the MD5 of gameOrderId, appKey and appId joined directly. For order "A1",
        // appKey "k" and appId "10" the input is "A1k10".
        StringBuffer signSb = new StringBuffer();
        signSb.append(gameOrderId);
        signSb.append(gameBean.getAppKey());
        signSb.append(gameBean.getAppId());
        params.put("sign", CryptogramUtil.encryptMD5(signSb.toString()));
        HttpConnectionUtil.asyncConnect(urlSb.toString(), params,
                HttpConnectionUtil.HttpMethod.POST, null, this);
    }

    /**
     * 根據pageNumber分頁拉取歷史充值列表
     */
    public void orderList(int userId, int pageNumber) {
        operator = ConstantUtil.FUNC_CODE_ORDER_LIST;
        StringBuffer urlSb = new StringBuffer(gameBean.getUrl());
        urlSb.append("order/getOrderList");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appKey", gameBean.getAppKey());
        params.put("userId", userId);
        params.put("pageNumber", pageNumber);


        // Only userId, appKey and appId go into the sign, and pageNumber is left out. With userId
        // 7, appKey "k" and appId "10" the input is "7k10".
        StringBuffer signSb = new StringBuffer();
        signSb.append(userId);
        signSb.append(gameBean.getAppKey());
        signSb.append(gameBean.getAppId());
        params.put("sign", CryptogramUtil.encryptMD5(signSb.toString()));
        HttpConnectionUtil.asyncConnect(urlSb.toString(), params,
                HttpConnectionUtil.HttpMethod.POST, null, this);

    }

    @Override
    public void onComplete(String result, Object data) {
        LogUtil.d(TAG, result);
        // Without registered callbacks the reply is only logged and then dropped.
        if (SDKBFGamesManager.sdkCallbacks != null) {
            SDKBFGamesManager.sdkCallbacks.onFinished(operator, result);
        }
    }

    @Override
    public void onFault() {
        if (SDKBFGamesManager.sdkCallbacks != null) {
            SDKBFGamesManager.sdkCallbacks.onFault(operator, ResourceUtil.getStringId(context, "error_net_not_connected"));
        }
    }
    /**
     * 获取IP地址
     */
    public String getIpAddress() {
        // Walks every interface and its addresses in enumeration order and returns the first one
        // that is neither loopback nor link-local. That address may be IPv4 or IPv6.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()&&!inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException e) {
            Log.e("WifiPreference IpAddress", e.toString());
        }
        // Returned when no address qualifies or the interfaces cannot be listed.
        return "127.0.0.1";
    }
}
