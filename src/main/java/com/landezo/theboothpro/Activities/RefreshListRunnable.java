package com.landezo.theboothpro.Activities;

/**
 * Posted through the adapter's handler to refresh the activity's flow list.
 */
final class RefreshListRunnable implements Runnable {
	RefreshListRunnable(UserFlowsListAdapter adapter) {
		this.adapter = adapter;
	}
	
	final UserFlowsListAdapter adapter;
	
	public final void run() {
		UserFlowsActivity.showFlows(this.adapter.activity);
	}
}
