/*
 * Record button handler that opens RecordActivity with EXTRA_BEAT_ID set to pageIndex, which the
 * item click listener sets to the selected beat's id.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;

final class NewestBeatsRecordListener implements View.OnClickListener
{
	final NewestBeatsActivity activity;

	NewestBeatsRecordListener(NewestBeatsActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		// Create activity and pass id of beat being recorded on
		Intent intent = new Intent(activity.getBaseContext(), RecordActivity.class);
	       
        intent.putExtra("EXTRA_BEAT_ID", activity.pageIndex);
        activity.startActivity(intent);
	}	
}
