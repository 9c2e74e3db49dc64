/*
 * Fetches the vote stats off the UI thread and stores them in mediaItem, which is null on failure.
 * It then posts the show-menu task to the UI handler.
 */
package com.landezo.theboothpro.Activities;

final class FetchStatsThread extends Thread {
    final FlowClickListener owner;

    FetchStatsThread(FlowClickListener flowClickListener) {
        owner = flowClickListener;
    }

    @Override
    public final void run() {
        owner.adapter.activity.mediaItem = owner.fetchFlowStats(owner.adapter.activity.selectedFlow.getId());
        // Posted only after mediaItem is assigned, because the menu task reads it.
        owner.uiHandler.post(owner.showMenuTask);
    }
}
