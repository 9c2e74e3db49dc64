/*
 * Closes the record activity when the freestyle progress dialog is cancelled. It reaches the
 * activity through the FreestyleStartListener that created it.
 */
package com.landezo.theboothpro.Activities;

import android.content.DialogInterface;

final class ProgressCancelListener implements DialogInterface.OnCancelListener {
	final FreestyleStartListener owner;
	
	ProgressCancelListener(final FreestyleStartListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		this.owner.activity.finish();
	}

}
