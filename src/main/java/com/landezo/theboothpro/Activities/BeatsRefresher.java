/*
 * Runnable whose run simply calls showBeats on the BeatsActivity it was built with.
 */
package com.landezo.theboothpro.Activities;

final class BeatsRefresher implements Runnable {
	final BeatsActivity beatsActivity;

	BeatsRefresher(BeatsActivity activity) {
		beatsActivity = activity;
	}

	public final void run() {
		beatsActivity.showBeats();
	}
}
