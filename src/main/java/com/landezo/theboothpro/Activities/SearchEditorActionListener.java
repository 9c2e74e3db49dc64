package com.landezo.theboothpro.Activities;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Action id 3 is EditorInfo.IME_ACTION_SEARCH; any other action is left to the default handling.
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {
  final SearchBeatActivity owner;

  SearchEditorActionListener(SearchBeatActivity activity) {
    this.owner = activity;
  }

  @Override
  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    boolean handled;
    if(actionId == 3) {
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
