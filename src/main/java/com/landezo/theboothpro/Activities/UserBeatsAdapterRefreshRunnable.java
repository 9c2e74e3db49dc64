/*
 * Runnable that asks the adapter's activity to reload its beats through loadBeats.
 */
package com.landezo.theboothpro.Activities;

final class UserBeatsAdapterRefreshRunnable implements Runnable 
{
	final UserBeatsAdapter adapter;
	
	UserBeatsAdapterRefreshRunnable(UserBeatsAdapter adapter) 
	{
		this.adapter = adapter;
	}

	@Override
	public void run()
	{
			this.adapter.activity.loadBeats();
	}
}
