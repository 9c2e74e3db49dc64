/*
 * Dialog click handler that closes the record activity. The button index is ignored, so every
 * button finishes it.
 */
package com.landezo.theboothpro.Activities;

import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener {
	
	final RecordActivity recordActivity;
	
	FinishDialogListener(final RecordActivity recordActivity) {
		this.recordActivity = recordActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		recordActivity.finish();
	}
}
