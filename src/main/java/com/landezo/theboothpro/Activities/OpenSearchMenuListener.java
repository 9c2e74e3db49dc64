/*
 * Starts SearchTabLayoutActivity from the action bar menu using the application context, and
 * returns true so the menu click counts as handled.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.MenuItem;

final class OpenSearchMenuListener implements MenuItem.OnMenuItemClickListener {
	final HomeActivity activity;
	OpenSearchMenuListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		Intent i = new Intent(activity.getApplicationContext(), SearchTabLayoutActivity.class);
		activity.startActivity(i);
		return true;
	}
}
