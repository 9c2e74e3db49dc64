/*
 * Posted to the activity's handler once processing succeeds; it calls finishOpeningSoundFile on
 * that handler's thread.
 */
package com.landezo.theboothpro.Activities;

final class ProcessRecordingRunnable implements Runnable
{
	final ProcessRecordingThread task;

	ProcessRecordingRunnable(ProcessRecordingThread processRecordingThread)
	{
		task = processRecordingThread;
	}

	@Override
	public final void run()
	{
		EditRecordActivity.finishOpeningSoundFile(task.activity);
	}
}
