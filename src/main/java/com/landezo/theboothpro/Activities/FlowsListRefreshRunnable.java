package com.landezo.theboothpro.Activities;

/**
 * A {@link Runnable} that asks the owning activity to refresh its flows.
 */
final class FlowsListRefreshRunnable implements Runnable {
	/**
	 * Holds the adapter only to reach its activity.
	 */
	final FlowsListAdapter adapter;

	FlowsListRefreshRunnable(FlowsListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		// This runs on whichever thread executes the runnable. It does no thread switch of its
		// own.
		adapter.activity.refreshFlows();
	}
}
