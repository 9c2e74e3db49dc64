/*
 * Loads the home feed off the UI thread. onPreExecute shows progress and stores the current time
 * as the last feed time. doInBackground calls loadFeed, which fills feedItems. onPostExecute saves
 * any non-empty feed, turns the feed icon yellow when the result counts as new, and hides
 * progress.
 */
package com.landezo.theboothpro.Activities;

import android.os.AsyncTask;
import android.view.View;

import com.landezo.theboothpro.Objects.FeedItem;
import com.landezo.theboothpro.R;
import com.landezo.theboothpro.service.UserPreferences;

import java.util.Date;

final class FeedLoadTask extends AsyncTask {
	final HomeActivity activity;

	@Override
	protected final Object doInBackground(Object... params) {
		activity.loadFeed();
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (!activity.feedItems.isEmpty()) {
			FeedItem.saveFeed(activity.feedItems);

			// Without a pending feed to compare against, any non-empty result counts as new.
			if (activity.pendingFeed == null) {
				HomeActivity.actionBar.findItem(R.id.actionbar_item_feed).setIcon(R.drawable.ab_idcard_yellow);

			}
			if (activity.pendingFeed != null) {
				// Compares the createdAt of the first item in each list. For example, 2000 against
				// 1500 turns the icon yellow, while equal values leave it unchanged.
				if (((FeedItem) activity.feedItems.get(0)).createdAt
						> ((FeedItem) activity.pendingFeed.get(0)).createdAt) {
					HomeActivity.actionBar.findItem(R.id.actionbar_item_feed).setIcon(
							R.drawable.ab_idcard_yellow);
				}
			}
		}

		HomeActivity.actionBar.setProgressBarVisibility(View.GONE);
	}

	@Override
	protected final void onPreExecute() {
		HomeActivity.actionBar.setProgressBarVisibility(View.VISIBLE);
		// Saved before loading starts, so the stored time marks the attempt even if loading yields
		// nothing.
		UserPreferences.saveLastFeedTime(new Date().getTime(), activity);
	}

	FeedLoadTask(HomeActivity homeActivity) {
		activity = homeActivity;
	}
}
