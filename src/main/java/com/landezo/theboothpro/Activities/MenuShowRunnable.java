/*
 * Builds and shows the flow action menu on the handler's thread after FlowsVoteFetchThread stores
 * the vote state. It reads the like and dislike flags from activity.voteFlags and chooses the
 * items and the matching click and dismiss listeners. It stores the new QuickAction in
 * activity.quickAction and shows it at the anchor view that the drop-down click saved.
 */
package com.landezo.theboothpro.Activities;

import net.londatiga.android.QuickAction;

final class MenuShowRunnable implements Runnable {
	final DropDownClickListener owner;
	MenuShowRunnable(DropDownClickListener dropDownClickListener) {
		owner = dropDownClickListener;
	}

	@Override
	public final void run() {

		// If the fetch failed and returned null, the exception is caught and both flags stay 0,
		// which gives the full menu.
		int isLiked = 0;
		int isDisliked = 0;
		try {
			isLiked = owner.owner.activity.voteFlags.getLiked();
			isDisliked = owner.owner.activity.voteFlags.getDisliked();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The three checks are independent ifs, and each one replaces quickAction. With liked 1
		// and disliked 1, the liked menu is built and then overwritten by the disliked menu, so
		// the disliked menu is shown.
		if (isLiked == 0 && isDisliked == 0) {
			// show Like, Dislike, Share, Comment, Save
			owner.owner.activity.quickAction = new QuickAction(owner.owner.activity.context);
			owner.owner.activity.quickAction.addActionItem(owner.owner.activity.likeItem);
			owner.owner.activity.quickAction.addActionItem(owner.owner.activity.dislikeItem);
			owner.owner.activity.quickAction.addActionItem(owner.owner.activity.shareItem);
			owner.owner.activity.quickAction.addActionItem(owner.owner.activity.commentItem);
			owner.owner.activity.quickAction.addActionItem(owner.owner.activity.saveItem);
			owner.owner.activity.quickAction
					.setOnActionItemClickListener(new FlowMenuListener(owner));
			owner.owner.activity.quickAction.setOnDismissListener(new MenuDismissListener(owner));
		}

		// Omits the like item and hands picks to FlowsLikedMenuListener, whose runnables post the
		// votes.
		if (isLiked == 1) {
			// show Dislike, Share, Comment, Save
			owner.owner.activity.quickAction = new QuickAction(owner.owner.activity.context);
			owner.owner.activity.quickAction.addActionItem(owner.owner.activity.dislikeItem);
			owner.owner.activity.quickAction.addActionItem(owner.owner.activity.shareItem);
			owner.owner.activity.quickAction.addActionItem(owner.owner.activity.commentItem);
			owner.owner.activity.quickAction.addActionItem(owner.owner.activity.saveItem);
			owner.owner.activity.quickAction
					.setOnActionItemClickListener(new FlowsLikedMenuListener(owner));
			owner.owner.activity.quickAction.setOnDismissListener(new FlowsLikedMenuDismissListener(
					owner));
		}

		// Omits the dislike item and hands picks to FlowsDislikedMenuListener.
		if (isDisliked == 1) {
			// show Like, Share, Comment, Save
			owner.owner.activity.quickAction = new QuickAction(owner.owner.activity.context);
			owner.owner.activity.quickAction.addActionItem(owner.owner.activity.likeItem);
			owner.owner.activity.quickAction.addActionItem(owner.owner.activity.shareItem);
			owner.owner.activity.quickAction.addActionItem(owner.owner.activity.commentItem);
			owner.owner.activity.quickAction.addActionItem(owner.owner.activity.saveItem);
			owner.owner.activity.quickAction
					.setOnActionItemClickListener(new FlowsDislikedMenuListener(owner));
			owner.owner.activity.quickAction.setOnDismissListener(new FlowsDislikedMenuDismissListener(
					owner));
		}

		// If a flag holds a value other than 0 or 1 (for example liked 2, disliked 0), no block
		// runs, and this shows whatever quickAction already held.
		owner.owner.activity.quickAction.show(owner.anchorView);

	}
}
