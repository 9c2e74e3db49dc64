package com.landezo.theboothpro.Activities;

/**
 * Reloads the activity's beats when run by a handler.
 */
final class BeatsRefreshRunnable2 implements Runnable 
{
	final BeatsAdapter2 adapter;
	
	BeatsRefreshRunnable2(BeatsAdapter2 adapter) 
	{
		this.adapter = adapter;
	}

	@Override
	public void run()
	{
			this.adapter.activity.loadBeats();
	}
}
