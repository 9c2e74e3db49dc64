/*
 * When the title dialog is confirmed, saves the typed title on the activity and launches a
 * FlowUploadTask.
 */
package com.landezo.theboothpro.Activities;

import android.content.DialogInterface;
import android.view.WindowManager;
import android.widget.EditText;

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
		// ALWAYS_HIDDEN keeps the soft keyboard hidden when the window regains focus after the
		// dialog closes.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		activity.title = titleInput.getText().toString();
		FlowUploadTask task = new FlowUploadTask(activity);
		task.execute();
	}
}
