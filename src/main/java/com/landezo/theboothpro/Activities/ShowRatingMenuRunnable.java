/*
 * Runs on the main thread after FetchRatingsThread has stored the vote counts, and builds a new
 * QuickAction menu whose items and listeners depend on how the user has already voted on the
 * selected flow. The action items are objects held by the activity; each branch adds them to a
 * fresh QuickAction and installs its own click and dismiss listeners. The menu is then shown
 * anchored at the view that was clicked.
 */
package com.landezo.theboothpro.Activities;

import net.londatiga.android.QuickAction;

final class ShowRatingMenuRunnable implements Runnable {
	ShowRatingMenuRunnable(RatingMenuClickListener clickListener) {
    	super();
    	this.owner = clickListener;
    }
	
	final RatingMenuClickListener owner;
	
	public final void run() {
		int like = owner.adapter.activity.userVotes.getLiked();
		int dislike = owner.adapter.activity.userVotes.getDisliked();
	    
	    // No vote yet: both like and dislike are offered along with share, comment and save, and
	    // RatingActionListener handles the clicks.
	    if(like == 0 && dislike == 0) {
	    	
	    	owner.adapter.activity.quickAction = new QuickAction(owner.adapter.activity.appContext);
	    	owner.adapter.activity.quickAction.addActionItem(owner.adapter.activity.likeItem);
		    owner.adapter.activity.quickAction.addActionItem(owner.adapter.activity.dislikeItem);
		    owner.adapter.activity.quickAction.addActionItem(owner.adapter.activity.shareItem);
		    owner.adapter.activity.quickAction.addActionItem(owner.adapter.activity.commentItem);
		    owner.adapter.activity.quickAction.addActionItem(owner.adapter.activity.saveItem);
		    
		    owner.adapter.activity.quickAction.setOnActionItemClickListener(new RatingActionListener(owner));
		    owner.adapter.activity.quickAction.setOnDismissListener(new RatingDismissListener(owner));
	    }
	    
	    // Already liked: the like item is left out and clicks go to UserFlowsLikedActionListener.
	    if(like == 1) {
	    	owner.adapter.activity.quickAction = new QuickAction(owner.adapter.activity.appContext);
		    owner.adapter.activity.quickAction.addActionItem(owner.adapter.activity.dislikeItem);
		    owner.adapter.activity.quickAction.addActionItem(owner.adapter.activity.shareItem);
		    owner.adapter.activity.quickAction.addActionItem(owner.adapter.activity.commentItem);
		    owner.adapter.activity.quickAction.addActionItem(owner.adapter.activity.saveItem);
		    
		    owner.adapter.activity.quickAction.setOnActionItemClickListener(new UserFlowsLikedActionListener(owner));
		    owner.adapter.activity.quickAction.setOnDismissListener(new UserFlowsLikedMenuDismissListener(owner));
	    }
	    
	    // Already disliked: the dislike item is left out and clicks go to
	    // UserFlowsDislikedMenuListener.
	    if(dislike == 1) {
	    	owner.adapter.activity.quickAction = new QuickAction(owner.adapter.activity.appContext);
		    owner.adapter.activity.quickAction.addActionItem(owner.adapter.activity.likeItem);
		    owner.adapter.activity.quickAction.addActionItem(owner.adapter.activity.shareItem);
		    owner.adapter.activity.quickAction.addActionItem(owner.adapter.activity.commentItem);
		    owner.adapter.activity.quickAction.addActionItem(owner.adapter.activity.saveItem);
		    
		    owner.adapter.activity.quickAction.setOnActionItemClickListener(new UserFlowsDislikedMenuListener(owner));
		    owner.adapter.activity.quickAction.setOnDismissListener(new UserFlowsDislikedMenuDismissListener(owner));
	    }
	    
	    // owner.view is the row's drop-down view, stored by onClick before the fetch started.
	    owner.adapter.activity.quickAction.show(owner.view);
	}
}
