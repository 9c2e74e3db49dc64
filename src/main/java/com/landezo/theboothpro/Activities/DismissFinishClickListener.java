/*
 * Dialog click handler that finishes the LoginActivity whichever dialog button is pressed.
 */
package com.landezo.theboothpro.Activities;

import android.content.DialogInterface;

final class DismissFinishClickListener implements DialogInterface.OnClickListener
{
	final LoginActivity activity;

	DismissFinishClickListener(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		activity.finish();
	}	
}
