package com.landezo.theboothpro.Activities;

final class AdapterRefreshRunnable2 implements Runnable {
    final BeatsListAdapter2 adapter;

    AdapterRefreshRunnable2(BeatsListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        // Same refresh as RefreshBeatsRunnable, reached through the adapter's owner.
        RecordBeatsActivity.showBeats(this.adapter.owner);
    }
}
