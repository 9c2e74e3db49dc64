package com.landezo.theboothpro.Activities;

/**
 * Reloads the activity's flows when run by a handler.
 */
final class FlowsRefreshRunnable3 implements Runnable
{
	final UserFlowsActivity activity;

	FlowsRefreshRunnable3(UserFlowsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
    {
		UserFlowsActivity.showFlows(this.activity);
	}
}
