/*
 * Menu item handler that finishes UploadBeatActivity; returning true marks the click as handled.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class UploadBeatFinishListener implements MenuItem.OnMenuItemClickListener {
    final UploadBeatActivity activity;

    UploadBeatFinishListener(UploadBeatActivity uploadBeatActivity) {
        this.activity = uploadBeatActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        this.activity.finish();
        return true;
    }
}
