/*
 * Menu item handler that closes the record activity and returns true to mark the click as handled.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class MenuFinishListener implements MenuItem.OnMenuItemClickListener {

	final RecordActivity activity;

	MenuFinishListener(final RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		this.activity.finish();
		return true;
	}
}
