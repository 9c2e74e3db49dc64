/*
 * Menu handler that closes the followers screen by finishing its activity, and returns true to
 * mark the click as consumed.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class FollowersCloseMenuListener
        implements MenuItem.OnMenuItemClickListener {

    final UserFollowersActivity activity;


    FollowersCloseMenuListener(UserFollowersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {

        activity.finish();
        return true;
    }
}
