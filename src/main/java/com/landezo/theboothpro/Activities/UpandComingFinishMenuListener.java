package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

/**
 * Menu action that closes the up-and-coming screen; it always reports the click as handled.
 */
final class UpandComingFinishMenuListener implements MenuItem.OnMenuItemClickListener {
    final UpandComingActivity activity;

    UpandComingFinishMenuListener(UpandComingActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Finishing closes the screen, and returning true marks the click as handled.
        activity.finish();

        return true;
    }
}
