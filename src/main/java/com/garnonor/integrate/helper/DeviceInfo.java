/*
 * Captures device details (model, OS release string, device id, MAC address and Android id) once
 * at construction; the getters only return those stored values. The no-argument constructor takes
 * its Context from the SDKGarnonor singleton, so that singleton must already hold a context. The
 * other constructor uses the context passed in.
 */
package com.garnonor.integrate.helper;

import android.content.Context;

import com.garnonor.integrate.api.SDKGarnonor;
import com.garnonor.integrate.util.DeviceUtil;

//设备基本 model，uuid，mac地址，版本等
public class DeviceInfo {
    
    private String model;
    private String operatorOs;
    private String deviceNo;
    private String localMac;
    private String androidId;
    private Context context;
    
    public DeviceInfo(){
        this.context = SDKGarnonor.getInstance().getContext();
        
        this.model = android.os.Build.MODEL;
        // For example, release "10" gives "android10", with no separator.
        this.operatorOs = "android"+ android.os.Build.VERSION.RELEASE;
        // The three DeviceUtil lookups use the same context, so they all describe the same device.
        this.deviceNo = DeviceUtil.getDeviceId(context);
        this.localMac = DeviceUtil.getLocalMacAddress(context);
        this.androidId = DeviceUtil.getAndroidId(context);
    }
    
    public DeviceInfo(Context context){
        this.context = context;
        this.model = android.os.Build.MODEL;
        this.operatorOs = "android"+ android.os.Build.VERSION.RELEASE;
        this.deviceNo = DeviceUtil.getDeviceId(context);
        this.localMac = DeviceUtil.getLocalMacAddress(context);
        this.androidId = DeviceUtil.getAndroidId(context);
    }
    
    public String getModel() {
        return model;
    }

    public String getOperatorOs() {
        return operatorOs;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getLocalMac() {
        return localMac;
    }


    public String getAndroidId() {
        return androidId;
    }
    
    
}
