/*
 * Static helpers that read device identifiers, app version and name, and manifest meta-data
 * through Android system services and the package manager. Most of them catch every exception and
 * return a fallback instead: "" for version, name and advChannel, -1 for channelID, and
 * "metaDataNotFound" for other meta-data keys. The three identifier getters have no catch, so the
 * system's result or exception passes straight through to the caller.
 */
package com.garnonor.integrate.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceUtil {

	/**
	 * @Title: getLocalMacAddress
	 * @Description: 获取本地Mac地址
	 * @param context
	 * @return String 本机Mac地址
	 */
	public static String getLocalMacAddress(Context context) {
		// Reads the MAC of the current Wi-Fi connection; login joins it with the Android ID using
		// "#".
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		String mac = info.getMacAddress();
		return mac;
	}

	/**
	 * @Title: getAndroidId
	 * @Description: 获取AndroidId
	 * @param context
	 * @return String AndroidId
	 */
	public static String getAndroidId(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return androidId;
	}

	/**
	 * @Title: getDeviceId
	 * @Description: 获取DeviceId
	 * @param context
	 * @return String DeviceId
	 */
	public static String getDeviceId(Context context) {
		// getDeviceId needs the READ_PHONE_STATE permission.
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	/**
	 * 
	 * @Title: getVersion
	 * @Description: 获取游戏的VersionName
	 * @param context
	 * @return String 游戏的VersionName，获取失败时为空字符串
	 */
	public static String getVersion(Context context) {
		// versionName from the manifest, e.g. "1.2.0"; any failure yields "".
		String versionName;
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			versionName = info.versionName;

		} catch (Exception e) {
			e.printStackTrace();
			versionName = "";
		}
		return versionName;
	}

	/**
	 * 获取APP的名称
	 * 
	 * @param context
	 * @return
	 */
	public static String getAppName(Context context) {
		try {
			PackageInfo pkg = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return pkg.applicationInfo.loadLabel(context.getPackageManager()).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * 从Manifest的meta-data中获取channelID
	 * 
	 * @param context
	 * @return
	 */
	public static int getChannelID(Context context) {
		// -1 remains only when the lookup fails or the app has no meta-data bundle. If the bundle
		// exists but lacks an int "channelID", Bundle.getInt returns 0.
		int channelID = -1;
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
			        PackageManager.GET_META_DATA);
			channelID = appInfo.metaData.getInt("channelID");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return channelID;
	}

	/**
	 * 通过传入的参数值得到Manifest中meta-data中对应的key的值
	 * 
	 * @Title: getMetaData
	 * @param context
	 * @param mataData
	 * @return String 返回类型
	 */
	public static String getMetaData(Context context, String mataData) {
		// A missing key makes get return null, whose toString throws; the catch then leaves
		// "metaDataNotFound".
		String value = "metaDataNotFound";
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
			        PackageManager.GET_META_DATA);
			value = appInfo.metaData.get(mataData).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return value;

	}

	/**
	 * 传入的字符串为null或空字符串时返回true
	 * 
	 * @param value
	 * @return boolean 返回类型
	 */
	public static boolean isNullOrEmpty(String value) {
		// Only null and "" count; a string of spaces returns false.
		if (value == null || value.equals("")) {
			return true;
		} else
			return false;
	}

	public static String getAdvChannel(Context context) {
		// Same lookup as getMetaData for the "advChannel" key, but the fallback is "".
		String advChannel = "";
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
			        PackageManager.GET_META_DATA);
			advChannel = appInfo.metaData.get("advChannel").toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return advChannel;
	}

	/**
	 * 修改AndroidManifest中的meta-data标签
	 * 
	 * @Title: setMetaData
	 * @param key
	 * @param value
	 * @param context
	 *            void 返回类型
	 */
	public static void setMetaData(String key, String value, Context context) {

		// Puts the value into the metaData Bundle of the ApplicationInfo fetched here; a null
		// bundle or a failed lookup is caught and printed.
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
			        PackageManager.GET_META_DATA);
			appInfo.metaData.putString(key, value);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
