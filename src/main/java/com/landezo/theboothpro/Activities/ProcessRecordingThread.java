package com.landezo.theboothpro.Activities;

import com.landezo.theboothpro.R;
import com.landezo.theboothpro.Record.AudioProcessor;
import com.landezo.theboothpro.Record.RecordProgressCallback;

/**
 * Processes the recorded audio, then hands off or finishes the activity.
 */
final class ProcessRecordingThread extends Thread
{
	final EditRecordActivity activity;
	private final RecordProgressCallback listener;

	ProcessRecordingThread(EditRecordActivity editRecordActivity, RecordProgressCallback RecordProgressListener)
	{
		activity = editRecordActivity;
		listener = RecordProgressListener;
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

				// For example "take.wav" splits into two parts, but a name with no dot gives only
				// one.
				String[] arrayOfString = activity.wavFile.getName().toLowerCase().split("\\.");
				if (arrayOfString.length < 2)
				{
					String str1 = activity.getResources().getString(R.string.no_extension_error);
					activity.showError(str1);
					return;
				}
				String str2 = activity.getResources().getString(R.string.bad_extension_error) + " " + arrayOfString[(-1 + arrayOfString.length)];
				activity.showError(str2);
				return;
			}
		}
		catch (Exception localException)
		{
			this.activity.loadingDialog.dismiss();
			localException.printStackTrace();
			return;
		}
		activity.loadingDialog.dismiss();
		if (activity.isLoading)
		{
			// Posted to the handler so onRecordingProcessed runs on the UI thread.
			ProcessRecordingRunnable task = new ProcessRecordingRunnable(this);
			activity.handler.post(task);
		}
		else
		{
			activity.finish();
		}
	}
}
