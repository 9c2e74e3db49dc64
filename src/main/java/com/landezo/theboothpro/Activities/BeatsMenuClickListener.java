package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class BeatsMenuClickListener implements MenuItem.OnMenuItemClickListener 
{
	final BeatsActivity activity;
	
	BeatsMenuClickListener(BeatsActivity activity)
	{
		this.activity = activity;
	}

	// OnClick listener for refresh button
	@Override
	public boolean onMenuItemClick(MenuItem item) 
	{
		// Check if already refreshing before attempting
		if(!activity.refreshing)
		{
			// The refreshing flag stops a second load from starting while one is running.
			// Returning true consumes the click either way.
			activity.loadBeats();
			activity.markRefreshing();
		}
		
		return true;
	}	
}
