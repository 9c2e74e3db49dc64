/*
 * Starts the beat download when the freestyle dialog is confirmed. It builds one indeterminate,
 * cancelable progress dialog on the activity if none exists, shows it, and executes a new
 * DownloadTrackTask stored in RecordActivity.downloadTask.
 */
package com.landezo.theboothpro.Activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;

final class FreestyleStartListener implements DialogInterface.OnClickListener {
	final RecordActivity activity;
	FreestyleStartListener(final RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// An existing dialog is reused instead of stacking a second one. DownloadTrackTask nulls
		// this field once it finishes.
		if (activity.progressDialog == null) {
			activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog.setIndeterminate(true);
			activity.progressDialog.setCancelable(true);
			activity.progressDialog.setMessage("Preparing Freestyle Session");
			// Cancelling the progress dialog closes the whole record activity.
			activity.progressDialog.setOnCancelListener(new ProgressCancelListener(this));
		}
		activity.progressDialog.show();
		RecordActivity.downloadTask = new DownloadTrackTask(activity);
		RecordActivity.downloadTask.execute();
	}
}
