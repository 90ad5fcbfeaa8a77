/*
 * Downloads an update package through the system DownloadManager and offers to install it.
 * download() first checks the checkVerion preferences for an earlier finished download whose file
 * still exists, and if it finds one it goes straight to the install prompt. Otherwise
 * startDownload shows a progress dialog, enqueues a Wi-Fi-only request and registers a content
 * observer. Each change notification calls queryDownloadStatus, which reads the row for
 * lastDownloadId and posts it to a main-looper Handler. That Handler updates the dialog, reports
 * failures, or on success unregisters the observer, records the download and calls downloadFinish.
 * Each download() call overwrites context, dialog, lastDownloadId and the observer.
 */
package com.garnonor.integrate.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

/**
 * 版本更新模块:下载工具类
 */
@SuppressLint("NewApi")
public class DownloadUtil {
	private static String TAG = DownloadUtil.class.getName();
	/**
	 * Created on the UI thread in startDownload and later updated from the main-looper handler.
	 */
	ProgressDialog dialog;
	/**
	 * Obtained in download(); queryDownloadStatus and the failure branch depend on it being set.
	 */
	DownloadManager dowanloadmanager = null;
	/**
	 * Id returned by enqueue; it filters status queries, names the entry removed on failure and is
	 * persisted on success.
	 */
	long lastDownloadId;
	private DownloadChangeObserver downloadObserver;
	/**
	 * Last Activity passed to download(); used for dialogs, Toasts, preferences, observer
	 * unregistration and finish().
	 */
	Activity context;

	final class SelfChangeObserver extends ContentObserver {
		public SelfChangeObserver() {
			super(null);
		}

		@Override
		public final void onChange(boolean selfChange) {
			queryDownloadStatus();
		}
	}

	/**
	 * Reuses a finished download only when the stored id still has STATUS_SUCCESSFUL and the
	 * stored path exists; any other outcome, including no matching row, starts a new download of
	 * downloadUrl.
	 */
	public void download(Activity context, String downloadUrl,
			final String fileName) {
		this.context = context;
		SharedPreferences share = context.getSharedPreferences("checkVerion",
				Activity.MODE_PRIVATE);
		long downloadId = share.getLong("downloadId", 0L);
		String file = share.getString("fileName", "");
		dowanloadmanager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(downloadId);
		Cursor c = dowanloadmanager.query(query);
		if (c != null && c.moveToFirst()) {
			if (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
				if (new File(file).exists()) {
					// The cursor is closed here because this branch returns before the close
					// below.
					c.close();
					downloadFinish(file);
					return;
				}
			}
		}
		if (c != null) {
			c.close();
		}
		startDownload(context, downloadUrl, fileName);
	}

