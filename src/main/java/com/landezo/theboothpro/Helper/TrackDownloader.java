package com.landezo.theboothpro.Helper;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves a beat or flow mp3 to the device's music folder (external storage) as "<title>.mp3";
 * constructing it starts the download on a background thread, and a toast tells how it ended.
 */
public class TrackDownloader extends Thread {

	private final String url;
	private final File target;
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public TrackDownloader(String url, String title, Context context) {
		this.url = url;
		// Keeps the application context, so the thread, which may outlive the screen, holds no
		// activity.
		this.context = context.getApplicationContext();
		this.target = target(title);
		toast("Saving " + title + "...");
		// start() comes last so the new thread sees every field already set.
		start();
	}

	/** Where the track titled so is saved: the music folder, characters unsafe in a file name replaced. */
	public static File target(String title) {
		File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
		// For example, "Night/Drive?" becomes "Night_Drive_.mp3". Titles that differ only in
		// replaced characters map to one file, and an existing file is overwritten.
		return new File(folder, title.replaceAll("[^A-Za-z0-9 ._-]", "_") + ".mp3");
	}

	@Override
	public void run() {
		boolean saved = false;
		try {
			// The result of mkdirs is ignored; a folder that could not be made shows up as the
			// file failing to open.
			target.getParentFile().mkdirs();
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Without timeouts a stalled server could hold this thread indefinitely: up to 10 s is
			// allowed to connect and 30 s for each read.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(30000);
			// HttpURLConnection throws here for an error status, before the target file is opened.
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buffer = new byte[8192];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
				saved = true;
			} finally {
				out.close();
				in.close();
				connection.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Deletes a partly written file, so no truncated mp3 stays in the music folder.
		if (!saved) {
			target.delete();
		}
		toast(saved ? "Saved to " + target.getPath() : "Download failed.");
	}

	private void toast(final String text) {
		// Posted to the main looper, because run() executes on the download thread.
		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
