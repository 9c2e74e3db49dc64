/*
 * Menu handler that starts a beat reload and marks the activity as loading. It is skipped while a
 * load is already in progress, and returning true consumes the click.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class NewestBeatsMenuClickListener implements MenuItem.OnMenuItemClickListener 
{
	final NewestBeatsActivity activity;
	
	NewestBeatsMenuClickListener(NewestBeatsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) 
	{
		// Check if already loading before attempting
		if(!activity.loading)
		{
			activity.loadBeats();
			NewestBeatsActivity.markLoading(activity);
		}
		
		return true;
	}	
}
