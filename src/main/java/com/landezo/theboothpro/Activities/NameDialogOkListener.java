/*
 * When the name dialog is confirmed, stores the entered text as the activity's newName and writes
 * the same string into the name label, so the screen shows the pending name.
 */
package com.landezo.theboothpro.Activities;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.landezo.theboothpro.R;

final class NameDialogOkListener implements DialogInterface.OnClickListener
{
	final EditProfileActivity activity;
	private final EditText nameInput;
	
	NameDialogOkListener(EditProfileActivity editProfileActivity, EditText editText)
	{
		activity = editProfileActivity;
		nameInput = editText;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		activity.newName = nameInput.getText().toString();
		((TextView)activity.findViewById(R.id.lbl_name)).setText(activity.newName);
	}
}
