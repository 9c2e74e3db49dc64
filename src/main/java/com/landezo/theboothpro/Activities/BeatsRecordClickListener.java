/*
 * Opens RecordActivity when clicked and passes the activity's selectedIndex as the EXTRA_BEAT_ID
 * extra; unlike the menu route, it sends no EXTRA_BEAT_URI.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;

final class BeatsRecordClickListener implements View.OnClickListener {
  final BeatsActivity owner;

  BeatsRecordClickListener(BeatsActivity activity) {
    this.owner = activity;
  }

  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(this.owner.getBaseContext(), RecordActivity.class);
    intent.putExtra("EXTRA_BEAT_ID", this.owner.selectedIndex);
    this.owner.startActivity(intent);
  }
}
