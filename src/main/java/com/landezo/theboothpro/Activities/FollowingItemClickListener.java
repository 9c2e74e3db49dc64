/*
 * Row tap handler for the following list. It looks up the tapped position in the activity's
 * following list, stores that entry as selectedUser and opens ProfileActivity.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class FollowingItemClickListener
        implements AdapterView.OnItemClickListener {

    final UserFollowingActivity activity;


    FollowingItemClickListener(UserFollowingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int position,
                                  long id) {

        //Update selected user
        activity.selectedUser = (com.landezo.theboothpro.Objects.UserProfile) activity.following.get(position);

        //start the profile activity
        Intent intent = new Intent(activity.getBaseContext(),
                ProfileActivity.class);
        // Unlike the avatar tap, a row tap passes both the user id and the user name.
        intent.putExtra("EXTRA_USER_ID", activity.selectedUser.userId);
        intent.putExtra("EXTRA_USER_NAME", activity.selectedUser.username);
        activity.startActivity(intent);
    }
}
