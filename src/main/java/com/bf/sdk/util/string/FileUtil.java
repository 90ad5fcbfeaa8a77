/*
 * True only when the external storage state is exactly MEDIA_MOUNTED, so a read-only mount counts
 * as absent.
 */
package com.bf.sdk.util.string;

import android.os.Environment;

/**
 * 文件工具类
 */
public class FileUtil {

	/**
	 * @Description: SD卡是否已挂载
	 */
	public static boolean isExistSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
