/*
 * Wraps NewestFlowsActivity.onFlowsLoaded for the adapter's activity so it can be posted.
 * FlowsAdapter holds one as refreshTask.
 */
package com.landezo.theboothpro.Activities;

final class RefreshRunnable implements Runnable {
    final FlowsAdapter adapter;

    RefreshRunnable(FlowsAdapter flowsAdapter) {
        adapter = flowsAdapter;
    }

    @Override
    public final void run() {
        NewestFlowsActivity.onFlowsLoaded(adapter.activity);
    }
}
