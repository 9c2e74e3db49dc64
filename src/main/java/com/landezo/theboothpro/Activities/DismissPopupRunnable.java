/*
 * Dismisses the home activity's popup when run, and does nothing while no popup has been assigned.
 */
package com.landezo.theboothpro.Activities;

final class DismissPopupRunnable implements Runnable {
	final HomeActivity activity;

	DismissPopupRunnable(final HomeActivity homeActivity) {
		activity = homeActivity;
	}

	@Override
	public final void run() {
		if (activity.popup != null) {
			activity.popup.dismiss();
		}
	}
}
