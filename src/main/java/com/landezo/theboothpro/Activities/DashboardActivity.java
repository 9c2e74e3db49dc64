package com.landezo.theboothpro.Activities;

import android.app.Activity;
import android.widget.Toast;

/** The base class of the app's screens: what they share. */
public class DashboardActivity extends Activity {

	/** Shows a short message to the user. */
	public void showMessage(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	/** Shows an error message to the user; background threads may call it. */
	public void showError(final String message) {
		// Toasts must be shown on the UI thread, so the message is posted there.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showMessage(message);
			}
		});
	}
}
