/*
 * Click handler bound to one list row: it stores that row's beat as the activity's selectedBeat
 * and opens ProfileActivity for the beat's username.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;

import com.landezo.theboothpro.Objects.Beat;

final class ProfileOpenClickListener implements View.OnClickListener {
  final RecordBeatsListAdapter owner;
  /**
   * Index into the adapter's beats list, fixed when the listener is built.
   */
  int position;

  public ProfileOpenClickListener(RecordBeatsListAdapter adapter, int position) {
    this.owner = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    // This replaces whatever beat was selected before, for any later code that reads selectedBeat.
    this.owner.owner.selectedBeat = (Beat)this.owner.beats.get(this.position);
    String username = this.owner.owner.selectedBeat.username;
    Intent intent = new Intent(this.owner.owner.getBaseContext(), ProfileActivity.class);
    intent.putExtra("EXTRA_USER_NAME", username);
    this.owner.owner.startActivity(intent);
  }
}
