/*
 * Queries ConnectivityManager and TelephonyManager for the current connection state, Wi-Fi status
 * and SIM operator.
 */
package com.garnonor.integrate.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetWorkUtil {
	
	/**
	 * @Title: isNetworkConnect 
	 * @Description: 判断网络是否连接
	 * @param context
	 * @return boolean 网络是否连接，true为已经连接
	 */
	public static boolean isNetworkConnect(Context context){
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
       
        NetworkInfo networkInfo = cm.getActiveNetworkInfo(); 
        // No active network or a disconnected one gives false. States such as CONNECTING fall
        // through to the final false, so only CONNECTED yields true.
        if (networkInfo == null || networkInfo.getState() == NetworkInfo.State.DISCONNECTED){
        	return false;
        }
        
        if (networkInfo.getState() == NetworkInfo.State.CONNECTED){
        	return true;
        }
        return false;
	}
	/**
	 * @Title: isWifiConnect 
	 * @Description: 判断Wifi是否连接
	 * @param context
	 * @return boolean
	 */
	public static boolean isWifiConnect(Context context){
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Looks up the Wi-Fi network by type, whether or not it is the active one.
		NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return mWifi.isConnected();
	}
	/**
	 * @Title: getMobileOperators 
	 * @Description: 获取手机的运营商
	 * @param context
	 * @return String 手机运营商的信息
	 */
	public static String getMobileOperators(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String simOperator = null;
		if (telephonyManager != null) {
			// getSimOperator returns the SIM's MCC+MNC digits; the result stays null when no
			// telephony service is available.
			simOperator = telephonyManager.getSimOperator();
		}
		return simOperator;
	}
}
