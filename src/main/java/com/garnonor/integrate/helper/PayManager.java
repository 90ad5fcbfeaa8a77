/*
 * Builds signed POST requests to the server for the pay methods and wap orders, and reports each
 * result to the caller's Handler as a Message. The base URL, channel, key and secret are read once
 * from SDKGarnonor's params when the class is initialized. Each request also reads the logged-in
 * user from SDKGarnonor, so both must be set up before any method here runs. Each method appends
 * an endpoint to the base URL, fills a parameter map, adds an MD5 sign and passes a callback to
 * HttpConnectionUtil.asyncConnect. The callback maps the reply to what/arg1/arg2/obj, and a
 * network fault to HANDLER_NETWORK_ERROR.
 */
package com.garnonor.integrate.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.garnonor.integrate.api.SDKGarnonor;
import com.garnonor.integrate.bean.PayParams;
import com.garnonor.integrate.bean.SDKConfigData;
import com.garnonor.integrate.network.HttpConnectionUtil;
import com.garnonor.integrate.util.ConstantUtil;
import com.bf.sdk.util.encrypt.CryptogramUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single shared instance; holds no per-request state, so the three request methods can be called
 * in any order after login.
 */
public class PayManager {
    
    public String paymentUrl;
    
    private PayManager(){};
    private static PayManager payManager;
    private static final String TAG = PayManager.class.getName();
    
    /**
     * Static initializers run when the class is first used, so SDKGarnonor must already hold its
     * params by then; the four values below are fixed from that moment on.
     */
    private static SDKConfigData params = SDKGarnonor.getInstance().getSDKParams();
    private static final String advChannel = params.getValue("advChannel");
    private static final String logUrl = params.getValue("logUrl");
    private static final String appKey = params.getValue("logKey");
    private static final String appSecret = params.getValue("logSecret");
    
    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static PayManager getInstance(){
        if(null == payManager){
            payManager = new PayManager();
        }
        return payManager;
    }
    
