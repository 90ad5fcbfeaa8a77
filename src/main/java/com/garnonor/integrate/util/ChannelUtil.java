/*
 * Finds the distribution channel name for the installed app, checking in turn a static cache,
 * SharedPreferences and the APK archive itself. A value found in the APK is written to
 * SharedPreferences together with the current versionCode. The stored value is used only while
 * that versionCode still matches, so an updated install reads its APK again. When nothing is
 * found, the caller's default is returned and not cached.
 */
package com.garnonor.integrate.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {

    private static final String CHANNEL_KEY = "bfchannel";
    /**
     * Process-wide cache; once it is non-empty, later calls return it without touching preferences
     * or the APK.
     */
    private static String mChannel;

    public ChannelUtil() {
    }

    public static String getChannel(Context context) {
        // Passes a null default, so this returns null when no channel is found.
        return getChannel(context, null);
    }

    // 渠道号：依次从缓存、SharedPreferences、Apk中读取，都没有时返回默认值
    public static String getChannel(Context context, String defaultChannel) {
        if (!TextUtils.isEmpty(mChannel)) {
            return mChannel;
        }

        mChannel = getChannelBySharedPreferences(context);
        if (!TextUtils.isEmpty(mChannel)) {
            return mChannel;
        }

        // An empty result here leaves mChannel empty, so the next call searches preferences and
        // the APK again.
        mChannel = getChannelFromApk(context, CHANNEL_KEY);
        if (!TextUtils.isEmpty(mChannel)) {
            saveChannelBySharedPreferences(context, mChannel);
            return mChannel;
        }

        return defaultChannel;
    }

    /**
     * Scans the APK's zip entries for the first name starting with channelKey and removes every
     * "channelKey_" from it, so entry "bfchannel_abc" gives "abc". No match gives "", and an
     * IOException gives null.
     */
    private static String getChannelFromApk(Context context, String channelKey) {
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        String key = "" + channelKey;
        String ret = "";
        ZipFile zipfile = null;
        String channel = null;
        ZipEntry entry;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(key)) {
                    ret = entryName;
                    break;
                }
            }
            // A match without the underscore, such as "bfchannelX", comes back unchanged.
            channel = ret.replace(key + "_", "");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return channel;
    }

    /**
     * Stores the versionCode under which the cached channel was read.
     */
    private static final String CHANNEL_VERSION_KEY = "cztchannel_version";

    private static void saveChannelBySharedPreferences(Context context, String channel) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(CHANNEL_KEY, channel);
        editor.putInt(CHANNEL_VERSION_KEY, getVersionCode(context));
        // commit writes synchronously, so the value is stored before getChannel returns.
        editor.commit();
    }

    private static String getChannelBySharedPreferences(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // A versionCode of -1 means the package lookup failed; the stored channel is then ignored.
        int currentVersionCode = getVersionCode(context);
        if (currentVersionCode != -1) {
            int versionCodeSaved = sp.getInt(CHANNEL_VERSION_KEY, -1);
            if (versionCodeSaved != -1 && currentVersionCode == versionCodeSaved) {
                return sp.getString(CHANNEL_KEY, null);
            }
        }

        return null;
    }

    /**
     * Returns -1 when the package manager cannot find this app's own package.
     */
    private static int getVersionCode(Context context) {

        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns the app's display label, or "" if the package lookup fails.
     */
    public static String getAppName(Context context) {
        try {
            return context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).applicationInfo
                        .loadLabel(context.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

}
