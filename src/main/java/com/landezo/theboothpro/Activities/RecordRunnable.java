/*
 * Runnable that calls RecordActivity.runRecordCycle for its activity. BeatFetchThread posts it to
 * the activity's handler after fetching.
 */
package com.landezo.theboothpro.Activities;

final class RecordRunnable implements Runnable {

	final RecordActivity activity;

	RecordRunnable(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		RecordActivity.runRecordCycle(this.activity);
	}

}
