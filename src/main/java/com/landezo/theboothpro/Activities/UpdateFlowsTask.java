/*
 * UI-thread task posted by LoadFlowsThread that hands the activity to onFlowsLoaded once the flow
 * fetch finishes.
 */
package com.landezo.theboothpro.Activities;

final class UpdateFlowsTask implements Runnable {
	UpdateFlowsTask(NewestFlowsActivity newestFlowsActivity) {
		activity = newestFlowsActivity;
	}

	public final void run() {
		NewestFlowsActivity.onFlowsLoaded(activity);
	}

	final NewestFlowsActivity activity;
}
