/*
 * display sets a cached bitmap at once; otherwise it clears the view and queues a LoadImage task.
 * LoadImage downloads the image, stores it, and posts back to the main looper. The cache and the
 * thread pool are static, so every ImageLoader instance shares them, and nothing ever removes a
 * cache entry.
 */
package com.landezo.theboothpro.Helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Shows a remote image in an ImageView: fetched on a background thread, kept in memory, and set on
 * the main thread only if the view's tag still holds that URL (list rows are recycled).
 */
public class ImageLoader {

	private static final Map<String, Bitmap> cache = Collections
			.synchronizedMap(new HashMap<String, Bitmap>());
	/**
	 * At most three downloads run at once and the rest wait in the queue. Daemon threads do not
	 * keep the process alive.
	 */
	private static final ExecutorService workers = Executors.newFixedThreadPool(3,
			new ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "ImageLoader");
					t.setDaemon(true);
					return t;
				}
			});

	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void display(String url, ImageView view) {
		// A null URL clears the view and queues nothing.
		if (url == null) {
			view.setImageDrawable(null);
			return;
		}
		Bitmap cached = cache.get(url);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		// Cleared first, so a recycled view does not show an old image while the download runs.
		view.setImageDrawable(null);
		workers.submit(new LoadImage(url, view));
	}

	private final class LoadImage implements Runnable {
		final String url;
		final ImageView view;

		LoadImage(String url, ImageView view) {
			this.url = url;
			this.view = view;
		}

		public void run() {
			final Bitmap bitmap = download(url);
			// A failed download is not cached, so the next display call for that URL tries again.
			if (bitmap == null) {
				return;
			}
			cache.put(url, bitmap);
			handler.post(new Runnable() {
				public void run() {
					// The tag is checked when the bitmap arrives: if the view now belongs to
					// another URL, the bitmap stays cached but is not shown.
					if (url.equals(view.getTag())) {
						view.setImageBitmap(bitmap);
					}
				}
			});
		}
	}

	static Bitmap download(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// 10 s to connect and 15 s per read; a timeout lands in the catch below and returns
			// null.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(15000);
			InputStream in = connection.getInputStream();
			try {
				// decodeStream returns null for data it cannot decode, and LoadImage treats that
				// as a failed download.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
				connection.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
