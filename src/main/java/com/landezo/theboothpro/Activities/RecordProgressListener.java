/*
 * Feeds processing progress into the loading dialog, and returns the activity's isLoading flag so
 * the processor knows whether to continue.
 */
package com.landezo.theboothpro.Activities;

import com.landezo.theboothpro.Record.RecordProgressCallback;

final class RecordProgressListener implements RecordProgressCallback
{
	final EditRecordActivity activity;

	RecordProgressListener(EditRecordActivity editRecordActivity)
	{
		this.activity = editRecordActivity;
	}

	@Override
	public final boolean onProgress(double d)
	{
		long time = System.currentTimeMillis();
		// throttle dialog updates to one every 100 ms
		if (time - activity.loadedAt > 100L)
		{
			// The fraction d is scaled by the dialog maximum; for example, 0.25 with a maximum of
			// 10000 sets 2500.
			this.activity.loadingDialog.setProgress((int)(d * this.activity.loadingDialog.getMax()));
			this.activity.loadedAt = time;
		}
		return this.activity.isLoading;
	}
}
