package com.landezo.theboothpro.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.landezo.theboothpro.Objects.Beat;

final class NewestBeatsItemClickListener implements AdapterView.OnItemClickListener
{
	final NewestBeatsActivity activity;

	NewestBeatsItemClickListener(NewestBeatsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long index)
	{
		// Show activity spinner on beat select
		NewestBeatsActivity.actionBar.setProgressBarVisibility(View.VISIBLE);
		// This is reset so the new beat counts as not yet started.
		activity.playbackStarted = false;

		// Retrieve selected beat
		Beat selectedBeat = (Beat) activity.beatList.get(position);

		// Update text details in media player layer
		activity.trackName.setText(selectedBeat.name);
		activity.trackArtist.setText(selectedBeat.displayName);

		// Store beatId of selected beat
		activity.pageIndex = selectedBeat.beatId;

		// Disable playback controlleres
		activity.stopButton.setEnabled(false);
		// The controls are disabled before the old player is released, so no tap reaches it during
		// the switch.
		activity.playButton.setEnabled(false);
		activity.pauseButton.setEnabled(false);
		activity.recordButton.setEnabled(false);

		// Release any instances of media player remnants
		if(NewestBeatsActivity.mediaPlayer != null)
		{
			// This only runs when a player exists, so stopPlayback is never called with nothing to
			// stop.
			NewestBeatsActivity.stopPlayback();
		}

		// Initialise playback task with URL of chosen beat
		NewestBeatsActivity.playBeat(activity, selectedBeat.getBeatUrl());
	}
}
