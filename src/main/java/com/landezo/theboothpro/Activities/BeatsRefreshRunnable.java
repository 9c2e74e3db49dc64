/*
 * Runnable that hands its NewestBeatsActivity to the static onBeatsLoaded callback.
 */
package com.landezo.theboothpro.Activities;

final class BeatsRefreshRunnable implements Runnable 
{
	final NewestBeatsActivity activity;
	
	BeatsRefreshRunnable(NewestBeatsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run() 
	{
		NewestBeatsActivity.onBeatsLoaded(activity);
	}	
}
