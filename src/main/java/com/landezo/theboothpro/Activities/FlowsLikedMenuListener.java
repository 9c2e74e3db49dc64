/*
 * Dispatches picks from the menu built when the like flag is 1, which holds dislike, share,
 * comment and save items. Ids 1 and 2 start the FlowsLikedMenu vote runnables on new threads, 3
 * shares, 4 opens comments and 5 downloads. All of them use the activity's currentFlow.
 */
package com.landezo.theboothpro.Activities;

import com.landezo.theboothpro.Helper.ShareHelper;
import com.landezo.theboothpro.Helper.TrackDownloader;

import net.londatiga.android.QuickAction;

final class FlowsLikedMenuListener implements QuickAction.OnActionItemClickListener {
	final DropDownClickListener owner;

	FlowsLikedMenuListener(DropDownClickListener dropDownItemClickListener) {
		owner = dropDownItemClickListener;

	}

	@Override
	public final void onItemClick(QuickAction source, int pos, int actionId) {
		if (actionId == 1) {
			new Thread(new FlowsLikedMenuLikeRunnable(this)).start();
		}

		if (actionId == 2) {
			new Thread(new FlowsLikedMenuDislikeRunnable(this)).start();
		}

		if (actionId == 3) {
			ShareHelper.share(owner.owner.activity.currentFlow.flowUrl,
					owner.owner.activity.currentFlow.getDisplayName(),
					owner.owner.activity.currentFlow.getTitle(),
					owner.owner.activity);
		}

		if (actionId == 4) {
			owner.owner.activity.openComments();
		}

		if (actionId == 5) {
			new TrackDownloader(owner.owner.activity.currentFlow.flowUrl,
							owner.owner.activity.currentFlow.getTitle(),
							owner.owner.activity);
		}
	}
}
