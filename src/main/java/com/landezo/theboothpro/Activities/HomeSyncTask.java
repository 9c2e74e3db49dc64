/*
 * Calls loadMessage off the UI thread. Afterwards, on the UI thread, it stores popupMessage as the
 * last message only when it is non-null. onPreExecute does nothing.
 */
package com.landezo.theboothpro.Activities;

import android.os.AsyncTask;

import com.landezo.theboothpro.service.UserPreferences;

final class HomeSyncTask extends AsyncTask {
	final HomeActivity activity;

	@Override
	protected final Object doInBackground(Object... params) {
		activity.loadMessage();
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (activity.popupMessage != null) {

			UserPreferences.saveLastMessage(activity.popupMessage, activity);
		}
	}

	@Override
	protected final void onPreExecute() {
	}

	HomeSyncTask(HomeActivity homeActivity) {
		activity = homeActivity;
	}
}
