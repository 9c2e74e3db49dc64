/*
 * Calls RecordBeatsActivity.showBeats for its activity when run, like
 * RecordBeatsAdapterRefreshRunnable but holding the activity directly.
 */
package com.landezo.theboothpro.Activities;

final class RefreshBeatsRunnable implements Runnable {
    final RecordBeatsActivity activity;

    RefreshBeatsRunnable(RecordBeatsActivity recordBeatsActivity) {
        activity = recordBeatsActivity;
    }

    @Override
    public final void run() {
        RecordBeatsActivity.showBeats(activity);
    }
}
