/*
 * Dialog button handler that closes the record activity whichever button is pressed, since the
 * button index is not checked.
 */
package com.landezo.theboothpro.Activities;

import android.content.DialogInterface;

final class RecordUnsupportedDeviceListener implements DialogInterface.OnClickListener {
	
	final RecordActivity activity;
	
	RecordUnsupportedDeviceListener(final RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}
}