    /**
     * 登录后调用，获取支付方式
     * @param handler 回调
     */
    public void getPayWays(final Handler handler){

        
        // Endpoints are appended with no separator, so logUrl must end with one for the path to
        // join correctly.
        StringBuffer urlSb = new StringBuffer(logUrl);
        urlSb.append("api/payway");
        
        Map<String, Object> params = new HashMap<String, Object>();
        String userId = SDKGarnonor.getInstance().getLoginResult().getUserId();
        params.put("userId", userId);
        params.put("appKey", appKey);
        // advChannel must be a decimal integer string; otherwise parseInt throws
        // NumberFormatException before any request is sent.
        params.put("advChannel", Integer.parseInt(advChannel));
        params.put("advSubChannel", SDKGarnonor.getInstance().getLoginResult().getSubChannel());
        
        StringBuffer md5Str = new StringBuffer();
        // The sign is the MD5 of userId, appKey and appSecret joined with nothing between them;
        // for userId "42", key "k" and secret "s" the hashed text is "42ks".
        md5Str.append(userId).append(appKey).append(appSecret);
        
        String sign = CryptogramUtil.encryptMD5(md5Str.toString());
        params.put("sign", sign);
        
        HttpConnectionUtil.asyncConnect(urlSb.toString(), params, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {
            
            @Override
            public void onComplete(final String response, final Object custom) {
                
                // A reply of code 200 gives HANDLE_SUCCESS with arg1 1 and the whole JSON object
                // in obj. Any other code gives HANDLE_FAIL with that code in arg1 and 1 in arg2.
                Message msg = handler.obtainMessage();
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    int code = jsonObj.getInt("code");
                    
                    if(code == 200){
                        msg.what = ConstantUtil.HANDLE_SUCCESS;
                        msg.arg1 = 1;
                        msg.obj = jsonObj;
                        
                    }else{
                        msg.what = ConstantUtil.HANDLE_FAIL;
                        msg.arg1 = code;
                        msg.arg2 = 1;
                    }
                    
                    
                } catch (JSONException e) {
                    // Unparsable JSON or a missing "code" key only sets what to HANDLE_FAIL and
                    // leaves arg1, arg2 and obj as obtainMessage gave them.
                    e.printStackTrace();
                    msg.what = ConstantUtil.HANDLE_FAIL;
                }
                handler.sendMessage(msg);
            }
            
            @Override
            public void onFault() {
                System.out.println("fail...");
                // Transport failures carry no details, only the what code.
                handler.sendEmptyMessage(ConstantUtil.HANDLER_NETWORK_ERROR);
            }
        });
    }

    /**
     * 
     * @param payParams 支付参数
     * @param payType 支付类型
     * @param handler
     */
    public void payByWapMode(final PayParams payParams, final String payType, final Handler handler){
        
        StringBuffer urlSb = new StringBuffer(logUrl);
        urlSb.append("api/wapOrder");
        
        Map<String, Object> params = new HashMap<String, Object>();
        String userId = SDKGarnonor.getInstance().getLoginResult().getUserId();
        params.put("userId", userId);
        params.put("transactionId", payParams.getOrderId());
        params.put("appKey", appKey);
        params.put("productId", payParams.getProductId());
        params.put("payType", payType);
        
        StringBuffer md5Str = new StringBuffer();
        // Order requests sign the order id instead of the user id: orderId + appKey + appSecret,
        // hashed with MD5.
        md5Str.append(payParams.getOrderId()).append(appKey).append(appSecret);
        
        String sign = CryptogramUtil.encryptMD5(md5Str.toString());
        params.put("sign", sign);
        
        HttpConnectionUtil.asyncConnect(urlSb.toString(), params, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {
            
            @Override
            public void onComplete(final String response, final Object custom) {
                
                // Any reply counts as success here, and the raw response text goes in obj, so the
                // receiver has to read the server's result from it.
                Message msg = handler.obtainMessage();
                
                    msg.what = ConstantUtil.HANDLE_SUCCESS;
                    // payType must be a numeric string; arg1 echoes it so the receiver can tell
                    // which pay type the reply belongs to.
                    msg.arg1 = Integer.parseInt(payType);
                    msg.obj = response;
                    handler.sendMessage(msg);
                    
            }
            
            @Override
            public void onFault() {
                System.out.println("fail...");
                handler.sendEmptyMessage(ConstantUtil.HANDLER_NETWORK_ERROR);
            }
        });
    }
    
    /**
     * 微信Wap支付
     * @param context
     * @param payParams
     * @param payType
     * @param handler
     */
    public void payByWXWapMode(Activity context, final PayParams payParams, final String payType, final Handler handler){
        
        StringBuffer urlSb = new StringBuffer(logUrl);
        urlSb.append("api/wapPayOrder");
        
        Map<String, Object> params = new HashMap<String, Object>();
        String userId = SDKGarnonor.getInstance().getLoginResult().getUserId();
        params.put("userId", userId);
        params.put("transactionId", payParams.getOrderId());
        params.put("appKey", appKey);
        params.put("productId", payParams.getProductId());
        params.put("payType", payType);
        // Sends the OS as "android" followed by the release, for example "android" + "9" gives
        // "android9".
        params.put("operatorOs", "android"+ android.os.Build.VERSION.RELEASE);
        
        //包名
        JSONObject json = new JSONObject();
        // exInfo is a JSON string holding the app label and package name.
        try {
            String appName = (String) context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
            json.put("appName", appName);
            json.put("packageName", context.getPackageName());
            
            String exInfo = json.toString();
            params.put("exInfo", exInfo);
            
        } catch (JSONException e1) {
            // If building the JSON fails, exInfo is left out and the order is still sent.
            e1.printStackTrace();
        }
        
        StringBuffer md5Str = new StringBuffer();
        // Same sign rule as the wap order: MD5 of orderId + appKey + appSecret.
        md5Str.append(payParams.getOrderId()).append(appKey).append(appSecret);
        String sign = CryptogramUtil.encryptMD5(md5Str.toString());
        params.put("sign", sign);
        
        HttpConnectionUtil.asyncConnect(urlSb.toString(), params, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {
            
            @Override
            public void onComplete(final String response, final Object custom) {
                
                Message msg = handler.obtainMessage();
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    int code = jsonObj.getInt("code");
                    
                    if(code == 200){
                        // On code 200 the pay URL is taken from data.oExInfo; a missing "data" or
                        // "oExInfo" key throws JSONException and the message becomes HANDLE_FAIL.
                        JSONObject data = jsonObj.getJSONObject("data");
                        String paymentUrl = data.getString("oExInfo");
                        
                        msg.what = ConstantUtil.HANDLE_SUCCESS;
                        msg.arg1 = Integer.parseInt(payType);
                        msg.obj = paymentUrl;
                    }else{
                        msg.what = ConstantUtil.HANDLE_FAIL;
                        msg.arg1 = code;
                        // Unlike getPayWays, arg2 holds PAY_BY_WXPAY rather than 1, which tells
                        // the receiver which pay flow failed.
                        msg.arg2 = ConstantUtil.PAY_BY_WXPAY;
                    }
                    
                } catch (JSONException e) {
                    e.printStackTrace();
                    msg.what = ConstantUtil.HANDLE_FAIL;
                }
                
                handler.sendMessage(msg);
            }
            
            @Override
            public void onFault() {
                System.out.println("fail...");
                handler.sendEmptyMessage(ConstantUtil.HANDLER_NETWORK_ERROR);
            }
        });
        
    }
    
    
}
