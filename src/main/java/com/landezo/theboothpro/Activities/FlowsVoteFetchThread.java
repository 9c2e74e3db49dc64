/*
 * Fetches the current flow's vote state off the UI thread into activity.voteFlags, which is null
 * on failure. It then posts the menu runnable through the listener's handler.
 */
package com.landezo.theboothpro.Activities;

final class FlowsVoteFetchThread extends Thread {
	final DropDownClickListener owner;

	FlowsVoteFetchThread(DropDownClickListener dropDownItemClickListener) {
		super();
		owner = dropDownItemClickListener;

	}

	@Override
	public final void run() {
		// voteFlags must be written before the post, because MenuShowRunnable reads it when it
		// runs.
		owner.owner.activity.voteFlags =
				owner.fetchVotes(owner.owner.activity.currentFlow.getId());
		owner.handler.post(owner.updateRunnable);
	}
}
