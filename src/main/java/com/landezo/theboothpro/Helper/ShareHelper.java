package com.landezo.theboothpro.Helper;

import android.content.Context;
import android.content.Intent;

/**
 * Shares a beat or flow as a text with its link, through the apps that take ACTION_SEND.
 */
public final class ShareHelper {

	private ShareHelper() {
	}

	// url: the mp3; artist: the display name of its maker; title: its title
	public static void share(String url, String artist, String title, Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		// For example, "Night Drive by Sam: " followed by the url. A null artist or title prints
		// as "null".
		intent.putExtra(Intent.EXTRA_TEXT, title + " by " + artist + ": " + url);
		Intent chooser = Intent.createChooser(intent, "Share " + title);
		// Starting an activity from a context that is not an Activity, such as the application
		// context, needs FLAG_ACTIVITY_NEW_TASK. Without it startActivity throws.
		if (!(context instanceof android.app.Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}
}