	private void startDownload(final Activity context, String downloadUrl,
			final String fileName) {
		// DownloadManager exists from API 9, the level above FROYO; older systems get a Toast
		// instead.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Built inside runOnUiThread so that a caller off the UI thread still gets a
					// working dialog; max 100 matches the percentage the handler sets.
					dialog = new ProgressDialog(context);
					dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					dialog.setCancelable(false);
					dialog.setIndeterminate(false);
					dialog.setCanceledOnTouchOutside(false);
					dialog.setMessage(fileName);
					dialog.setMax(100);
					dialog.show();
				}
			});
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
			request.setDestinationInExternalPublicDir(
					Environment.DIRECTORY_DOWNLOADS, fileName);
			// Only Wi-Fi is allowed, so without Wi-Fi the system holds the request until Wi-Fi is
			// available.
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
			request.setVisibleInDownloadsUi(false);
			lastDownloadId = dowanloadmanager.enqueue(request);
			downloadObserver = new DownloadChangeObserver(null);
			// With notifyForDescendants true, a change to any row under this URI fires onChange,
			// and queryDownloadStatus then narrows the query to lastDownloadId.
			context.getContentResolver().registerContentObserver(
					Uri.parse("content://downloads/my_downloads"), true,
					downloadObserver);
		} else {
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context,
							"download error:android version code too low", Toast.LENGTH_LONG)
							.show();
				}
			});
		}
	}

	/**
	 * The prompt cannot be cancelled, so the user must pick a button, and both buttons finish the
	 * Activity; the install button first launches the installer for fileName.
	 */
	protected void downloadFinish(final String fileName) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(context)
						.setMessage("更新已下载完毕，是否安装？")
						.setCancelable(false)
						.setPositiveButton("安装",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										Intent intent = new Intent(
												Intent.ACTION_VIEW);
										// The package-archive MIME type routes the file URI to the
										// system installer.
										intent.setDataAndType(Uri
												.fromFile(new File(fileName)),
												"application/vnd.android.package-archive");
										context.startActivity(intent);
										context.finish();
									}
								})
						.setNegativeButton("退出",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										context.finish();
									}
								}).show();
			}
		});
	}

	/**
	 * Runs on whichever thread delivers the observer callback, so it only reads the row and hands
	 * every value to handler in a Message whose what is the status; nothing is sent when no row
	 * matches.
	 */
	private void queryDownloadStatus() {
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(lastDownloadId);
		Cursor c = dowanloadmanager.query(query);
		if (c != null && c.moveToFirst()) {
			int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
			int reason = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON));
			String title = c.getString(c
					.getColumnIndex(DownloadManager.COLUMN_TITLE));
			String fileName = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
			long fileSize = c.getLong(c
					.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
			long bytesDL = c.getLong(c
					.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
			Message message = new Message();
			message.what = status;
			Bundle bundle = new Bundle();
			bundle.putLong("bytesDL", bytesDL);
			bundle.putLong("fileSize", fileSize);
			bundle.putString("title", title);
			bundle.putString("fileName", fileName);
			bundle.putInt("reason", reason);
			message.setData(bundle);
			handler.sendMessage(message);
		}
		if (c != null) {
			c.close();
		}
	}

	/**
	 * Bound to the main looper so that dialog, Toast and AlertDialog work happens on the UI
	 * thread, whatever thread posted the message.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			long bytesDL = bundle.getLong("bytesDL");
			long fileSize = bundle.getLong("fileSize");
			String title = bundle.getString("title");
			final String fileName = bundle.getString("fileName");
			int reason = bundle.getInt("reason");
			StringBuilder sb = new StringBuilder();
			// E.g. 1572864 and 3145728 bytes show as (1.50MB/3.00MB).
			sb.append("(")
					.append(String.format("%.2f", (double) bytesDL / 1024 / 1024))
					.append("MB/")
					.append(String.format("%.2f",
							(double) fileSize / 1024 / 1024)).append("MB)");
			switch (msg.what) {
			case DownloadManager.STATUS_PENDING:// 等待下载的状态
				dialog.setMessage(title + "\n准备下载" + sb);
				Toast.makeText(context, "准备下载", Toast.LENGTH_LONG).show();
				break;
			case DownloadManager.STATUS_RUNNING:// 下载中的状态
				dialog.setMessage(title + "\n下载更新中" + sb);
				// The total size column is -1 until the size is known, so this guard avoids a
				// division by zero or a negative percentage.
				if (fileSize > 0)
					dialog.setProgress((int) (bytesDL * 100 / fileSize));
				break;
			case DownloadManager.STATUS_SUCCESSFUL:// 下载完成的状态
				dialog.cancel();
				dialog.dismiss();
				// Unregistering before prompting stops later change notifications from re-querying
				// this finished row and raising the install prompt again.
				context.getContentResolver().unregisterContentObserver(downloadObserver);
				downloadFinish(fileName);
				SharedPreferences share = context.getSharedPreferences(
						"checkVerion", Activity.MODE_PRIVATE);
				SharedPreferences.Editor edit = share.edit();
				// The stored fileName is the row's local path, which download() later checks with
				// File.exists before reusing it.
				edit.putLong("downloadId", lastDownloadId);
				edit.putString("fileName", fileName);
				edit.commit();
				break;
			case DownloadManager.STATUS_PAUSED:// 下载暂停的状态
				dialog.setMessage(title + "\n等待网络" + sb);
				Toast.makeText(context, "等待网络", Toast.LENGTH_LONG).show();
				break;
			case DownloadManager.STATUS_FAILED:// 下载失败的状态
				dialog.setMessage(title + "\n出现错误" + sb);
				dialog.dismiss();
				context.getContentResolver().unregisterContentObserver(downloadObserver);
				// Removing the entry also deletes any partial file, so a later download() starts
				// from scratch.
				dowanloadmanager.remove(lastDownloadId);
				switch (reason) {
				case DownloadManager.ERROR_CANNOT_RESUME:
					Toast.makeText(context, "ERROR_CANNOT_RESUME",
							Toast.LENGTH_LONG).show();
					break;
				case DownloadManager.ERROR_DEVICE_NOT_FOUND:
					Toast.makeText(context, "ERROR_DEVICE_NOT_FOUND",
							Toast.LENGTH_LONG).show();
					break;
				case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
					Toast.makeText(context, "ERROR_FILE_ALREADY_EXISTS",
							Toast.LENGTH_LONG).show();
					break;
				case DownloadManager.ERROR_FILE_ERROR:
					Toast.makeText(context, "文件错误", Toast.LENGTH_LONG).show();
					break;
				case DownloadManager.ERROR_HTTP_DATA_ERROR:
					Toast.makeText(context, "ERROR_HTTP_DATA_ERROR",
							Toast.LENGTH_LONG).show();
					break;
				case DownloadManager.ERROR_INSUFFICIENT_SPACE:
					Toast.makeText(context, "SD卡空间不足", Toast.LENGTH_LONG).show();
					break;
				case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
					Toast.makeText(context, "ERROR_TOO_MANY_REDIRECTS",
							Toast.LENGTH_LONG).show();
					break;
				case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
					Toast.makeText(context, "ERROR_UNHANDLED_HTTP_CODE",
							Toast.LENGTH_LONG).show();
					break;
				case DownloadManager.ERROR_UNKNOWN:
					Toast.makeText(context, "未知错误", Toast.LENGTH_LONG).show();
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Built with a null handler, so onChange arrives on the notifying thread rather than the UI
	 * thread, which is why queryDownloadStatus posts to handler.
	 */
	class DownloadChangeObserver extends ContentObserver {
		public DownloadChangeObserver(Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			queryDownloadStatus();
		}
	}

}
