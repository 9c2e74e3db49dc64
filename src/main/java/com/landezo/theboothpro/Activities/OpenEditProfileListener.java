package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;

/**
 * Opens the profile editor for the user whose profile this ProfileActivity shows.
 */
final class OpenEditProfileListener implements View.OnClickListener {

	final ProfileActivity activity;

	OpenEditProfileListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(activity.getBaseContext(),
				EditProfileActivity.class);
		intent.putExtra("EXTRA_USER_NAME", activity.userName);
		activity.startActivity(intent);
	}

}
