/*
 * Starts playback from the start marker's position, first disabling play and enabling stop so the
 * buttons match the running state.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class PlaybackToggleClickListener implements View.OnClickListener
{
	final EditRecordActivity activity;
	
	PlaybackToggleClickListener(EditRecordActivity editRecordActivity)
	{
		activity = editRecordActivity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.playButton.setEnabled(false);
		activity.stopButton.setEnabled(true);
		activity.startPlayback(activity.startMarkerPos);
	}
}
