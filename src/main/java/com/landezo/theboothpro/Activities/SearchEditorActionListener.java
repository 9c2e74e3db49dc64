package com.landezo.theboothpro.Activities;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Runs the search on the keyboard's search action; any other action is left to the default handling.
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {
  final SearchBeatActivity owner;

  SearchEditorActionListener(SearchBeatActivity activity) {
    this.owner = activity;
  }

  @Override
  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    boolean handled;
    if(actionId == EditorInfo.IME_ACTION_SEARCH) {
      this.owner.searchQuery = this.owner.searchText.getText().toString().trim();
      // trim() never returns null, so this always passes, even for an empty query.
      if(this.owner.searchQuery != null) {
        this.owner.searchBeats();
      }
      handled = true;
    } else {
      handled = false;
    }

    return handled;
  }
}
