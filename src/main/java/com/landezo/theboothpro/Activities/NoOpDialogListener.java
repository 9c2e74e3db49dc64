/*
 * Dialog button handler with an empty body. A click does nothing beyond what the dialog itself
 * does for that button.
 */
package com.landezo.theboothpro.Activities;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
	
	final RecordActivity activity;
	
	NoOpDialogListener(final RecordActivity nRecordActivity) {
		this.activity = nRecordActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
