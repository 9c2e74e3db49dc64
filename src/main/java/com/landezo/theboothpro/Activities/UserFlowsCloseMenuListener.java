/*
 * Menu action that finishes UserFlowsActivity and reports the click as handled by returning true.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class UserFlowsCloseMenuListener implements MenuItem.OnMenuItemClickListener {
	UserFlowsCloseMenuListener(UserFlowsActivity activity) {
		this.activity = activity;
	}
	
	final UserFlowsActivity activity;

	public final boolean onMenuItemClick(MenuItem item) {
		this.activity.finish();
		return true;
	}
}
