/*
 * Menu handler that closes the top-MCs screen by finishing the activity. Returning true marks the
 * click as consumed.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class TopMCsCloseMenuListener implements MenuItem.OnMenuItemClickListener {
    final TopMCsActivity activity;

    TopMCsCloseMenuListener(TopMCsActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        activity.finish();

        return true;
    }
}
