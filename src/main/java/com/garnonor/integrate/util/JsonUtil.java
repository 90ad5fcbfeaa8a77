/*
 * Builds org.json objects whose allowed keys are fixed per instance. Each factory method makes an
 * instance with its own key list, and setValue adds a pair only if its key is on that list,
 * logging and dropping others. setValue returns the same instance so calls chain. getLoginJson
 * hands the builder back for callers to fill and serialize with toString. The device methods fill
 * five keys from DeviceInfo and return the finished JSONObject.
 */
package com.garnonor.integrate.util;

import android.util.Log;

import com.garnonor.integrate.helper.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    public static final String CHANNELNAME = "channelName";
    public static final String SDKVERSION = "sdkVersion";
    public static final String APPID = "appId";
    public static final String ADVCHANNEL = "advChannel";
    public static final String TOKEN = "token";
    public static final String USERID = "userId";
    public static final String EXINFO = "exInfo";
    public static final String DEVICEINFO = "deviceInfo";
    public static final String THIRDAPPID = "thirdAppId";

    private static final String MODEL = "model";
    private static final String OPERATOROS = "operatorOs";
    private static final String DEVICENO = "deviceNo";
    private static final String LOCALMAC = "localMac";
    private static final String ANDROIDID = "androidId";

    /**
     * Whitelist of keys, plus a label used only in the rejection log message.
     */
    private String[] typeArray;
    private JSONObject object;
    private String jsonName;

    private JsonUtil(String[] array, String jsonName) {
        this.typeArray = array;
        this.jsonName = jsonName;
        this.object = new JSONObject();
    }

    /**
     * A rejected key is only logged, never thrown; a null type never matches and is rejected too.
     * With org.json, putting a null value removes the key.
     */
    public JsonUtil setValue(String type, Object value) {
        try {
            if (isEnable(type)) {
                this.object.put(type, value);
            } else {
                Log.e(ConstantUtil.TAG, "the type { " + type + " } is not support in { " + jsonName + " } json !");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Linear scan; the lists are at most nine entries long.
     */
    private boolean isEnable(String type) {
        for (String enableType : typeArray) {
            if (enableType.equals(type)) {
                return true;
            }
        }
        return false;
    }

    public static JsonUtil getLoginJson() {
        // Nine public keys are allowed; the private device field keys are rejected by this
        // instance.
        String[] array = {ADVCHANNEL, CHANNELNAME, USERID, TOKEN, APPID, SDKVERSION, EXINFO, DEVICEINFO, THIRDAPPID};
        JsonUtil self = new JsonUtil(array, "getLoginJson");
        return self;
    }

    public static JSONObject getDeviceSimpleJson() {
        String[] array = {MODEL, OPERATOROS, DEVICENO, LOCALMAC, ANDROIDID};
        JsonUtil self = new JsonUtil(array, "getDeviceSimpleJson");
        DeviceInfo info = new DeviceInfo();
        self.setValue(MODEL, info.getModel())
                .setValue(OPERATOROS, info.getOperatorOs())
                .setValue(DEVICENO, info.getDeviceNo())
                .setValue(LOCALMAC, info.getLocalMac())
                .setValue(ANDROIDID, info.getAndroidId());
        return self.getJsonObject();
    }

    /**
     * Fills the same five keys from DeviceInfo as getDeviceSimpleJson, so both return objects with
     * the same fields.
     */
    public static JSONObject getDeviceDetailJson() {
        String[] array = {MODEL, OPERATOROS, DEVICENO, LOCALMAC, ANDROIDID};
        JsonUtil self = new JsonUtil(array, "getDeviceSimpleJson");
        DeviceInfo info = new DeviceInfo();
        self.setValue(MODEL, info.getModel())
                .setValue(OPERATOROS, info.getOperatorOs())
                .setValue(DEVICENO, info.getDeviceNo())
                .setValue(LOCALMAC, info.getLocalMac())
                .setValue(ANDROIDID, info.getAndroidId());
        return self.getJsonObject();
    }


    private JSONObject getJsonObject() {
        return object;
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
