package com.landezo.theboothpro.Activities;

/**
 * Starts the server login task for the activity that owns the profile thread.
 */
final class PostLoginRunnable implements Runnable
{
	final FacebookProfileThread profileThread;

	PostLoginRunnable(FacebookProfileThread profileThread)
	{
		this.profileThread = profileThread;
	}

	@Override
	public final void run() 
	{
		// Run server login task on main UI thread
		new FacebookLoginTask(profileThread.owner.activity).execute(new Void[0]);
	}
}
