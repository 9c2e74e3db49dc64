/*
 * Runs on the handler's thread after FetchVotesThread and builds a fresh QuickAction menu shown at
 * the clicked view. The activity's currentItem decides the variant. No vote gives all six items
 * with BeatActionItemListener; a like drops the like item and uses the liked listeners; a dislike
 * drops the dislike item and uses the disliked listeners. Both the action items and the menu are
 * held on the activity.
 */
package com.landezo.theboothpro.Activities;

import net.londatiga.android.QuickAction;

final class ShowActionMenuTask implements Runnable {
	ShowActionMenuTask(NewestBeatsDropDownClickListener beatItemClickListener) {
		owner = beatItemClickListener;
	}

	@Override
	public final void run() {
		int hasLiked = 0;
		int hasDisliked = 0;

		// currentItem is null when fetchVotes failed; the exception is caught with both flags
		// still 0, so the menu for an unvoted beat is shown.
		try {
			hasLiked = owner.owner.activity.currentItem.getLiked();
			hasDisliked = owner.owner.activity.currentItem.getDisliked();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (hasLiked == 0 && hasDisliked == 0) {
			owner.owner.activity.quickAction = new QuickAction(
					owner.owner.activity);

			owner.owner.activity.quickAction
					.addActionItem(owner.owner.activity.recordItem);
			owner.owner.activity.quickAction
					.addActionItem(owner.owner.activity.likeItem);
			owner.owner.activity.quickAction
					.addActionItem(owner.owner.activity.dislikeItem);
			owner.owner.activity.quickAction
					.addActionItem(owner.owner.activity.shareItem);

			owner.owner.activity.quickAction
					.addActionItem(owner.owner.activity.commentItem);
			owner.owner.activity.quickAction
					.addActionItem(owner.owner.activity.saveItem);

			// setup the action item click listener
			owner.owner.activity.quickAction
					.setOnActionItemClickListener(new BeatActionItemListener(
							owner));
			owner.owner.activity.quickAction
					.setOnDismissListener(new BeatActionDismissListener(owner));

		}

		else if (hasLiked == 1) {

			owner.owner.activity.quickAction = new QuickAction(
					owner.owner.activity);

			owner.owner.activity.quickAction
					.addActionItem(owner.owner.activity.recordItem);
			owner.owner.activity.quickAction
					.addActionItem(owner.owner.activity.dislikeItem);
			owner.owner.activity.quickAction
					.addActionItem(owner.owner.activity.shareItem);

			owner.owner.activity.quickAction
					.addActionItem(owner.owner.activity.commentItem);
			owner.owner.activity.quickAction
					.addActionItem(owner.owner.activity.saveItem);

			// setup the action item click listener
			owner.owner.activity.quickAction
					.setOnActionItemClickListener(new NewestBeatsLikedMenuListener(
							owner));
			owner.owner.activity.quickAction
					.setOnDismissListener(new NewestBeatsLikedMenuDismissListener(
							owner));

		}

		// This is a separate if, not else-if, so when both flags are 1 the disliked menu replaces
		// the liked one built above.
		if (hasDisliked == 1) {
			owner.owner.activity.quickAction = new QuickAction(
					owner.owner.activity);

			owner.owner.activity.quickAction
					.addActionItem(owner.owner.activity.recordItem);
			owner.owner.activity.quickAction
					.addActionItem(owner.owner.activity.likeItem);
			owner.owner.activity.quickAction
					.addActionItem(owner.owner.activity.shareItem);

			owner.owner.activity.quickAction
					.addActionItem(owner.owner.activity.commentItem);
			owner.owner.activity.quickAction
					.addActionItem(owner.owner.activity.saveItem);

			// setup the action item click listener
			owner.owner.activity.quickAction
					.setOnActionItemClickListener(new NewestBeatsDislikedMenuListener(
							owner));
			owner.owner.activity.quickAction
					.setOnDismissListener(new NewestBeatsDislikedMenuDismissListener(
							owner));

		}

		// The anchor is the view saved by the owning listener's most recent onClick.
		owner.owner.activity.quickAction.show(owner.anchorView);

	}

	final NewestBeatsDropDownClickListener owner;
}
