/*
 * Opens the recording editor with the take's first file, its padding delay, the beat id and the
 * recorded length, then closes the record screen.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;

final class EditRecordListener implements View.OnClickListener {

	final RecordActivity activity;

	EditRecordListener(final RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		RecordActivity.markDiscarded(this.activity);
		final Intent intent = new Intent(this.activity.getBaseContext(), EditRecordActivity.class);
		// filePaths must be set, as it is once a recording is stopped. A null array throws here.
		intent.putExtra("EXTRA_WAV_PATH", this.activity.filePaths[0]);
		// Seconds become whole milliseconds, truncated: 1.2345 gives 1234.
		intent.putExtra("EXTRA_MP3_DELAY", (int) (this.activity.durationSeconds * 1000.0));
		intent.putExtra("EXTRA_BEAT_ID", this.activity.beatId);
		intent.putExtra("EXTRA_WAV_DURATION", this.activity.recordedSeconds);
		this.activity.startActivity(intent);
		this.activity.finish();
	}

}
