/*
 * Starts a search from the menu unless loadPending is set, then marks a load pending, so taps
 * while it is set start nothing.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class SearchMenuListener implements MenuItem.OnMenuItemClickListener {
  final SearchBeatActivity owner;

  SearchMenuListener(SearchBeatActivity activity) {
    this.owner = activity;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    if(!this.owner.loadPending) {
      this.owner.searchBeats();
      SearchBeatActivity.markLoadPending(this.owner);
    }

    return true;
  }
}
