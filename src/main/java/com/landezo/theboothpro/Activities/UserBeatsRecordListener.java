/*
 * Opens RecordActivity for the activity's selected list position.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;

final class UserBeatsRecordListener implements View.OnClickListener {
    final UserBeatsActivity activity;

    UserBeatsRecordListener(UserBeatsActivity userBeatsActivity) {
        this.activity = userBeatsActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent beatsIntent = new Intent(this.activity.getBaseContext(), RecordActivity.class);
        // The value sent is selectedPosition, which RecordActivity receives under EXTRA_BEAT_ID.
        beatsIntent.putExtra("EXTRA_BEAT_ID", this.activity.selectedPosition);
        this.activity.startActivity(beatsIntent);
    }
}
