/*
 * Starts loading a beat tapped in the list: it shows the progress bar and puts the beat's name and
 * artist in the player area. It then disables all four transport buttons, stops any current
 * playback and requests the beat's URL.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.landezo.theboothpro.Objects.Beat;

final class UserBeatsItemClickListener implements AdapterView.OnItemClickListener
{
	UserBeatsItemClickListener(UserBeatsActivity userBeatsActivity)
	{
		activity = userBeatsActivity;
	}

	public final void onItemClick(AdapterView adapterView, View view, int position, long id)
	{
		UserBeatsActivity.actionBar.setProgressBarVisibility(View.VISIBLE);
		// Clears menuShown on the activity.
		activity.menuShown = false;

		Beat selectedBeat2 = (Beat) activity.beats.get(position);
		activity.trackNameView.setText(selectedBeat2.name);
		activity.trackArtistView.setText(selectedBeat2.displayName);
		// This field receives the beat's id, not its index in the list.
		activity.selectedPosition = selectedBeat2.beatId;

		activity.stopButton.setEnabled(false);
		activity.playButton.setEnabled(false);
		activity.pauseButton.setEnabled(false);
		activity.recordButton.setEnabled(false);

		// stopPlayback only runs when the shared static player exists.
		if(UserBeatsActivity.mediaPlayer != null)
		{
			activity.stopPlayback();
		}

		UserBeatsActivity.startBeatRequest(activity,selectedBeat2.getBeatUrl());
	}

    final UserBeatsActivity activity;
}
