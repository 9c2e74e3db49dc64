package com.landezo.theboothpro.Activities;

/**
 * Refresh task that shows the search results again; it must run on the UI thread
 * because it touches views.
 */
final class SearchBeatAdapterRefreshRunnable implements Runnable {
    final SearchBeatAdapter adapter;

    SearchBeatAdapterRefreshRunnable(SearchBeatAdapter searchBeatAdapter) {
        this.adapter = searchBeatAdapter;
    }

    @Override
    public final void run() {
        // Goes through the adapter's own searchActivity, so it refreshes the activity that owns
        // this adapter.
        SearchBeatActivity.showSearchResults(this.adapter.searchActivity);
    }
}
