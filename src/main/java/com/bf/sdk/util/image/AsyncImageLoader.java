/*
 * Reads bitmaps from local files on a single background thread. A bitmap already in memoryCache is
 * returned at once; otherwise the call returns null and the decoded bitmap is set on the ImageView
 * later, on the main thread. Relative paths resolve under fileCache, while the cache key stays the
 * path as passed. destroy stops the worker.
 */
package com.bf.sdk.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在子线程中读取本地图片文件，读到后设置到ImageView上
 */
public class AsyncImageLoader {

	private LruCache<String, Bitmap> memoryCache;
	// 相对路径所在的目录
	private File fileCache;
	/**
	 * One thread, so loads run one at a time in the order they were submitted.
	 */
	private ExecutorService pool = Executors.newSingleThreadExecutor();
	private Handler handler = new Handler(Looper.getMainLooper());

	public AsyncImageLoader(Context context, LruCache<String, Bitmap> memoryCache, File fileCache) {
		this.memoryCache = memoryCache;
		this.fileCache = fileCache;
	}

	/**
	 * @Description: 内存中已有时直接返回，否则返回null并在读到文件后设置到imageView
	 * @param path 图片文件路径，可为null
	 * @param cache 读到的图片是否放入内存缓存
	 */
	public Bitmap loadBitmap(final ImageView imageView, final String path, final boolean cache) {
		if (path == null) {
			return null;
		}
		Bitmap bitmap = memoryCache.get(path);
		if (bitmap != null) {
			return bitmap;
		}
		File file = new File(path);
		if (!file.isAbsolute()) {
			// For example "a/b.png" is read from fileCache/a/b.png, but is cached under "a/b.png".
			file = new File(fileCache, path);
		}
		final File imageFile = file;
		pool.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = BitmapFactory.decodeFile(imageFile.getPath());
				// A missing or undecodable file sets nothing, and the view keeps its current
				// image.
				if (loaded == null) {
					return;
				}
				if (cache) {
					memoryCache.put(path, loaded);
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						imageView.setImageBitmap(loaded);
					}
				});
			}
		});
		return null;
	}

	public void destroy() {
		// Interrupts the running load and drops queued ones; a later loadBitmap that reaches
		// execute is rejected with RejectedExecutionException.
		pool.shutdownNow();
	}
}
