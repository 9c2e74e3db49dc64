package com.landezo.theboothpro.Activities;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Saves the entered title and starts the upload.
 */
final class SaveTitleDialogOkListener implements DialogInterface.OnClickListener
{
	final EditRecordActivity activity;
	private final EditText titleInput;
	
	SaveTitleDialogOkListener(EditRecordActivity editRecordActivity, EditText editText)
	{
		activity = editRecordActivity;
		titleInput = editText;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Mode 3 is applied to the window's soft input before the upload starts.
		activity.getWindow().setSoftInputMode(3);
		activity.title = titleInput.getText().toString();
		FlowUploadTask task = new FlowUploadTask(activity);
		task.execute();
	}
}
