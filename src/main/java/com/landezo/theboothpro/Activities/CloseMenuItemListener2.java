package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

/**
 * The menu item closes the activity; returning true consumes the click.
 */
final class CloseMenuItemListener2 implements MenuItem.OnMenuItemClickListener {
	CloseMenuItemListener2(UserFlowsActivity activity) {
		this.activity = activity;
	}
	
	final UserFlowsActivity activity;

	public final boolean onMenuItemClick(MenuItem item) {
		this.activity.finish();
		return true;
	}
}
