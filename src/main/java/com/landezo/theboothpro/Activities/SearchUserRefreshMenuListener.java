/*
 * Reruns the user search when its menu item is tapped by calling searchUsers on the activity, and
 * returns true to consume the click.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class SearchUserRefreshMenuListener implements MenuItem.OnMenuItemClickListener {
    final SearchUserActivity activity;

    SearchUserRefreshMenuListener(SearchUserActivity searchUserActivity) {
        this.activity = searchUserActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        this.activity.searchUsers();
        return true;
    }
}
