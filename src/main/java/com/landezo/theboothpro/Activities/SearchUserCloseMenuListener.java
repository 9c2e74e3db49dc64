/*
 * Menu item handler that closes the user search screen by finishing its activity, and returns true
 * so the click counts as handled.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class SearchUserCloseMenuListener implements MenuItem.OnMenuItemClickListener {
    final SearchUserActivity activity;

    SearchUserCloseMenuListener(SearchUserActivity searchUserActivity) {
        this.activity = searchUserActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        this.activity.finish();
        return true;
    }
}
