/*
 * Dispatches a tap in the menu shown for a beat without a vote to an action on the search
 * activity's selectedMedia: recording, like, dislike, share, comments or download. Each id is
 * tested by its own if, so one branch runs for ids 1 to 6 and none for any other id.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;

import com.landezo.theboothpro.Helper.ShareHelper;
import com.landezo.theboothpro.Helper.TrackDownloader;

import net.londatiga.android.QuickAction;

final class DefaultBeatActionListener implements QuickAction.OnActionItemClickListener {
    final BeatMenuClickListener clickListener;

    DefaultBeatActionListener(BeatMenuClickListener defaultMenuClickListener) {
        this.clickListener = defaultMenuClickListener;
    }

    @Override
    public final void onItemClick(QuickAction quickAction, int index, int actionId) {
        String beatUri;
        int beatId;
        Intent record;
        // selectedMedia is read at tap time; BeatMenuClickListener set it for this row before the
        // menu was built.
        if(actionId == 1) {
            beatUri = this.clickListener.adapter.searchActivity.selectedMedia.getBeatUrl();
            beatId = this.clickListener.adapter.searchActivity.selectedMedia.getBeatId();

            record = new Intent(this.clickListener.adapter.searchActivity.getBaseContext(), RecordActivity.class);
            record.putExtra("EXTRA_BEAT_URI", beatUri);
            record.putExtra("EXTRA_BEAT_ID", beatId);
            this.clickListener.adapter.searchActivity.startActivity(record);
        }
        // Votes run on new threads because they make blocking HTTP calls, so this method returns
        // without waiting for the result.
        if(actionId == 2) {
            new Thread(new DefaultLikeRunnable(this)).start();
        }
        if(actionId == 3) {
            new Thread(new DefaultDislikeRunnable(this)).start();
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

        if(actionId == 6) {
            // Only the constructor is called, and no reference to the downloader is kept.
            new TrackDownloader(this.clickListener.adapter.searchActivity.selectedMedia.getBeatUrl(), this.clickListener.adapter.searchActivity.selectedMedia.name, this.clickListener.adapter.searchActivity);
        }
    }
}
