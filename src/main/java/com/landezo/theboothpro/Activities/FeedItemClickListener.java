/*
 * Opens ProfileActivity for the owner of the tapped feed entry.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.landezo.theboothpro.Objects.FeedItem;

final class FeedItemClickListener implements AdapterView.OnItemClickListener {
	
	final FeedActivity activity;

	@Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) 
    {
		// The position indexes activity.feedItems directly, so that list must stay in the same
		// order as the rows the list shows.
		FeedItem item = (FeedItem) this.activity.feedItems.get(position);
        Intent profile = new Intent(activity.getBaseContext(), ProfileActivity.class);
        // The owner is passed as EXTRA_USER_NAME, which ProfileActivity is expected to read.
        profile.putExtra("EXTRA_USER_NAME", item.imageOwner);
        this.activity.startActivity(profile);
    }
	
	FeedItemClickListener(final FeedActivity f) {
	    super();
	    this.activity = f;
    }
}
