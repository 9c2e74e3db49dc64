/*
 * Calls EditProfileActivity.updateProfileViews for the activity when ProfileLoadThread posts it to
 * the handler.
 */
package com.landezo.theboothpro.Activities;

final class ProfileRefreshRunnable implements Runnable
{
	final EditProfileActivity activity;
	
	ProfileRefreshRunnable(EditProfileActivity editProfileActivity)
	{
		activity = editProfileActivity;
	}

	public final void run()
	{
		EditProfileActivity.updateProfileViews(activity);
	}
}
