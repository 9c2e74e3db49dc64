/*
 * Focuses the start marker and calls onMarkerCentered for it. It then restores the given waveform
 * scroll position and the screen density, and redraws. It touches views, so it is posted to run on
 * the UI thread.
 */
package com.landezo.theboothpro.Activities;

final class ResetRunnable implements Runnable
{
	final EditRecordActivity activity;
	private final int position;
	
	ResetRunnable(EditRecordActivity editRecordActivity, int pos)
	{
		activity = editRecordActivity;
		position = pos;
	}
	
	@Override
	public final void run()
	{
		activity.startMarker.requestFocus();
		activity.onMarkerCentered(activity.startMarker);
		activity.waveformView.setScrollPosition(position);
		activity.waveformView.setDensity(activity.screenDensity);
		activity.refreshDisplay();
	}
}
