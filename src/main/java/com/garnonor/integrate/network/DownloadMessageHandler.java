/*
 * Turns download status messages into UI feedback: each Message carries a DownloadManager status
 * in what, plus a Bundle with bytesDL, fileSize, title, fileName and reason, the same keys
 * DownloadUtil.queryDownloadStatus writes. handleMessage formats a size summary, then does one of
 * four things: updates DownloadUtil's progress dialog, shows a Toast, removes a failed download,
 * or on success raises the install prompt and records the download in the checkVerion preferences.
 * It reads and changes DownloadUtil's package-private dialog, dowanloadmanager, lastDownloadId and
 * context fields, so those must be set before a message arrives.
 */
package com.garnonor.integrate.network;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

final class DownloadMessageHandler extends Handler {
    final DownloadUtil downloadUtil;

    /**
     * The looper decides which thread handleMessage runs on; the dialog and Toast calls below need
     * a thread that may touch the UI, such as the main looper.
     */
    DownloadMessageHandler(DownloadUtil downloadUtil, Looper looper) {
        super(looper);
        this.downloadUtil = downloadUtil;
    }

    @Override
    public final void handleMessage(Message message) {
        // Missing keys read as 0 for the numbers and null for the strings.
        Bundle data = message.getData();
        long bytesDL = data.getLong("bytesDL");
        long fileSize = data.getLong("fileSize");
        final String title = data.getString("title");
        final String fileName = data.getString("fileName");
        int reason = data.getInt("reason");
        StringBuilder builder = new StringBuilder();
        // Sizes are shown in megabytes with two decimals in the default locale, e.g. bytesDL
        // 5242880 and fileSize 10485760 give (5.00MB/10.00MB).
        builder.append("(")
                .append(String.format("%.2f", (bytesDL / 1048576.0)))
                .append("MB/")
                .append(String.format("%.2f", (fileSize / 1048576.0)))
                .append("MB)");
        switch (message.what) {
            case DownloadManager.STATUS_SUCCESSFUL:
                downloadUtil.dialog.cancel();
                downloadUtil.dialog.dismiss();
                downloadUtil.downloadFinish(fileName);
                // Storing the id and path lets DownloadUtil.download find this finished file later
                // and skip a new download; commit writes synchronously.
                SharedPreferences.Editor edit = downloadUtil.context
                        .getSharedPreferences("checkVerion", Context.MODE_PRIVATE).edit();
                edit.putLong("downloadId", downloadUtil.lastDownloadId);
                edit.putString("fileName", fileName);
                edit.commit();
                break;
            case DownloadManager.STATUS_FAILED:
                downloadUtil.dialog.setMessage(title + "\n出现错误" + builder);

                // Removing the failed entry by lastDownloadId drops it from DownloadManager, so
                // the next attempt starts from nothing.
                downloadUtil.dowanloadmanager.remove(downloadUtil.lastDownloadId);

                // Reason codes not listed here produce no Toast.
                switch (reason) {
                    case DownloadManager.ERROR_UNKNOWN:
                        Toast.makeText(downloadUtil.context, "未知错误", Toast.LENGTH_LONG).show();
                        break;
                    case DownloadManager.ERROR_FILE_ERROR:
                        Toast.makeText(downloadUtil.context, "文件错误", Toast.LENGTH_LONG).show();
                        break;
                    case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                        Toast.makeText(downloadUtil.context, "ERROR_UNHANDLED_HTTP_CODE", Toast.LENGTH_LONG).show();
                        break;
                    case DownloadManager.ERROR_HTTP_DATA_ERROR:
                        Toast.makeText(downloadUtil.context, "ERROR_HTTP_DATA_ERROR", Toast.LENGTH_LONG).show();
                        break;
                    case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                        Toast.makeText(downloadUtil.context, "ERROR_TOO_MANY_REDIRECTS", Toast.LENGTH_LONG).show();
                        break;
                    case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                        Toast.makeText(downloadUtil.context, "SD卡空间不足", Toast.LENGTH_LONG).show();
                        break;
                    case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                        Toast.makeText(downloadUtil.context, "ERROR_DEVICE_NOT_FOUND", Toast.LENGTH_LONG).show();
                        break;
                    case DownloadManager.ERROR_CANNOT_RESUME:
                        Toast.makeText(downloadUtil.context, "ERROR_CANNOT_RESUME", Toast.LENGTH_LONG).show();
                        break;
                    case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                        Toast.makeText(downloadUtil.context, "ERROR_FILE_ALREADY_EXISTS", Toast.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                }
                break;
            // A paused status is reported to the user as waiting for the network.
            case DownloadManager.STATUS_PAUSED:
                downloadUtil.dialog.setMessage(title + "\n等待网络" + builder);
                Toast.makeText(downloadUtil.context, "等待网络", Toast.LENGTH_LONG).show();
                break;
            case DownloadManager.STATUS_RUNNING:
                downloadUtil.dialog.setMessage(title + "\n下载更新中" + builder);
                // Multiplying before dividing keeps the integer percentage, e.g. 100 * 5242880 /
                // 10485760 = 50, whereas dividing first would give 0.
                downloadUtil.dialog.setProgress((int) (100 * bytesDL / fileSize));
                break;
            case DownloadManager.STATUS_PENDING:
                downloadUtil.dialog.setMessage(title + "\n准备下载" + builder);
                Toast.makeText(downloadUtil.context, "准备下载", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
