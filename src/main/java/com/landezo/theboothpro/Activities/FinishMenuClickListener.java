/*
 * Closes EditProfileActivity when its menu item is tapped and returns true, so the click counts as
 * handled and is not passed on.
 */
package com.landezo.theboothpro.Activities;

import android.view.MenuItem;

final class FinishMenuClickListener implements MenuItem.OnMenuItemClickListener
{
	final EditProfileActivity activity;

	FinishMenuClickListener(EditProfileActivity editProfileActivity)
	{
		activity = editProfileActivity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item)
	{
		activity.finish();
		return true;
	}
}
