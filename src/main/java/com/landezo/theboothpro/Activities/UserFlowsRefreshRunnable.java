/*
 * Runnable that redraws the flows list by passing its activity to the static showFlows.
 */
package com.landezo.theboothpro.Activities;

final class UserFlowsRefreshRunnable implements Runnable
{
	final UserFlowsActivity activity;

	UserFlowsRefreshRunnable(UserFlowsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
    {
		UserFlowsActivity.showFlows(this.activity);
	}
}
