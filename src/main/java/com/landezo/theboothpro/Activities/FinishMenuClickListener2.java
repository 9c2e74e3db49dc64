package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class FinishMenuClickListener2 implements MenuItem.OnMenuItemClickListener 
{
	final NewestBeatsActivity activity;

	FinishMenuClickListener2(NewestBeatsActivity activity) 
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
