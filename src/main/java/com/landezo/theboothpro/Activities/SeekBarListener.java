/*
 * Sets the MP3 delay from a seek bar and shows the snapped value while it moves. When the drag
 * ends, playback restarts from the start marker.
 */
package com.landezo.theboothpro.Activities;

import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	final EditRecordActivity activity;
	
	SeekBarListener(EditRecordActivity editRecordActivity)
	{
		activity = editRecordActivity;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// snap to 25 ms steps
		int i = 25 * (progress / 25);
		// Integer division has already rounded down: a progress of 137 gives 125 ms, and any value
		// under 25 gives 0.
		this.activity.infoText.setText(i + " ms");
		this.activity.playButton.setEnabled(false);
		this.activity.stopButton.setEnabled(true);
		this.activity.mp3Delay = i;
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar)
	{
		this.activity.pausePlayback();
		this.activity.startPlayback(this.activity.startMarkerPos);
	}
}
