/*
 * Starts a beat reload unless one is already running, guarded by the activity's refreshing flag,
 * and returns true on every path so the menu click counts as handled.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class MenuRecordListener implements MenuItem.OnMenuItemClickListener {
    final RecordBeatsActivity activity;

    MenuRecordListener(RecordBeatsActivity recordBeatsActivity) {
        this.activity = recordBeatsActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (!this.activity.refreshing) {
            this.activity.loadBeats();
            RecordBeatsActivity.markRefreshing(this.activity);
        }
        return true;
    }
}
