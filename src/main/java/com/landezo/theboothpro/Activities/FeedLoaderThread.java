/*
 * Loads the feed off the UI thread and then posts activity.refreshTask to the UI thread.
 */
package com.landezo.theboothpro.Activities;

import com.landezo.theboothpro.Objects.FeedItem;

final class FeedLoaderThread extends Thread {
	
	final FeedActivity activity;

	@Override
    public final void run()
    {
        try {
            // If loadFeed throws, feedItems keeps its previous value.
            this.activity.feedItems = FeedItem.loadFeed();
        }
        catch (final Exception e) {
            e.printStackTrace();
        }
        // Posted even after a failure, so the refresh always runs.
        this.activity.uiHandler.post(this.activity.refreshTask);
    }
	
	FeedLoaderThread(final FeedActivity f) {
	    super();
	    this.activity = f;
    }
}
