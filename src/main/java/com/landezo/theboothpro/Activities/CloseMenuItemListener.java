/*
 * Closes the profile activity when its menu item is clicked. Returning true marks the click as
 * handled.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class CloseMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final ProfileActivity activity;

    CloseMenuItemListener(ProfileActivity profileActivity) {
        activity = profileActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        activity.finish();
        return true;
    }
}
