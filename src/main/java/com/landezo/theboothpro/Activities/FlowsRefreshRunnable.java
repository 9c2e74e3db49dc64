/*
 * Runnable posted to the UI thread that hands the activity to FlowsActivity.refreshFlows.
 */
package com.landezo.theboothpro.Activities;

final class FlowsRefreshRunnable implements Runnable {

	final FlowsActivity activity;

	@Override
    public final void run
    ()
    {
		FlowsActivity.refreshFlows(this.activity);
    }
	
	FlowsRefreshRunnable(final FlowsActivity a) {
	    super();
	    this.activity = a;
    }

}
