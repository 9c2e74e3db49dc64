/*
 * On the upload button, pauses playback and loads the private UserDetails preferences into the
 * activity's static sharedPrefs. It then opens the dialog that asks for a title.
 */
package com.landezo.theboothpro.Activities;

import android.content.Context;
import android.view.View;

final class EditRecordUploadClickListener implements View.OnClickListener
{
	final EditRecordActivity activity;
	
	EditRecordUploadClickListener(EditRecordActivity editRecordActivity)
	{
		activity = editRecordActivity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.pausePlayback();
		EditRecordActivity.sharedPrefs = activity.appContext.getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
		EditRecordActivity.sharedPrefs.getInt("uploads", 0);
		activity.showSaveTitleDialog();
	}
}
