package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.landezo.theboothpro.Objects.FeedItem;

/**
 * Opens the profile of the owner of the tapped feed item. The position indexes feedItems directly,
 * so that list must match the list the adapter shows.
 */
final class FeedItemClickListener implements AdapterView.OnItemClickListener {
	
	final FeedActivity activity;

	@Override
    public final void onItemClick(final AdapterView<?> arg0, final View arg1, final int arg2, final long arg3) 
    {
		FeedItem item = (FeedItem) this.activity.feedItems.get(arg2);
        Intent profile = new Intent(activity.getBaseContext(), ProfileActivity.class);
        profile.putExtra("EXTRA_USER_NAME", item.imageOwner);
        this.activity.startActivity(profile);
    }
	
	FeedItemClickListener(final FeedActivity f) {
	    super();
	    this.activity = f;
    }
}
