/*
 * Quick action handler for the up-and-coming list; it reads selectedUser as last set by
 * UpcomingItemClickListener.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;

import net.londatiga.android.QuickAction;

/**
 * Only action id 1 is handled; it opens the profile of activity.selectedUser.
 */
final class UpcomingActionItemListener implements QuickAction.OnActionItemClickListener {
    final UpandComingActivity activity;

    UpcomingActionItemListener(UpandComingActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final void onItemClick(QuickAction source, int pos, int actionId) {
        // Any other id does nothing. selectedUser must be non-null by this point, or reading
        // userName throws.
        if (actionId == 1) {
            Intent intent = new Intent(activity.getBaseContext(), ProfileActivity.class);
            intent.putExtra("EXTRA_USER_NAME", activity.selectedUser.userName);
            activity.startActivity(intent);
        }
    }
}
