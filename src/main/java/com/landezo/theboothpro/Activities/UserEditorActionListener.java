/*
 * Starts a user search when the keyboard's search action is pressed. The trimmed text of the
 * search field is copied into the activity's searchQuery first.
 */
package com.landezo.theboothpro.Activities;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class UserEditorActionListener implements TextView.OnEditorActionListener {
    final SearchUserActivity activity;

    UserEditorActionListener(SearchUserActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean exitIme = false;

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.searchQuery = activity.searchText.getText().toString().trim();

            // trim() never returns null, so this always calls searchUsers, even with an empty
            // query.
            if (activity.searchQuery != null)
                activity.searchUsers();

            // Returning true consumes the search action; any other action returns false and gets
            // default handling.
            exitIme = true;
        }

        return exitIme;
    }
}
