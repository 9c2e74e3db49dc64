/*
 * Handles taps in the menu shown when the current user already liked the selected beat. By id it
 * opens recording, posts a like or dislike, shares, opens comments or downloads, each for the
 * search activity's selectedMedia. Each id has its own if, so at most one branch runs per tap.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;

import com.landezo.theboothpro.Helper.ShareHelper;
import com.landezo.theboothpro.Helper.TrackDownloader;

import net.londatiga.android.QuickAction;

final class LikedBeatActionListener implements QuickAction.OnActionItemClickListener {
    final BeatMenuClickListener clickListener;

    LikedBeatActionListener(BeatMenuClickListener likedMenuClickListener) {
        this.clickListener = likedMenuClickListener;
    }

    @Override
    public final void onItemClick(QuickAction quickAction, int index, int actionId) {
        String beatUri;
        int beatId;
        Intent record;
        // BeatMenuClickListener set selectedMedia for this row, so the recording uses that beat.
        if(actionId == 1) {
            beatUri = this.clickListener.adapter.searchActivity.selectedMedia.getBeatUrl();
            beatId = this.clickListener.adapter.searchActivity.selectedMedia.getBeatId();

            record = new Intent(this.clickListener.adapter.searchActivity.getBaseContext(), RecordActivity.class);
            record.putExtra("EXTRA_BEAT_URI", beatUri);
            record.putExtra("EXTRA_BEAT_ID", beatId);
            this.clickListener.adapter.searchActivity.startActivity(record);
        }
        // The vote runnables make blocking HTTP calls, so each one gets its own new thread.
        if(actionId == 2) {
            new Thread(new SearchBeatLikedLikeRunnable(this)).start();
        }
        if(actionId == 3) {
            new Thread(new SearchBeatLikedDislikeRunnable(this)).start();
        }
        if(actionId == 4) {
            ShareHelper.share(
                    this.clickListener.adapter.searchActivity.selectedMedia.getBeatUrl(),
                    this.clickListener.adapter.searchActivity.selectedMedia.displayName,
                    this.clickListener.adapter.searchActivity.selectedMedia.name,
                    this.clickListener.adapter.searchActivity);
        }
        if(actionId == 5) {
            SearchBeatActivity.openComments(this.clickListener.adapter.searchActivity);
        }

        // The downloader gets the URL, the beat name and the activity; only its constructor is
        // invoked.
        if(actionId == 6) {
            new TrackDownloader(this.clickListener.adapter.searchActivity.selectedMedia.getBeatUrl(), this.clickListener.adapter.searchActivity.selectedMedia.name, this.clickListener.adapter.searchActivity);
        }
    }
}
