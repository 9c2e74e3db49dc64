/*
 * Menu item handler that finishes UserBeatsActivity; returning true tells the menu that the click
 * was handled.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class UserBeatsFinishMenuListener implements MenuItem.OnMenuItemClickListener {
    final UserBeatsActivity activity;

    UserBeatsFinishMenuListener(UserBeatsActivity userBeatsActivity) {
        this.activity = userBeatsActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        this.activity.finish();
        return true;
    }
}
