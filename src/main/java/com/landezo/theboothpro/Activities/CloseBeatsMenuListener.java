/*
 * Menu item callback that finishes the BeatsActivity and returns true so the click counts as
 * handled.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class CloseBeatsMenuListener implements MenuItem.OnMenuItemClickListener {
	CloseBeatsMenuListener(BeatsActivity beatsActivity) {
		activity = beatsActivity;
	}

	public final boolean onMenuItemClick(MenuItem menuItem) {
		activity.finish();
		return true;
	}

	final BeatsActivity activity;
}
