/*
 * Refresh menu action for the up-and-coming screen: it starts loadUsers and sets the loading flag,
 * ignores the click while a load is running, and always reports the click as handled.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class RefreshMenuClickListener implements MenuItem.OnMenuItemClickListener {
    final UpandComingActivity activity;

    RefreshMenuClickListener(UpandComingActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (!activity.loading) {
            activity.loadUsers();
            UpandComingActivity.markLoading(activity);
        }
        return true;
    }
}
