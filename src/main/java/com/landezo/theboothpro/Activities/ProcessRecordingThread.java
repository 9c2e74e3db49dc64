/*
 * Decodes the activity's WAV file with AudioProcessor.process on a background thread and reports
 * progress to the given callback. A null result dismisses the loading dialog and shows an
 * extension error. On success, if isLoading still holds, it posts ProcessRecordingRunnable to the
 * handler; otherwise it finishes the activity.
 */
package com.landezo.theboothpro.Activities;

import com.landezo.theboothpro.R;
import com.landezo.theboothpro.Record.AudioProcessor;
import com.landezo.theboothpro.Record.RecordProgressCallback;

final class ProcessRecordingThread extends Thread
{
	final EditRecordActivity activity;
	private final RecordProgressCallback listener;

	ProcessRecordingThread(EditRecordActivity editRecordActivity, RecordProgressCallback progressCallback)
	{
		activity = editRecordActivity;
		listener = progressCallback;
	}
	
	@Override
	public final void run()
	{
		try
		{
			activity.soundFile = AudioProcessor.process(activity.wavFile.getAbsolutePath(), listener);
			if (activity.soundFile == null)
			{
				activity.loadingDialog.dismiss();

				// For example, "Take.WAV" splits into [take, wav] and reports "wav". A name with
				// no dot yields one part and gets the no-extension message.
				String[] nameParts = activity.wavFile.getName().toLowerCase().split("\\.");
				if (nameParts.length < 2)
				{
					String message = activity.getResources().getString(R.string.no_extension_error);
					activity.showError(message);
					return;
				}
				String message = activity.getResources().getString(R.string.bad_extension_error) + " " + nameParts[(-1 + nameParts.length)];
				activity.showError(message);
				return;
			}
		}
		catch (Exception e)
		{
			this.activity.loadingDialog.dismiss();
			e.printStackTrace();
			return;
		}
		activity.loadingDialog.dismiss();
		if (activity.isLoading)
		{
			ProcessRecordingRunnable task = new ProcessRecordingRunnable(this);
			activity.handler.post(task);
		}
		else
		{
			activity.finish();
		}
	}
}
