/*
 * Runs after RatingFetchThread stores beatVotes and builds a fresh QuickAction on the search
 * activity, choosing the item set and click listener from the vote. No vote gives six items with
 * DefaultBeatActionListener. A like drops likeAction and uses LikedBeatActionListener, and a
 * dislike drops dislikeAction and uses DislikedBeatActionListener. The popup is then shown at the
 * drop-down view saved by BeatMenuClickListener.
 */
package com.landezo.theboothpro.Activities;

import net.londatiga.android.QuickAction;

/**
 * Chooses the menu variant from the fetched rating. beatVotes holds the server's liked and
 * disliked flags.
 */
final class SearchBeatShowMenuRunnable implements Runnable {
    /**
     * This listener is shared with the action and dismiss listeners created below, which reach
     * selectedMedia through it.
     */
    final BeatMenuClickListener clickListener;

    SearchBeatShowMenuRunnable(BeatMenuClickListener beatMenuClickListener) {
        this.clickListener = beatMenuClickListener;
    }

    @Override
    public final void run() {
        int liked = 0;
        int disliked = 0;
        // If the fetch failed, beatVotes is null; the exception leaves both values at 0, so the
        // default menu is shown.
        try {
            liked = this.clickListener.adapter.searchActivity.beatVotes.getLiked();
            disliked = this.clickListener.adapter.searchActivity.beatVotes.getDisliked();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // With neither flag set, the full menu is built in the order record, like, dislike, share,
        // comment, save.
        if(liked == 0 && disliked == 0) {
            // The QuickAction is built with the search activity as context and stored there, so
            // the activity holds the current popup.
            this.clickListener.adapter.searchActivity.quickAction = new QuickAction(this.clickListener.adapter.searchActivity);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.recordAction);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.likeAction);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.dislikeAction);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.shareAction);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.commentAction);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.saveAction);

            // Item taps go to DefaultBeatActionListener, which sends a like or dislike on a new
            // thread for ids 2 and 3.
            this.clickListener.adapter.searchActivity.quickAction.setOnActionItemClickListener( new DefaultBeatActionListener(this.clickListener));

            this.clickListener.adapter.searchActivity.quickAction.setOnDismissListener(new DefaultMenuDismissListener(this.clickListener));
        }
        // This is checked independently of the first block; with liked 1 and disliked 0, only this
        // block runs.
        if(liked == 1) {
            this.clickListener.adapter.searchActivity.quickAction = new QuickAction(this.clickListener.adapter.searchActivity);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.recordAction);
            // likeAction is left out for a liked beat, leaving five items.
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.dislikeAction);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.shareAction);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.commentAction);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.saveAction);

            this.clickListener.adapter.searchActivity.quickAction.setOnActionItemClickListener(new LikedBeatActionListener(this.clickListener));

            this.clickListener.adapter.searchActivity.quickAction.setOnDismissListener(new SearchBeatLikedMenuDismissListener(this.clickListener));
        }
        // If both flags were 1, this block runs after the liked one and its menu replaces that one
        // in quickAction.
        if(disliked == 1) {
            this.clickListener.adapter.searchActivity.quickAction = new QuickAction(this.clickListener.adapter.searchActivity);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.recordAction);
            // dislikeAction is left out, so the menu keeps record, like, share, comment and save.
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.likeAction);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.shareAction);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.commentAction);
            this.clickListener.adapter.searchActivity.quickAction.addActionItem(this.clickListener.adapter.searchActivity.saveAction);

            this.clickListener.adapter.searchActivity.quickAction.setOnActionItemClickListener(new DislikedBeatActionListener(this.clickListener));

            this.clickListener.adapter.searchActivity.quickAction.setOnDismissListener(new SearchBeatDislikedMenuDismissListener(this.clickListener));
        }
        // Whichever block ran put a new QuickAction in quickAction, so items from an earlier tap
        // are not carried over.
        this.clickListener.adapter.searchActivity.quickAction.show(this.clickListener.clickedView);
    }
}
