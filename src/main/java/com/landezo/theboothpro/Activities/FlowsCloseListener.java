/*
 * Menu handler that closes the flows screen by finishing FlowsActivity.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class FlowsCloseListener implements MenuItem.OnMenuItemClickListener {
	
	final FlowsActivity activity;

	@Override
    public final boolean onMenuItemClick(final MenuItem item) 
    {
		activity.finish();
        // Returning true marks the click as handled.
        return true;
    }
	
	FlowsCloseListener(final FlowsActivity f) {
	    super();
	    this.activity = f;
    }
}
