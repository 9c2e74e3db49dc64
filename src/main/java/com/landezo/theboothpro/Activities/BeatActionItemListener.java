/*
 * Handles taps in the quick-action menu built for a beat the user has neither liked nor disliked.
 * It dispatches on the action ID to start recording, send a vote, share, open comments or
 * construct a TrackDownloader. Every branch reads the beat from the activity's currentBeat, which
 * the drop-down click stored before the menu was shown.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;

import net.londatiga.android.QuickAction;
import net.londatiga.android.QuickAction.OnActionItemClickListener;

import com.landezo.theboothpro.Helper.ShareHelper;
import com.landezo.theboothpro.Helper.TrackDownloader;

final class BeatActionItemListener implements
		OnActionItemClickListener {
	BeatActionItemListener(NewestBeatsDropDownClickListener beatItemClickListener) {
		owner = beatItemClickListener;
	}

	@Override
	public final void onItemClick(QuickAction source, int pos,
			int actionId) {
		// ID 1 hands the beat's URL and ID to RecordActivity as the EXTRA_BEAT_URI and
		// EXTRA_BEAT_ID extras.
		if (actionId == 1) {
			String beatUri = owner.owner.activity.currentBeat.getBeatUrl();
			int beatId = owner.owner.activity.currentBeat.getBeatId();

			Intent delegationIntent = new Intent(
					owner.owner.activity.getBaseContext(),
					RecordActivity.class);
			delegationIntent.putExtra("EXTRA_BEAT_URI", beatUri);
			delegationIntent.putExtra("EXTRA_BEAT_ID", beatId);
			owner.owner.activity.startActivity(delegationIntent);

		}

		// Each vote goes to a fresh thread because the vote tasks make blocking HTTP requests.
		if (actionId == 2) {
			(new Thread(new LikeVoteTask(this))).start();

		}

		if (actionId == 3) {
			(new Thread(new DislikeVoteTask(this))).start();

		}

		if (actionId == 4) {
			ShareHelper.share(
					owner.owner.activity.currentBeat.getBeatUrl(),
					owner.owner.activity.currentBeat.displayName,
					owner.owner.activity.currentBeat.name,
					owner.owner.activity);
		}

		if (actionId == 5) {
			NewestBeatsActivity.openComments(owner.owner.activity);

		}

		if (actionId == 6) {
			new TrackDownloader(
					owner.owner.activity.currentBeat.getBeatUrl(),
					owner.owner.activity.currentBeat.name, owner.owner.activity);
		}
	}

	final NewestBeatsDropDownClickListener owner;
}
