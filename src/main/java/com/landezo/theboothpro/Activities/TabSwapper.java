package com.landezo.theboothpro.Activities;

import android.app.Activity;
import android.content.Intent;

/** After registering, returns to the login screen, where the new account logs in once activated. */
final class TabSwapper {
	private final Activity activity;

	TabSwapper(Activity activity) {
		this.activity = activity;
	}

	void swapToHome() {
		activity.startActivity(new Intent(activity.getApplicationContext(), LoginActivity.class));
		activity.finish();
	}
}
