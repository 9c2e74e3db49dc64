/*
 * When the bio dialog is confirmed, copies the typed text into the activity's bio field and shows
 * the same string in the info label, so the two always match.
 */
package com.landezo.theboothpro.Activities;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.landezo.theboothpro.R;

final class InfoDialogOkListener implements DialogInterface.OnClickListener
{
	final EditProfileActivity activity;
	private final EditText text;
	
	InfoDialogOkListener(EditProfileActivity editProfileActivity, EditText editText)
	{
		activity = editProfileActivity;
		text = editText;
	}
	
	@Override
	public final void onClick(DialogInterface infoDialog, int which)
	{
		activity.bio = text.getText().toString();
		((TextView)activity.findViewById(R.id.info)).setText(activity.bio);
	}
}
