/*
 * Polls once a second on a single background thread whether this app's task is in front, and shows
 * or hides the game bar through SDKBFGamesManager accordingly. Showing also needs the show flag,
 * taken from the "show" extra of each start intent, while foreground and running are recomputed on
 * every poll. Polling stops once no task based on this package has activities, and a later start
 * command submits a new poll if the previous one has finished. Destroying the service interrupts
 * the poll.
 */
package com.bf.sdk.toolbar;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bf.sdk.manager.SDKBFGamesManager;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 监听当前顶部Activity包名
 * 
 **/

public class AppCheckService extends Service {
	public static final String TAG = "AppCheckService";
	private ActivityManager activityManager;
	/**
	 * Written by onStartCommand and read by the poll thread, hence volatile.
	 */
	private volatile boolean show;
	private ExecutorService pool;
	private Future<?> check;

	private boolean forgeground;
	private boolean running;

	@Override
	public void onCreate() {
		super.onCreate();
		activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		pool = Executors.newSingleThreadExecutor();
		check = pool.submit(new CheckTask());
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null) {
			return START_STICKY;
		}
		// A start intent without the extra keeps the previous value, initially false.
		show = intent.getBooleanExtra("show", show);
		if (check.isDone()) {
			check = pool.submit(new CheckTask());
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		pool.shutdownNow();
	}

	private boolean shouldShow() {
		running = false;
		forgeground = false;
		@SuppressWarnings("deprecation")
		List<RunningTaskInfo> forgegroundList = activityManager
				.getRunningTasks(1);
		if (forgegroundList != null && !forgegroundList.isEmpty()) {
			RunningTaskInfo info = forgegroundList.get(0);
			if (info != null) {
				forgeground = info.topActivity.getPackageName().equals(
						getPackageName());
				isRunning();
			}
		}
		return forgeground && show;
	}

	private void isRunning() {
		running = false;
		@SuppressWarnings("deprecation")
		List<RunningTaskInfo> backgroundList = activityManager
				.getRunningTasks(Integer.MAX_VALUE);
		if (backgroundList != null) {
			for (int i = 0; i < backgroundList.size(); i++) {
				RunningTaskInfo info = backgroundList.get(i);
				if (info != null) {
					// Only the first task based on this package counts; running is true when it
					// still has activities.
					boolean equals = info.baseActivity.getPackageName().equals(
							getPackageName());
					if (equals) {
						running = info.numActivities != 0;
						break;
					}
				}
			}
		}
	}

	private boolean shouldContinue() {
		return running;
	}

	private class CheckTask implements Runnable {
		@Override
		public void run() {
			while (true) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					// An interrupt, as from shutdownNow in onDestroy, ends the poll.
					return;
				}
				if (shouldShow()) {
					resume();
				} else {
					hide();
				}
				if (!shouldContinue()) {
					return;
				}
			}
		}
	}

	private void hide() {
		SDKBFGamesManager.getInstance().getGameBarManager().dismissInternal();
	}

	private void resume() {
		SDKBFGamesManager.getInstance().getGameBarManager().showInternal();
	}

}
