package com.landezo.theboothpro.Activities;

/**
 * Restores focus and timeline position, then redraws on the UI thread.
 */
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
		activity.focusTarget.requestFocus();
		activity.hideKeyboard(activity.focusTarget);
		activity.timeline.setPosition(position);
		activity.timeline.setLength(activity.segmentLength);
		activity.refreshPlayback();
	}
}
