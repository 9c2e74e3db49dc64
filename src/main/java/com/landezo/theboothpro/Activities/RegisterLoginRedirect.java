package com.landezo.theboothpro.Activities;

import android.app.Activity;
import android.content.Intent;

/** After registering, returns to the login screen, where the new account logs in once activated. */
final class RegisterLoginRedirect {
	private final Activity activity;

	RegisterLoginRedirect(Activity activity) {
		this.activity = activity;
	}

	void returnToLogin() {
		activity.startActivity(new Intent(activity.getApplicationContext(), LoginActivity.class));
		// Finishing after starting the login screen removes this screen from the back stack.
		activity.finish();
	}
}
