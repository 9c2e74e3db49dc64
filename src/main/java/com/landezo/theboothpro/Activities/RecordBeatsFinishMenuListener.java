/*
 * Menu item handler that finishes RecordBeatsActivity and returns true to mark the click as
 * handled.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class RecordBeatsFinishMenuListener implements MenuItem.OnMenuItemClickListener {
    final RecordBeatsActivity activity;

    RecordBeatsFinishMenuListener(RecordBeatsActivity recordBeatsActivity) {
        this.activity = recordBeatsActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        this.activity.finish();
        return true;
    }
}
