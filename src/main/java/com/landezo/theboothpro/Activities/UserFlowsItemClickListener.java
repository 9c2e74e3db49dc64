/*
 * Starts playback of a tapped flow. It shows progress, fills the track labels, records the flow's
 * beat id for recording, disables the player buttons, releases any existing player and passes the
 * flow URL to playFlow.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.landezo.theboothpro.Objects.Flow;

final class UserFlowsItemClickListener implements AdapterView.OnItemClickListener {
	UserFlowsItemClickListener(UserFlowsActivity activity) {
		this.activity = activity;
	}
	
	final UserFlowsActivity activity;
		
	@SuppressWarnings("unchecked")
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		UserFlowsActivity.actionBar.setProgressBarVisibility(View.VISIBLE);
		// Cleared before the new track is requested.
		this.activity.dataLoaded = false;
		
		Flow selectedFlow = (Flow) this.activity.flows.get(position);
		this.activity.trackNameView.setText(selectedFlow.getTitle());
		this.activity.trackArtistView.setText(selectedFlow.getDisplayName());
		this.activity.flowIndex = selectedFlow.getBeatId();
		
		// Disabled before the old player is released, so no button can reach a player while it is
		// being replaced.
		this.activity.stopButton.setEnabled(false);
		this.activity.playButton.setEnabled(false);
		this.activity.pauseButton.setEnabled(false);
        this.activity.recordButton.setEnabled(false);
		
		if (UserFlowsActivity.mediaPlayer != null) {
			UserFlowsActivity.releasePlayer();
		}
		
		UserFlowsActivity.playFlow(this.activity, selectedFlow.flowUrl);
   	}
}
