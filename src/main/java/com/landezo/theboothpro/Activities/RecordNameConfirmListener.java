/*
 * Confirms the recording-name dialog. It hides the soft keyboard, stores the typed text as the
 * activity's title and executes an UploadFlowTask.
 */
package com.landezo.theboothpro.Activities;

import android.content.DialogInterface;
import android.view.WindowManager;
import android.widget.EditText;

final class RecordNameConfirmListener implements DialogInterface.OnClickListener {
	
	final RecordActivity activity;
	private final EditText nameInput;
	
	RecordNameConfirmListener(final RecordActivity activity, final EditText editText) {
		this.activity = activity;
		this.nameInput = editText;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// title is stored before the task is executed. An empty field gives an empty string, not
		// null.
		activity.title = nameInput.getText().toString();
		new UploadFlowTask(activity).execute();
	}

}
