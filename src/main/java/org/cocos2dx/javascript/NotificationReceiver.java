package org.cocos2dx.javascript;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class NotificationReceiver extends BroadcastReceiver {
	static int NOTIFICATION_ID = 0;
	public void onReceive(Context context, Intent intent) {
		Log.d("NotificationReceiver", "onReceive");
		String showIfOnTop = intent.getStringExtra("showIfOnTop");
		NOTIFICATION_ID = Integer.parseInt(intent.getStringExtra("id"));
		if (!showIfOnTop.equals("0") || !isTopActivity(context)) {
			String cont = intent.getStringExtra("content");
			String shouldRandCont = intent.getStringExtra("randCont");
			if (shouldRandCont.equals("1")) {
				try {
					JSONArray dict = new JSONArray(cont);
					int index = (int) (Math.random()*dict.length());
					cont = dict.optString(index);
				} catch (JSONException e) {
			        e.printStackTrace();
			    }
			}
			shownotification(context, intent.getStringExtra("title"),cont , NOTIFICATION_ID);
		}
	}
	protected static boolean isTopActivity(Context context) {
        String packageName = context.getPackageName();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
        return (tasksInfo.size() > 0) && packageName.equals(tasksInfo.get(0).topActivity.getPackageName());
	}
    public void shownotification(Context appcontext, String title, String msg, int NOTIFICATION_ID)
    {
        ApplicationInfo appInfo = appcontext.getApplicationInfo();
        NotificationManager barmanager = (NotificationManager) appcontext
        .getSystemService(Context.NOTIFICATION_SERVICE); 
        Notification notice = new Notification();

        notice.flags = Notification.FLAG_AUTO_CANCEL;
        notice.icon = appInfo.icon;
        notice.when = System.currentTimeMillis();
        notice.defaults = Notification.DEFAULT_SOUND;
        notice.defaults = Notification.DEFAULT_ALL;

        Intent appIntent = new Intent(Intent.ACTION_MAIN);
        appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        appIntent.setComponent(new ComponentName(appcontext.getPackageName(), "org.cocos2dx.javascript.SplashActivity"));
        appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent contentIntent = PendingIntent.getActivity(appcontext, NOTIFICATION_ID, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        
        String _title = title;
        if (_title.equals("")) {
        	_title = appcontext.getPackageManager().getApplicationLabel(appInfo).toString();
        }
        notice.setLatestEventInfo(appcontext, _title, msg, contentIntent);
        barmanager.notify(NOTIFICATION_ID, notice); 
    }
}
