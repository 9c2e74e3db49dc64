/*
 * Runnable that reloads the beats by calling loadBeats on the adapter's activity.
 */
package com.landezo.theboothpro.Activities;

final class BeatsRefreshTask implements Runnable 
{
	final BeatsAdapter activity;

	BeatsRefreshTask(BeatsAdapter activity) 
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		this.activity.activity.loadBeats();
	}
}
