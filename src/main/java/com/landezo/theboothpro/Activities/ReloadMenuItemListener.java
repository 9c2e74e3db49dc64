package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

/**
 * The menu item reloads the list unless a load is already in progress.
 */
final class ReloadMenuItemListener implements MenuItem.OnMenuItemClickListener {
	ReloadMenuItemListener(UserFlowsActivity activity) {
		this.activity = activity;
	}
	
	final UserFlowsActivity activity;
	
	public final boolean onMenuItemClick(MenuItem item) {
		// The loading flag keeps repeated taps from starting overlapping loads.
		if(!this.activity.loading) {
    		this.activity.loadFlows();
    		UserFlowsActivity.markLoading(this.activity);
    	}
    	// Returning true marks the click as consumed.
    	return true;
	}
}
