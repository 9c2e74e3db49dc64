/*
 * Menu item handler that closes the search screen by finishing its activity and reports the click
 * as handled.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class SearchCloseMenuListener implements MenuItem.OnMenuItemClickListener {
  final SearchBeatActivity owner;

  SearchCloseMenuListener(SearchBeatActivity activity) {
    this.owner = activity;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    this.owner.finish();
    return true;
  }
}
