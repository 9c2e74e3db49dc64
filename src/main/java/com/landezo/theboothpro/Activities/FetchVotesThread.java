/*
 * Background thread that fetches vote state for the current beat into currentItem, then posts
 * showMenuTask to the owner's handler so the menu appears.
 */
package com.landezo.theboothpro.Activities;

final class FetchVotesThread extends Thread {
	FetchVotesThread(NewestBeatsDropDownClickListener beatItemClickListener) {
		owner = beatItemClickListener;
	}

	@Override
	public final void run() {
		owner.owner.activity.currentItem = owner.fetchVotes(owner.owner.activity.currentBeat.getBeatId());
		owner.handler.post(owner.showMenuTask);
	}

	final NewestBeatsDropDownClickListener owner;
}
