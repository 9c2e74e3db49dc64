/*
 * Dialog button listener for EditProfileActivity with an empty onClick; the press has no effect
 * beyond the dialog's own behaviour.
 */
package com.landezo.theboothpro.Activities;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener
{
	final EditProfileActivity activity;
	
	DismissDialogListener(EditProfileActivity editProfileActivity)
	{
		activity = editProfileActivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
