package com.landezo.theboothpro.Activities;

/**
 * Refresh task that calls the search activity's synthetic accessor; it must run on the UI thread
 * if that accessor touches views.
 */
final class AdapterRefreshRunnable3 implements Runnable {
    final SearchBeatAdapter adapter;

    AdapterRefreshRunnable3(SearchBeatAdapter searchBeatAdapter) {
        this.adapter = searchBeatAdapter;
    }

    @Override
    public final void run() {
        SearchBeatActivity.access$1800(this.adapter.searchActivity);
    }
}
