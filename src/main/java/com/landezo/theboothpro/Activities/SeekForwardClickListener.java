/*
 * While playback runs, moves the start marker to the current playback time and redraws. The time
 * is seekBaseMs plus the player position, converted to waveform pixels. Playback keeps running.
 */
package com.landezo.theboothpro.Activities;

import android.view.View;

final class SeekForwardClickListener implements View.OnClickListener
{
	final EditRecordActivity activity;

	SeekForwardClickListener(EditRecordActivity editRecordActivity)
	{
		activity = editRecordActivity;
	}

	@Override
	public final void onClick(View view)
	{
		if (activity.isPlaying)
		{
			activity.startMarkerPos = activity.waveformView.millisToPixels(this.activity.mediaPlayer.getCurrentPosition() + this.activity.seekBaseMs);
			activity.refreshDisplay();
		}
	}
}
