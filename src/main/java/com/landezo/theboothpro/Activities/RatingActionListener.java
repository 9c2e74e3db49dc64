package com.landezo.theboothpro.Activities;

import com.landezo.theboothpro.Helper.ShareHelper;
import com.landezo.theboothpro.Helper.TrackDownloader;

import net.londatiga.android.QuickAction;

// handles clicks on the rating menu's action items

final class RatingActionListener implements QuickAction.OnActionItemClickListener {
	/**
	 * Dispatches on actionId; ids 1 to 5 map to like, dislike, share, comment and save.
	 */
	RatingActionListener(RatingMenuClickListener menu) {
		this.menu = menu;
	}
	
	final RatingMenuClickListener menu;
	
    public final void onItemClick(QuickAction source, int pos, int actionId) {
    	        
        // here we can filter which action item was clicked with pos or actionId parameter
        if (actionId == 1) {    
        	// Network calls run on a new thread to keep them off the UI thread.
        	Thread t = new Thread(new UserFlowsLikeRunnable(this));
        	t.start();
        }
        if (actionId == 2) {
        	Thread t = new Thread(new UserFlowsDislikeRunnable(this));
        	t.start();
        }
        if (actionId == 3) {
        	ShareHelper.share(menu.adapter.activity.selectedFlow.flowUrl, menu.adapter.activity.selectedFlow.getDisplayName(), menu.adapter.activity.selectedFlow.getTitle(), menu.adapter.activity);
        }
        if (actionId == 4) {
        	// Opens the comments of the activity's currently selected flow.
        	UserFlowsActivity.openComments(menu.adapter.activity);
        }
        if (actionId == 5) {
        	new TrackDownloader(menu.adapter.activity.selectedFlow.flowUrl, menu.adapter.activity.selectedFlow.getTitle(), this.menu.adapter.activity);
        }
    }
}
