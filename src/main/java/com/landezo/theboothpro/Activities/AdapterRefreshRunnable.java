/*
 * Runnable that asks the adapter's owning NewestBeatsActivity to reload its beats.
 */
package com.landezo.theboothpro.Activities;

final class AdapterRefreshRunnable implements Runnable
{
	final BeatsListAdapter adapter;
	
	AdapterRefreshRunnable(BeatsListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void run() 
	{
		adapter.activity.loadBeats();
	}	
}
