package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

/**
 * Close menu item; finishes the following screen.
 */
final class FollowingCloseMenuListener
        implements MenuItem.OnMenuItemClickListener {

    final UserFollowingActivity activity;


    FollowingCloseMenuListener(UserFollowingActivity activityactivity) {
        activity = activityactivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {

        activity.finish();
        return true;
    }
}
