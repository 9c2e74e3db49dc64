/*
 * While playback runs, sets the end marker at the current playback time, redraws and then pauses.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class MarkEndClickListener implements View.OnClickListener
{
	final EditRecordActivity activity;

	MarkEndClickListener(EditRecordActivity editRecordActivity)
	{
		activity = editRecordActivity;
	}

	@Override
	public final void onClick(View view)
	{
		if (activity.isPlaying)
		{
			// For example, a player position of 1500 plus a seekBaseMs of 2000 places the marker
			// at the pixel for 3500 ms.
			activity.endMarkerPos = activity.waveformView.millisToPixels(activity.mediaPlayer.getCurrentPosition() + activity.seekBaseMs);
			activity.refreshDisplay();
			activity.pausePlayback();
		}
	}
}
