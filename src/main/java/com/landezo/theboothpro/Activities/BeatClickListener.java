/*
 * Handles a click on one row of the beats list. It makes that row's beat the activity's current
 * beat, then opens ProfileActivity for the beat's owner and passes the owner's user name as
 * EXTRA_USER_NAME.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;

import com.landezo.theboothpro.Objects.Beat;

final class BeatClickListener
  implements View.OnClickListener
{
  final BeatsAdapter adapter;
  /**
   * Index into adapter.items, fixed at construction and read on each click.
   */
  int position;

  public BeatClickListener(BeatsAdapter beatsAdapter, int itemPosition)
  {
    adapter = beatsAdapter;
    position = itemPosition;
  }

  public final void onClick(View view)
  {
    adapter.activity.currentBeat = ((Beat)adapter.items.get(position));
    String userName = adapter.activity.currentBeat.username;
    Intent intent = new Intent(adapter.activity.getBaseContext(), ProfileActivity.class);
    intent.putExtra("EXTRA_USER_NAME", userName);
    adapter.activity.startActivity(intent);
  }
}
