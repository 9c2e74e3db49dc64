/*
 * Refresh handler for the top-MCs screen. Only when the activity is not loading does it call
 * loadTopMCs and then mark the activity as loading. Taps while the flag is set do nothing.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class TopMCsRefreshMenuListener implements MenuItem.OnMenuItemClickListener {
    final TopMCsActivity activity;

    TopMCsRefreshMenuListener(TopMCsActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (!activity.loading) {
            activity.loadTopMCs();
            TopMCsActivity.markLoading(activity);
        }

        return true;
    }
}
