/*
 * Runnable posted to the UI thread that calls SearchBeatActivity.showSearchResults for its owner
 * activity.
 */
package com.landezo.theboothpro.Activities;

final class SearchBeatRefreshTask implements Runnable {
  final SearchBeatActivity owner;

  SearchBeatRefreshTask(SearchBeatActivity activity) {
    this.owner = activity;
  }

  @Override
  public final void run() {
    SearchBeatActivity.showSearchResults(this.owner);
  }
}
