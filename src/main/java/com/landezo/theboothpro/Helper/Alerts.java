/*
 * A single static helper builds and shows an upload-failure dialog over the given activity. Its Ok
 * button has a null listener, so it only closes the dialog.
 */
package com.landezo.theboothpro.Helper;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Alert dialogs the upload screens show.
 */
public final class Alerts {

	private Alerts() {
	}

	public static void showUploadFailed(Activity activity) {
		new AlertDialog.Builder(activity)
				.setTitle("Upload failed")
				.setMessage("Your recording could not be uploaded. Please try again.")
				.setPositiveButton("Ok", null)
				.show();
	}
}
