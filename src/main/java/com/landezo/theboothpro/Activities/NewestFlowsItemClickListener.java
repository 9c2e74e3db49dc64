/*
 * Starts playback of the tapped flow. It shows progress, fills in the title and artist, stores the
 * flow's beat ID in pageIndex for recording, disables the transport buttons and hands the flow URL
 * to playFlow.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.landezo.theboothpro.Objects.Flow;

final class NewestFlowsItemClickListener implements AdapterView.OnItemClickListener {
	NewestFlowsItemClickListener(NewestFlowsActivity newestFlowsActivity) {
		activity = newestFlowsActivity;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
		NewestFlowsActivity.actionBar.setProgressBarVisibility(View.VISIBLE);
		activity.playbackStarted = false;
		Flow currentFlow = (Flow) activity.flowList.get(position);

		activity.trackName.setText(currentFlow.getTitle());
		activity.trackArtist.setText(currentFlow.getDisplayName());

		activity.pageIndex = currentFlow.getBeatId();

		activity.stopButton.setEnabled(false);
		activity.playButton.setEnabled(false);
		activity.pauseButton.setEnabled(false);
		activity.recordButton.setEnabled(false);

		// Any previous player goes through stopPlayback before playFlow starts the new flow; the
		// check skips this when no player exists.
		if (NewestFlowsActivity.mediaPlayer != null) {
			activity.stopPlayback();
		}

		NewestFlowsActivity.playFlow(activity, currentFlow.flowUrl);
	}

	final NewestFlowsActivity activity;
}
