/*
 * Menu-item handler that finishes NewestBeatsActivity and returns true to mark the click as
 * consumed.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class NewestBeatsCloseListener implements MenuItem.OnMenuItemClickListener 
{
	final NewestBeatsActivity activity;

	NewestBeatsCloseListener(NewestBeatsActivity activity) 
	{
		this.activity = activity;
	}

	// Close this activity
	@Override
	public boolean onMenuItemClick(MenuItem item) 
	{
		activity.finish();
		return true;
	}

}
