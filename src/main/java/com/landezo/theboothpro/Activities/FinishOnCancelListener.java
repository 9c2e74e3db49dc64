/*
 * Closes the record activity whenever the dialog it is attached to is cancelled instead of
 * answered with a button.
 */
package com.landezo.theboothpro.Activities;

import android.content.DialogInterface;

final class FinishOnCancelListener implements DialogInterface.OnCancelListener {
	final RecordActivity activity;

	FinishOnCancelListener(final RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		this.activity.finish();
	}

}
