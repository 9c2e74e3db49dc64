/*
 * Handles a popup entry tap on the following screen. Action id 1 opens ProfileActivity for
 * activity.selectedUser by user name, and any other id is ignored.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;

import net.londatiga.android.QuickAction;

final class FollowingQuickActionListener
        implements QuickAction.OnActionItemClickListener {

    final UserFollowingActivity activity;


    FollowingQuickActionListener(UserFollowingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(QuickAction source, int pos, int actionId) {
        if (actionId == 1) {
            // Go to the users profile page
            Intent intent = new Intent(activity.getBaseContext(),
                    ProfileActivity.class);
            // selectedUser must already be set, for example by a row tap, or this dereference
            // fails.
            intent.putExtra("EXTRA_USER_NAME", activity.selectedUser.username);
            activity.startActivity(intent);
        }
    }
}
