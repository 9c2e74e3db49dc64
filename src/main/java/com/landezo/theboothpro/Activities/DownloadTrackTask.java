/*
 * Downloads the beat's audio on a worker thread for the freestyle session and then updates the
 * record screen. onPreExecute deletes the old temp file. doInBackground streams the response to
 * tmp.mp3 and prepares the activity's preview player from RecordActivity.tempFilePath.
 * onPostExecute dismisses the progress dialog, then shows the track name, artist and stopped
 * controls when activity.cancelled is true, and the retry dialog otherwise.
 */
package com.landezo.theboothpro.Activities;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.TextView;

import com.landezo.theboothpro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadTrackTask extends AsyncTask<Object, Integer, String> {
	final RecordActivity activity;
	int progress = 0;	
	
	DownloadTrackTask(final RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		try {
			// This runs on the UI thread before the download. If the file does not exist, delete
			// just returns false.
			new File(RecordActivity.tempFilePath).delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final String doInBackground(final Object... params) {
		return downloadTrack();
	}

	@Override
	protected final void onProgressUpdate(final Integer... progressInfo) {
		super.onProgressUpdate(progressInfo);
		// Only the first reported value is applied to the progress dialog.
		this.activity.progressDialog.setProgress(progressInfo[0]);
	}
	
	@Override
	protected final void onPostExecute(final String result) {
		if (!this.activity.cancelled) {
			// Exceptions here, such as a null or already dismissed dialog, are ignored before the
			// retry dialog is shown.
			try {
				this.activity.progressDialog.dismiss();
				this.activity.progressDialog = null;
			} catch (final Exception e) {}
			this.activity.showRetryDialog();
		} else {
			final TextView trackName = (TextView) this.activity.findViewById(R.id.player_track_name);
			trackName.setText(this.activity.beat.name);
			trackName.setSelected(true);
			final TextView trackArtist = (TextView) this.activity.findViewById(R.id.player_track_artist);
			trackArtist.setText(this.activity.beat.artist);
			RecordActivity.showStoppedControls(this.activity);
			try {
				this.activity.progressDialog.dismiss();
				this.activity.progressDialog = null;
			} catch (final Exception ex) {}
		}
	}
	
	private String downloadTrack() {
		// If the task was cancelled before it started, nothing is downloaded and null is returned.
		if (!isCancelled()) {
			try {
				final URL songUrl = new URL(this.activity.beat.getUrl());
				final HttpURLConnection connection = (HttpURLConnection) songUrl.openConnection();
				// The 8 s connect timeout and 15 s read timeout limit how long a stalled server
				// can hold the task.
				connection.setConnectTimeout(8000);
				connection.setReadTimeout(15000);
				connection.setRequestMethod("GET");
				connection.connect();
				// This is -1 when the server sends no length. Then total, which is never negative,
				// cannot match at the check below.
				final int mp3FileLength = connection.getContentLength();
				
				final String mp3filePath = Environment.getExternalStorageDirectory()
						+ "/TheBooth/tmp";

				final File tmpDir = new File(mp3filePath);
				tmpDir.mkdirs();
				
				final File outputFile = new File(tmpDir, "tmp.mp3");
				
				final FileOutputStream mp3Stream = new FileOutputStream(outputFile);
				final InputStream inputStream = connection.getInputStream();
		
				byte buffer[] = new byte[1024];
				long total = 0;
				int count;
				// The stream is copied in chunks of up to 1024 bytes. total counts the bytes
				// written, so a 3,000,000-byte body ends with total 3,000,000.
				while ((count = inputStream.read(buffer)) != -1) {
					total += count;
					mp3Stream.write(buffer, 0, count);
					// Cancellation is checked after each chunk is written, so at most one more
					// chunk lands in the file before the loop stops.
					if (isCancelled()) {
						mp3Stream.close();
						inputStream.close();
						connection.disconnect();
						break;
					}
				}
				
				mp3Stream.close();
				inputStream.close();
				connection.disconnect();
				// markCancelled runs only when the byte count equals the announced Content-Length.
				// A short read or an unknown length skips it.
				if (mp3FileLength == total) {
					RecordActivity.markCancelled(this.activity);
				}
				// The preview player is rebuilt whether or not the length matched.
				RecordActivity.resetRecording(this.activity);

				this.activity.previewPlayer = new MediaPlayer();

				try {
					// prepare() is synchronous, so on success the player is ready before
					// onPostExecute runs. Its errors are only printed.
					this.activity.previewPlayer.setDataSource(RecordActivity.tempFilePath);
					this.activity.previewPlayer.prepare();
				} catch (final IllegalArgumentException e) {
					e.printStackTrace();
				} catch (final SecurityException e) {
					e.printStackTrace();
				} catch (final IllegalStateException e) {
					e.printStackTrace();
				} catch (final IOException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
			}
		}
		// Any failure in the download is swallowed by the empty catch, and the result is always
		// null. onPostExecute decides its branch from activity.cancelled instead.
		return null;
	}

}
