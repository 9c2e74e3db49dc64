/*
 * Tab-change callback that recolors each child of the tab widget by comparing its index with the
 * current tab.
 */
package com.landezo.theboothpro.Activities;

import android.graphics.Color;
import android.widget.TabHost;

/**
 * Recolors the tab strip on every change: the selected tab light, the others darker.
 */
final class TabColorListener implements TabHost.OnTabChangeListener {
    final SearchTabLayoutActivity activity;
    private final TabHost tabHost;

    TabColorListener(SearchTabLayoutActivity activity, TabHost tabHost) {
        this.activity = activity;
        this.tabHost = tabHost;
    }

    @Override
    public final void onTabChanged(String tabId) {
        // With three tabs and tab 1 current, children 0 and 2 get the first color and child 1 gets
        // the second.
        for(int i = 0; i < this.tabHost.getTabWidget().getChildCount(); i++) {
            if(i != this.tabHost.getCurrentTab()) {
                this.tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#ff797979"));
            } else {
                this.tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#ffc4c4c4"));
            }
        }
    }
}
