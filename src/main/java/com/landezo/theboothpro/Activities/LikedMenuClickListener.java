/*
 * Handles a choice from the menu shown when the user has already liked the flow. Action ids 1 and
 * 2 post a like or dislike on a new thread. Id 3 shares the selected flow, 4 opens comments and 5
 * hands its URL and title to a TrackDownloader.
 */
package com.landezo.theboothpro.Activities;

import net.londatiga.android.QuickAction;

import com.landezo.theboothpro.Helper.ShareHelper;
import com.landezo.theboothpro.Helper.TrackDownloader;

final class LikedMenuClickListener implements QuickAction.OnActionItemClickListener {
    final FlowClickListener owner;

    LikedMenuClickListener(FlowClickListener flowClickListener) {
        owner = flowClickListener;
    }

    @Override
    public final void onItemClick(QuickAction quickAction, int position, int actionId) {
        // Each id is tested by its own if, so exactly one branch runs for ids 1 to 5. Any other id
        // does nothing.
        if (actionId == 1) {
            new Thread(new LikedLikeRunnable(this)).start();
        }
        if (actionId == 2) {
            new Thread(new LikedDislikeRunnable(this)).start();
        }
        if (actionId == 3) {
            ShareHelper.share(owner.adapter.activity.selectedFlow.flowUrl, owner.adapter.activity.selectedFlow.getDisplayName(), owner.adapter.activity.selectedFlow.getTitle(), owner.adapter.activity);
        }
        if (actionId == 4) {
            NewestFlowsActivity.openComments(owner.adapter.activity);
        }
        if (actionId == 5) {
            new TrackDownloader(owner.adapter.activity.selectedFlow.flowUrl, owner.adapter.activity.selectedFlow.getTitle(), owner.adapter.activity);
        }
    }
}
