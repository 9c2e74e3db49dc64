/*
 * Action handler for the quick-action menu built when the current beat is liked. It dispatches on
 * the action ID: 1 opens RecordActivity, 2 and 3 start NewestBeatsLikedLikeTask or
 * NewestBeatsLikedDislikeTask on new threads, 4 shares, 5 opens comments and 6 constructs a
 * TrackDownloader. Each branch uses the activity's currentBeat.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;

import net.londatiga.android.QuickAction;
import net.londatiga.android.QuickAction.OnActionItemClickListener;

import com.landezo.theboothpro.Helper.ShareHelper;
import com.landezo.theboothpro.Helper.TrackDownloader;

final class NewestBeatsLikedMenuListener implements OnActionItemClickListener {

	NewestBeatsLikedMenuListener(NewestBeatsDropDownClickListener beatItemClickListener) {
		owner = beatItemClickListener;
	}

	@Override
	public final void onItemClick(QuickAction source, int pos, int actionId) {
		// The checks are separate ifs, but the IDs differ, so at most one matches and an unknown
		// ID has no effect.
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
			(new Thread(new NewestBeatsLikedLikeTask(this))).start();

		}

		if (actionId == 3) {
			(new Thread(new NewestBeatsLikedDislikeTask(this))).start();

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
			// Constructed with the beat URL, name and activity; the reference is not kept.
			new TrackDownloader(
					owner.owner.activity.currentBeat.getBeatUrl(),
					owner.owner.activity.currentBeat.name, owner.owner.activity);
		}
	}

	final NewestBeatsDropDownClickListener owner;
}
