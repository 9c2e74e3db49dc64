/*
 * Menu item handler that finishes the tab search activity; returning true tells the menu the click
 * was consumed and needs no more handling.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class SearchTabFinishListener implements MenuItem.OnMenuItemClickListener {
    final SearchTabLayoutActivity activity;

    SearchTabFinishListener(SearchTabLayoutActivity searchTabLayoutActivity) {
        this.activity = searchTabLayoutActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        this.activity.finish();
        return true;
    }
}
