/*
 * Menu handler that closes the following screen by finishing its activity, and returns true to
 * mark the click as consumed.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class FollowingCloseMenuListener
        implements MenuItem.OnMenuItemClickListener {

    final UserFollowingActivity activity;


    FollowingCloseMenuListener(UserFollowingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {

        activity.finish();
        return true;
    }
}
