/*
 * Cancel button of the save-title dialog. Its onClick is empty, so no upload starts and the typed
 * title is never stored.
 */
package com.landezo.theboothpro.Activities;

import android.content.DialogInterface;

final class SaveTitleCancelListener implements DialogInterface.OnClickListener
{
	final EditRecordActivity activity;
	
	SaveTitleCancelListener(EditRecordActivity editRecordActivity)
	{
		activity = editRecordActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
