package com.landezo.theboothpro.Activities;

/**
 * Calls the search user activity's synthetic accessor; it must be posted to the UI thread if that
 * accessor touches views.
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
