/*
 * Loads the private "UserDetails" preferences into RecordActivity's static preferences field,
 * reads the "uploads" count with a default of 0, and then shows the name dialog.
 */
package com.landezo.theboothpro.Activities;

import android.content.Context;
import android.view.View;

final class RecordUploadClickListener implements View.OnClickListener {

	final RecordActivity activity;

	RecordUploadClickListener(final RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		RecordActivity.preferences = this.activity.appContext.getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
		RecordActivity.preferences.getInt("uploads", 0);
		RecordActivity.showNameDialog(this.activity);
	}

}
