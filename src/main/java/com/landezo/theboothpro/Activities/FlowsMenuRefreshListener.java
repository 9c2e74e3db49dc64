/*
 * Menu handler that starts a flows reload unless one is already running.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class FlowsMenuRefreshListener implements MenuItem.OnMenuItemClickListener {
	
	final FlowsActivity activity;

	@Override
    public final boolean onMenuItemClick(MenuItem item) {
		// The loading flag keeps a second tap from starting a parallel load.
		if(!this.activity.loading) {
			this.activity.loadFlows();
			FlowsActivity.markLoading(this.activity);
		}
	    // Returns true even when the tap is ignored.
	    return true;
    }
	
	FlowsMenuRefreshListener(final FlowsActivity f) {
	    super();
	    this.activity = f;
    }
}
