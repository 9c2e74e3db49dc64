package com.landezo.theboothpro.Activities;

/**
 * Fetches the votes off the UI thread, then posts the menu build back to the listener's handler.
 */
final class UserBeatsVoteFetchThread extends Thread
{
	final UserBeatsDropDownClickListener menu;

    UserBeatsVoteFetchThread(UserBeatsDropDownClickListener menu)
    {
    	this.menu = menu;
    }
    
	public final void run() 
	{
		// userVotes is null when the fetch failed, and the menu runnable returns early in
		// that case.
		menu.adapter.activity.userVotes = menu.fetchVotes(menu.adapter.activity.selectedBeat.getBeatId());
		// The menu build is posted to the listener's handler, because views may only be touched on
		// that thread.
		menu.handler.post(menu.showMenuRunnable);
	}
}
