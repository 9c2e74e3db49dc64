/*
 * Worker thread that fetches the selected beat's vote state into beatVotes. It then posts
 * showMenuRunnable, even after a null result, so the menu is built on the handler's thread.
 */
package com.landezo.theboothpro.Activities;

final class RatingFetchThread extends Thread {
    final BeatMenuClickListener listener;

    RatingFetchThread(BeatMenuClickListener beatMenuClickListener) {
        this.listener = beatMenuClickListener;
    }

    @Override
    public final void run() {
        this.listener.adapter.searchActivity.beatVotes = this.listener.fetchRating(this.listener.adapter.searchActivity.selectedMedia.getBeatId());
        this.listener.handler.post(this.listener.showMenuRunnable);
    }
}
