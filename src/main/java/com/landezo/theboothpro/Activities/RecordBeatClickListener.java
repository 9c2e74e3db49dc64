package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;

final class RecordBeatClickListener implements View.OnClickListener {
    final RecordBeatsActivity activity;

    RecordBeatClickListener(RecordBeatsActivity recordBeatsActivity) {
        this.activity = recordBeatsActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.getBaseContext(), RecordActivity.class);
        // Passes selectedPosition, which RecordBeatsItemClickListener sets to the beat id, not a list
        // index.
        intent.putExtra("EXTRA_BEAT_ID", this.activity.selectedPosition);
        this.activity.startActivity(intent);
    }
}
