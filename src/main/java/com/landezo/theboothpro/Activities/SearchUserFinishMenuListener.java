/*
 * Finishes the user search activity when its menu item is tapped, returning true so the menu does
 * not pass the click on.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class SearchUserFinishMenuListener implements MenuItem.OnMenuItemClickListener {
    final SearchUserActivity activity;

    SearchUserFinishMenuListener(SearchUserActivity searchUserActivity) {
        this.activity = searchUserActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        this.activity.finish();
        return true;
    }
}
