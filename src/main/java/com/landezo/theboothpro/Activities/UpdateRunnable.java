/*
 * Posted to the activity's handler so the editor redraws through refreshDisplay on that handler's
 * thread.
 */
package com.landezo.theboothpro.Activities;

final class UpdateRunnable implements Runnable
{
	final EditRecordActivity activity;
	
	UpdateRunnable(EditRecordActivity editRecordActivity)
	{
		activity = editRecordActivity;
	}

	@Override
	public final void run()
	{
		activity.refreshDisplay();
	}
}
