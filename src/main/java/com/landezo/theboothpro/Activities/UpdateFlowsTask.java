package com.landezo.theboothpro.Activities;

/**
 * Posted to the UI thread so the list update runs there.
 */
final class UpdateFlowsTask implements Runnable {
	UpdateFlowsTask(NewestFlowsActivity newestFlowsActivity) {
		activity = newestFlowsActivity;
	}

	public final void run() {
		NewestFlowsActivity.updateFlows(activity);
	}

	final NewestFlowsActivity activity;
}
