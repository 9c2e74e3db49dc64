/*
 * Pauses both players and rewinds them to 0, then swaps the buttons back to play and resets the
 * activity's playback state.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class StopClickListener implements View.OnClickListener
{
	final EditRecordActivity activity;

	StopClickListener(EditRecordActivity editRecordActivity)
	{
		activity = editRecordActivity;
	}

	@Override
	public final void onClick(View view)
	{
		// If the player is null, for example before preparation finishes, or not playing, the tap
		// does nothing.
		if ((activity.mediaPlayer != null) && activity.mediaPlayer.isPlaying())
		{
			activity.mediaPlayer.pause();
			activity.mediaPlayer.seekTo(0);
			activity.secondaryPlayer.pause();
			activity.secondaryPlayer.seekTo(0);
			activity.stopButton.setEnabled(false);
			activity.playButton.setEnabled(true);
			activity.pausePlayback();
		}
	}
}
