/*
 * Click listener for a button on an EditProfileActivity dialog whose onClick is empty, so the
 * press adds nothing to the dialog's own handling.
 */
package com.landezo.theboothpro.Activities;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener
{
	final EditProfileActivity activity;
	
	CancelDialogListener(EditProfileActivity editProfileActivity)
	{
		activity = editProfileActivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
