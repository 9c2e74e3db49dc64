package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;

/**
 * Opens the recorder, passing selectedBeatId as the beat ID, which the item click sets from the
 * selected flow.
 */
final class RecordClickListener implements View.OnClickListener {
	
	final FlowsActivity activity;

	@Override
    public final void onClick(final View view) {
		Intent i = new Intent(this.activity.getBaseContext(), RecordActivity.class);
		i.putExtra("EXTRA_BEAT_ID", this.activity.selectedBeatId);
		this.activity.startActivity(i);
	    
	    
    }
	
	RecordClickListener(final FlowsActivity f) {
	    super();
	    this.activity = f;
    }
}
