/*
 * Opens UserFollowersActivity for the shown profile, passing its user name and display name as
 * extras. activity.profile must already be loaded, because its displayName is read here.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;

final class OpenUserFollowersListener implements View.OnClickListener {
    final ProfileActivity activity;

    OpenUserFollowersListener(ProfileActivity profileActivity) {
        activity = profileActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity.getBaseContext(), UserFollowersActivity.class);
        intent.putExtra("EXTRA_USER_NAME", activity.userName);
        intent.putExtra("EXTRA_DISPLAY_NAME", activity.profile.displayName);
        activity.startActivity(intent);
    }
}
