/*
 * Forwards a dialog's cancellation, for example by the back key, to
 * EditRecordActivity.onProgressCancelled so the activity can react to the aborted progress.
 */
package com.landezo.theboothpro.Activities;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener
{
	final EditRecordActivity activity;
	
	CancelListener(EditRecordActivity editRecordActivity)
	{
		activity = editRecordActivity;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog)
	{
		activity.onProgressCancelled();
	}
}
