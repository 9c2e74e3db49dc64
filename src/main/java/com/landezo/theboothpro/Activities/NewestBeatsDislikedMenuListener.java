/*
 * Action handler for the quick-action menu built when the current beat is disliked. IDs 1, 4, 5
 * and 6 record, share, open comments and construct a TrackDownloader as the other menu listeners
 * do. IDs 2 and 3 start NewestBeatsDislikedMenuLikeTask and NewestBeatsDislikedMenuDislikeTask on
 * new threads, and an ID outside 1 to 6 does nothing.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;

import net.londatiga.android.QuickAction;
import net.londatiga.android.QuickAction.OnActionItemClickListener;

import com.landezo.theboothpro.Helper.ShareHelper;
import com.landezo.theboothpro.Helper.TrackDownloader;

final class NewestBeatsDislikedMenuListener implements OnActionItemClickListener {

	NewestBeatsDislikedMenuListener(NewestBeatsDropDownClickListener beatItemClickListener) {
		owner = beatItemClickListener;
	}

	@Override
	public final void onItemClick(QuickAction source, int pos, int actionId) {
		// Record opens RecordActivity with the beat's URL and ID as EXTRA_BEAT_URI and
		// EXTRA_BEAT_ID.
		if (actionId == 1) {
			String beatUri = owner.owner.activity.currentBeat.getBeatUrl();
			int beatId = owner.owner.activity.currentBeat.getBeatId();

			Intent delegationIntent = new Intent(
					owner.owner.activity.getBaseContext(), RecordActivity.class);
			delegationIntent.putExtra("EXTRA_BEAT_URI", beatUri);
			delegationIntent.putExtra("EXTRA_BEAT_ID", beatId);
			owner.owner.activity.startActivity(delegationIntent);

		}

		if (actionId == 2) {
			(new Thread(new NewestBeatsDislikedMenuLikeTask(this))).start();

		}

		if (actionId == 3) {
			(new Thread(new NewestBeatsDislikedMenuDislikeTask(this))).start();

		}

		if (actionId == 4) {
			// Passes the beat URL, display name and name, along with the activity, to ShareHelper.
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
