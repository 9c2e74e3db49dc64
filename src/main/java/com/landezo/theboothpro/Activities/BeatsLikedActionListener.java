package com.landezo.theboothpro.Activities;

import net.londatiga.android.QuickAction;
import net.londatiga.android.QuickAction.OnActionItemClickListener;

/**
 * Handles the beat quick action menu shown for an already liked beat; the actions are those of
 * BeatActionListener.
 */
final class BeatsLikedActionListener implements OnActionItemClickListener {
	final BeatsDropDownClickListener owner;
	private final BeatActionListener actions;

	BeatsLikedActionListener(BeatsDropDownClickListener clickListener) {
		owner = clickListener;
		// Every item click is delegated, so each action id behaves exactly as in the full beat
		// menu.
		actions = new BeatActionListener(clickListener);
	}

	public final void onItemClick(QuickAction source, int position, int actionId) {
		actions.onItemClick(source, position, actionId);
	}
}
