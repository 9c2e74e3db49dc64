/*
 * Opens the profile of the followed user whose avatar was tapped. It stores that UserProfile as
 * the activity's selectedUser and starts ProfileActivity with only the user name as an extra. The
 * position is fixed when the adapter binds the row.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;

import com.landezo.theboothpro.Objects.UserProfile;

final class FollowingAvatarClickListener implements View.OnClickListener {

    final FollowingAdapter adapter;
    int position;

    public FollowingAvatarClickListener(
            FollowingAdapter adapter,
            int pos) {

        this.adapter = adapter;
        position = pos;

    }

    @Override
    public final void onClick(View v) {

        //Update selected user
        adapter.activity.selectedUser = (UserProfile) adapter.items.get(position);
        String user = adapter.activity.selectedUser.username;

        // Go to the user's profile
        Intent intent = new Intent(adapter.activity.getBaseContext(),
                ProfileActivity.class);
        intent.putExtra("EXTRA_USER_NAME", user);
        adapter.activity.startActivity(intent);
    }
}
