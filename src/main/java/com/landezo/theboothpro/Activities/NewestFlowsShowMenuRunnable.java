/*
 * Builds and shows the flow's action menu on the UI thread, posted by FetchStatsThread once
 * mediaItem is set. The liked and disliked flags pick one of three QuickAction setups. Each setup
 * is stored in the activity's quickAction field with the matching Neutral, Liked or Disliked click
 * and dismiss listeners. The menu is then shown at the view the user tapped.
 */
package com.landezo.theboothpro.Activities;

import net.londatiga.android.QuickAction;

final class NewestFlowsShowMenuRunnable implements Runnable {
    final FlowClickListener owner;

    NewestFlowsShowMenuRunnable(FlowClickListener flowClickListener) {
        owner = flowClickListener;
    }

    @Override
    public final void run() {
        int userLike = 0;
        int userDislike = 0;
        try {
            // A failed fetch leaves mediaItem null, so this throws and both flags stay 0. The
            // neutral menu with both vote items is then shown.
            userLike = owner.adapter.activity.mediaItem.getLiked();
            userDislike = owner.adapter.activity.mediaItem.getDisliked();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The menu leaves out the vote the user has already cast on this flow
        if (userLike == 0 && userDislike == 0) {
            owner.adapter.activity.quickAction = new QuickAction(owner.adapter.activity.context);
            owner.adapter.activity.quickAction.addActionItem(owner.adapter.activity.likeItem);
            owner.adapter.activity.quickAction.addActionItem(owner.adapter.activity.dislikeItem);
            owner.adapter.activity.quickAction.addActionItem(owner.adapter.activity.shareItem);
            owner.adapter.activity.quickAction.addActionItem(owner.adapter.activity.commentItem);
            owner.adapter.activity.quickAction.addActionItem(owner.adapter.activity.saveItem);
            owner.adapter.activity.quickAction.setOnActionItemClickListener(new NeutralMenuClickListener(owner));
            owner.adapter.activity.quickAction.setOnDismissListener(new NeutralMenuDismissListener(owner));
        }
        // The checks are not exclusive. With both flags at 1, the liked menu is built and then
        // replaced by the disliked one, so the disliked menu wins.
        if (userLike == 1) {
            owner.adapter.activity.quickAction = new QuickAction(owner.adapter.activity.context);
            owner.adapter.activity.quickAction.addActionItem(owner.adapter.activity.dislikeItem);
            owner.adapter.activity.quickAction.addActionItem(owner.adapter.activity.shareItem);
            owner.adapter.activity.quickAction.addActionItem(owner.adapter.activity.commentItem);
            owner.adapter.activity.quickAction.addActionItem(owner.adapter.activity.saveItem);
            owner.adapter.activity.quickAction.setOnActionItemClickListener(new LikedMenuClickListener(owner));
            owner.adapter.activity.quickAction.setOnDismissListener(new LikedMenuDismissListener(owner));
        }
        if (userDislike == 1) {
            owner.adapter.activity.quickAction = new QuickAction(owner.adapter.activity.context);
            owner.adapter.activity.quickAction.addActionItem(owner.adapter.activity.likeItem);
            owner.adapter.activity.quickAction.addActionItem(owner.adapter.activity.shareItem);
            owner.adapter.activity.quickAction.addActionItem(owner.adapter.activity.commentItem);
            owner.adapter.activity.quickAction.addActionItem(owner.adapter.activity.saveItem);
            owner.adapter.activity.quickAction.setOnActionItemClickListener(new DislikedMenuClickListener(owner));
            owner.adapter.activity.quickAction.setOnDismissListener(new DislikedMenuDismissListener(owner));
        }
        // If neither flag is 0 or 1, for example 2, no branch runs and whatever quickAction the
        // activity already held is shown.
        owner.adapter.activity.quickAction.show(owner.anchorView);
    }
}
