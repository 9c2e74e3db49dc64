/*
 * Refresh menu callback that calls loadFlows and then markLoading unless the activity's loading
 * flag is set; it returns true either way.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class RefreshFlowsMenuListener implements MenuItem.OnMenuItemClickListener {
	RefreshFlowsMenuListener(NewestFlowsActivity newestFlowsActivity) {
		activity = newestFlowsActivity;
	}

	public final boolean onMenuItemClick(MenuItem menuItem) {
		if (!activity.loading) {
			activity.loadFlows();
			NewestFlowsActivity.markLoading(activity);
		}
		return true;
	}

	final NewestFlowsActivity activity;
}
