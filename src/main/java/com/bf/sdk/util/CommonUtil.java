/*
 * Static helpers: the external storage root path, unpacking a zip asset into a directory, and
 * wiring the customer-phone view to open the dialer with the number from the config manager.
 */
package com.bf.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.bf.sdk.manager.SDKBFGamesManager;
import com.bf.sdk.util.string.ResourceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 公共工具类
 */
public class CommonUtil {

	/**
	 * @Description: SD卡根目录
	 */
	public static String getSDPath() {
		// Does not check the mount state; FileUtil.isExistSdcard reports that.
		return Environment.getExternalStorageDirectory().toString();
	}

	/**
	 * @Description: 把assets中的zip包解压到指定目录
	 */
	public static void unZip(Context context, String assetName, String outputDirectory) throws IOException {
		ZipInputStream zipIn = new ZipInputStream(context.getAssets().open(assetName));
		try {
			byte[] buffer = new byte[4096];
			ZipEntry entry;
			// Each entry name is resolved under outputDirectory, and an existing file of the same
			// name is truncated and overwritten.
			while ((entry = zipIn.getNextEntry()) != null) {
				File file = new File(outputDirectory, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				// Parents are created here because an archive may list a file without a directory
				// entry before it.
				file.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(file);
				try {
					int count;
					// read returns -1 at the end of the current entry, not of the archive, so this
					// loop copies exactly one entry.
					while ((count = zipIn.read(buffer)) != -1) {
						out.write(buffer, 0, count);
					}
				} finally {
					// Closed even if a write fails; the IOException still reaches the caller.
					out.close();
				}
			}
		} finally {
			zipIn.close();
		}
	}

	/**
	 * @Description: 点击客服电话（txt_customer）时打开拨号界面
	 */
	public static void callCustomer(final Activity activity) {
		View customerView = activity.findViewById(ResourceUtil.getId(activity, "txt_customer"));
		customerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read at click time, so a number changed after setup is still used.
				String phone = SDKBFGamesManager.getInstance().getConfigManager().getCustomerPhone();
				// ACTION_DIAL opens the dialer with the number filled in; it does not place the
				// call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
				activity.startActivity(intent);
			}
		});
	}
}
