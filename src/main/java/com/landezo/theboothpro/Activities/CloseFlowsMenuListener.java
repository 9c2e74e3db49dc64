/*
 * Menu item callback that closes the NewestFlowsActivity by finishing it, returning true to mark
 * the click as consumed.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class CloseFlowsMenuListener implements MenuItem.OnMenuItemClickListener {
	CloseFlowsMenuListener(NewestFlowsActivity newestFlowsActivity) {
		activity = newestFlowsActivity;
	}

	public final boolean onMenuItemClick(MenuItem menuItem) {
		activity.finish();
		return true;
	}

	final NewestFlowsActivity activity;
}
