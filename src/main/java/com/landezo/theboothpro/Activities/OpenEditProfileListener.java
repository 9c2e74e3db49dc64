package com.landezo.theboothpro.Activities;

import android.content.Intent;
import android.view.View;

/**
 * Opens the profile editor for the user whose name is held in the static ProfileActivity.userName.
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
		// Reads the static field at click time, so it passes whichever user was shown last.
		intent.putExtra("EXTRA_USER_NAME", ProfileActivity.userName);
		activity.startActivity(intent);
	}

}
