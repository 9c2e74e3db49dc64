/*
 * Opens FeedActivity from the action bar and sets the feed icon back to grey, replacing the yellow
 * that FeedLoadTask sets when new items arrive. Returns true to mark the click handled.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.MenuItem;

import com.landezo.theboothpro.R;

final class OpenFeedMenuListener implements MenuItem.OnMenuItemClickListener {
	final HomeActivity activity;

	OpenFeedMenuListener(HomeActivity homeActivity) {
		activity = homeActivity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		activity.startActivity(new Intent(activity.getApplicationContext(), FeedActivity.class));
		HomeActivity.actionBar.findItem(R.id.actionbar_item_feed).setIcon(R.drawable.ab_idcard_grey);
		return true;
	}
}
