/*
 * Off the main thread, stores the selected flow's vote counts in the activity's userVotes, then
 * posts showMenuRunnable to build the menu.
 */
package com.landezo.theboothpro.Activities;

final class FetchRatingsThread extends Thread {
	FetchRatingsThread(RatingMenuClickListener clickListener) {
		super();
		this.owner = clickListener;
	}
	
	final RatingMenuClickListener owner;
	
	public final void run() {
		owner.adapter.activity.userVotes = owner.fetchRatings(owner.adapter.activity.selectedFlow.getId());
		owner.handler.post(owner.showMenuRunnable);
	}
}
