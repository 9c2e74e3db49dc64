package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;

/**
 * pageIndex is passed as the beat ID. NewestFlowsItemClickListener sets it to the selected flow's end
 * time.
 */
final class NewestFlowsRecordListener implements View.OnClickListener {
	NewestFlowsRecordListener(NewestFlowsActivity newestFlowsActivity) {
		activity = newestFlowsActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity.getBaseContext(), RecordActivity.class);
		// The value sent is whatever pageIndex holds. The item click listener sets it from the
		// selected flow's getBeatId().
		intent.putExtra("EXTRA_BEAT_ID", activity.pageIndex);
		activity.startActivity(intent);
	}

	final NewestFlowsActivity activity;
}
