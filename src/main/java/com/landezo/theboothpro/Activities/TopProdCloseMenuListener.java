/*
 * Menu handler that closes the producers screen by finishing the activity. Returning true marks
 * the click as consumed.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class TopProdCloseMenuListener implements MenuItem.OnMenuItemClickListener {
    final TopProdActivity activity;

    TopProdCloseMenuListener(TopProdActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        activity.finish();

        return true;
    }
}
