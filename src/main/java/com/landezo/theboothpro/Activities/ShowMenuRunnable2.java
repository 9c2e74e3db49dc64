package com.landezo.theboothpro.Activities;

import net.londatiga.android.QuickAction;

/**
 * Chooses the menu variant from the fetched rating. beatItem holds the server's like and dislike
 * values, not view sizes, despite the getWidth and getHeight names.
 */
final class ShowMenuRunnable2 implements Runnable {
    final BeatMenuClickListener clickListener;

    ShowMenuRunnable2(BeatMenuClickListener beatMenuClickListener) {
        this.clickListener = beatMenuClickListener;
    }

    @Override
    public final void run() {
        int width = 0;
        int height = 0;
        // If the fetch failed, beatItem is null; the exception leaves both values at 0, so the
        // default menu is shown.
        try {
            width = this.clickListener.adapter.searchActivity.beatItem.getLiked();
            height = this.clickListener.adapter.searchActivity.beatItem.getDisliked();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Neither liked nor disliked: the full menu with both like and dislike actions.
        if(width == 0 && height == 0) {
            this.clickListener.adapter.searchActivity.quickAction = new QuickAction(this.clickListener.adapter.searchActivity);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.recordAction);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.likeAction);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.dislikeAction);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.shareAction);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.commentAction);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.saveAction);

            this.clickListener.adapter.searchActivity.quickAction.setOnActionItemClickListener( new DefaultBeatActionListener(this.clickListener));

            this.clickListener.adapter.searchActivity.quickAction.setOnDismissListener(new DefaultMenuDismissListener(this.clickListener));
        }
        // A like value of 1 means already liked, so the like action is left out.
        if(width == 1) {
            this.clickListener.adapter.searchActivity.quickAction = new QuickAction(this.clickListener.adapter.searchActivity);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.recordAction);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.dislikeAction);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.shareAction);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.commentAction);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.saveAction);

            this.clickListener.adapter.searchActivity.quickAction.setOnActionItemClickListener(new LikedBeatActionListener(this.clickListener));

            this.clickListener.adapter.searchActivity.quickAction.setOnDismissListener(new LikedMenuDismissListener2(this.clickListener));
        }
        // A dislike value of 1 means already disliked, so the dislike action is left out.
        if(height == 1) {
            this.clickListener.adapter.searchActivity.quickAction = new QuickAction(this.clickListener.adapter.searchActivity);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.recordAction);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.likeAction);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.shareAction);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.commentAction);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.saveAction);

            this.clickListener.adapter.searchActivity.quickAction.setOnActionItemClickListener(new DislikedBeatActionListener(this.clickListener));

            this.clickListener.adapter.searchActivity.quickAction.setOnDismissListener(new DislikedMenuDismissListener2(this.clickListener));
        }
        // Anchored to the tapped drop-down view. If no branch matched, for example when the like
        // value is 2, this reuses whatever quickAction already holds.
        this.clickListener.adapter.searchActivity.quickAction.show(this.clickListener.clickedView);
    }
}
