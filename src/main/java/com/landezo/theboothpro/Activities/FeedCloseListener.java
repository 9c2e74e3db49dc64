/*
 * Menu handler that closes the feed screen by finishing FeedActivity.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class FeedCloseListener implements MenuItem.OnMenuItemClickListener {
	
	final FeedActivity activity;

	@Override
    public final boolean onMenuItemClick(final MenuItem item) 
    {
		activity.finish();
        // Returning true marks the click as handled.
        return true;
    }
	
	FeedCloseListener(final FeedActivity f) {
	    super();
	    this.activity = f;
    }
}
