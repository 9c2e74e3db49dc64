/*
 * Broadcast receiver that toggles the tab screen's progress bar from the doneLoading extra. True
 * hides the bar, and anything else shows it.
 */
package com.landezo.theboothpro.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class LoadingStateReceiver extends BroadcastReceiver {
    final SearchTabLayoutActivity activity;

    LoadingStateReceiver(SearchTabLayoutActivity searchTabLayoutActivity) {
        this.activity = searchTabLayoutActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing doneLoading key reads as false, so the bar is shown.
        if(intent.getExtras().getBoolean("doneLoading")) {
            SearchTabLayoutActivity.actionBar.setProgressBarVisibility(View.GONE);
        } else {
            SearchTabLayoutActivity.actionBar.setProgressBarVisibility(View.VISIBLE);
        }
    }
}
