/*
 * Calls the login activity's checkLoginFlow on whichever thread runs it.
 */
package com.landezo.theboothpro.Activities;

final class LoginRunnable implements Runnable {
	final LoginActivity activity;

	LoginRunnable(LoginActivity loginActivity) {
		activity = loginActivity;

	}

	@Override
	public final void run() {
		activity.checkLoginFlow();
	}
}
