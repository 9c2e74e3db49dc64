package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

/**
 * Refresh handler for the producers screen. Only when the activity is not refreshing does it call
 * loadTopProducers and then mark it refreshing. Taps while the flag is set do nothing.
 */
final class TopProdRefreshMenuListener implements MenuItem.OnMenuItemClickListener {
    final TopProdActivity activity;

    TopProdRefreshMenuListener(TopProdActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (!activity.refreshing) {
            activity.loadTopProducers();
            TopProdActivity.markRefreshing(activity);
        }
        return true;
    }
}
