/*
 * Redraws the beat list by calling RecordBeatsActivity.showBeats on the adapter's owning activity
 * whenever it is run.
 */
package com.landezo.theboothpro.Activities;

final class RecordBeatsAdapterRefreshRunnable implements Runnable {
    final RecordBeatsListAdapter adapter;

    RecordBeatsAdapterRefreshRunnable(RecordBeatsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        RecordBeatsActivity.showBeats(this.adapter.owner);
    }
}
