/*
 * Opens RecordActivity for the beat of the last tapped flow, passing flowIndex as the
 * EXTRA_BEAT_ID extra in the intent.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;

final class UserFlowsRecordListener implements View.OnClickListener {
	UserFlowsRecordListener(UserFlowsActivity activity) {
		this.activity = activity;
	}
	
	final UserFlowsActivity activity;
	
	public final void onClick(View v) {
		Intent activityIntent = new Intent(this.activity.getBaseContext(), RecordActivity.class);
		// flowIndex is the value that UserFlowsItemClickListener last took from getBeatId.
		activityIntent.putExtra("EXTRA_BEAT_ID", this.activity.flowIndex);
		this.activity.startActivity(activityIntent);
	}
}
