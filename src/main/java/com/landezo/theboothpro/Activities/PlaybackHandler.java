/*
 * Handler that starts the record activity's preview player when its delayed message arrives.
 */
package com.landezo.theboothpro.Activities;

import android.os.Handler;
import android.os.Message;

final class PlaybackHandler extends Handler {

	final RecordActivity activity;

	PlaybackHandler(final RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		this.activity.previewPlayer.start();
	}

	public final void schedulePlayback(final long delay) {
		// Pending message-0 entries are removed first, so rescheduling replaces an earlier start
		// instead of starting twice.
		removeMessages(0);
		sendMessageDelayed(obtainMessage(0), delay);
	}
}
