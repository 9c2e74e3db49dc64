/*
 * A row tap on the up-and-coming list opens ProfileActivity with that user's name as
 * EXTRA_USER_NAME.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the profile of the tapped up-and-coming row and keeps it as the selected user.
 */
final class UpcomingItemClickListener implements AdapterView.OnItemClickListener {
    final UpandComingActivity activity;

    UpcomingItemClickListener(UpandComingActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.users directly, so users must hold the rows in the same order
        // the list shows them. The selection is kept for UpcomingActionItemListener.
        activity.selectedUser = activity.users.get(position);

        Intent intent = new Intent(activity.getBaseContext(), ProfileActivity.class);
        intent.putExtra("EXTRA_USER_NAME", activity.selectedUser.userName);
        activity.startActivity(intent);
    }
}
