/*
 * Opens RecordActivity with the id of the search result last tapped, read from selectedBeatId; no
 * beat URL extra is sent.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;

final class SearchRecordClickListener implements View.OnClickListener {
  final SearchBeatActivity owner;

  SearchRecordClickListener(SearchBeatActivity activity) {
    this.owner = activity;
  }

  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(this.owner.getBaseContext(), RecordActivity.class);
    intent.putExtra("EXTRA_BEAT_ID", this.owner.selectedBeatId);
    this.owner.startActivity(intent);
  }
}
