/*
 * Opens UserFollowingActivity for the shown profile, passing its user name and display name as
 * extras. activity.profile must already be loaded, because its displayName is read here.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;

final class OpenUserFollowingListener implements View.OnClickListener {
    final ProfileActivity activity;

    OpenUserFollowingListener(ProfileActivity profileActivity) {
        activity = profileActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity.getBaseContext(), UserFollowingActivity.class);
        intent.putExtra("EXTRA_USER_NAME", activity.userName);
        intent.putExtra("EXTRA_DISPLAY_NAME", activity.profile.displayName);
        activity.startActivity(intent);
    }
}
