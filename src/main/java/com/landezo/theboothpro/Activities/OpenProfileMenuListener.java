/*
 * Opens ProfileActivity for the signed-in user. It passes credential slot 2 as EXTRA_USER_NAME,
 * the same slot the vote requests send as x-flow-meta-user, rather than slot 0, which is used for
 * Basic auth. Returns true so the click counts as handled.
 */
package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.MenuItem;

import com.landezo.theboothpro.service.UserPreferences;

final class OpenProfileMenuListener implements MenuItem.OnMenuItemClickListener {
	final HomeActivity activity;

	OpenProfileMenuListener(HomeActivity homeActivity) {
		activity = homeActivity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		String[] userInfo = UserPreferences.getCredentials(activity);
		Intent intent = new Intent(activity.getBaseContext(), ProfileActivity.class);
		intent.putExtra("EXTRA_USER_NAME", userInfo[2]);
		activity.startActivity(intent);
		return true;
	}
}
