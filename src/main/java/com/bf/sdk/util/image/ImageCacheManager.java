/*
 * Hands AsyncImageLoader a memory cache and a placard directory inside the app cache directory.
 * The cache is static, so every instance shares the same entries.
 */
package com.bf.sdk.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;

/**
 * 图片缓存：内存缓存与本地图片目录
 */
public class ImageCacheManager {

	/**
	 * LruCache counts entries by default, so this holds up to 20 bitmaps whatever their size.
	 */
	private static final int MEMORY_CACHE_SIZE = 20;

	private static LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(MEMORY_CACHE_SIZE);

	private File placardFileCache;

	public ImageCacheManager(Context context) {
		// Only a File path; the directory is not created here.
		placardFileCache = new File(context.getCacheDir(), "placard");
	}

	public LruCache<String, Bitmap> getMemoryCache() {
		return memoryCache;
	}

	public File getPlacardFileCache() {
		return placardFileCache;
	}
}
