package com.landezo.theboothpro.Activities;

/**
 * Posted to refresh the given feed through FeedActivity.showFeed.
 */
final class FeedRefreshRunnable implements Runnable {
	
	final FeedActivity feed;
    
    FeedRefreshRunnable(final FeedActivity f) {
        super();
        this.feed = f;
    }

	@Override
	public void run() {
		FeedActivity.showFeed(this.feed);
	}
}
