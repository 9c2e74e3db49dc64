package com.landezo.theboothpro.Activities;

/**
 * Shows the user search results; it is posted to the UI thread because that touches views.
 */
final class SearchUserRefreshRunnable implements Runnable {
    final SearchUserActivity activity;

    SearchUserRefreshRunnable(SearchUserActivity searchUserActivity) {
        this.activity = searchUserActivity;
    }

    @Override
    public final void run() {
        SearchUserActivity.showSearchResults(this.activity);
    }
}
