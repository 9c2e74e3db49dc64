/*
 * Reads and writes the signed-in user's credentials and a few app values in the private
 * SharedPreferences file "UserDetails". Every method reloads that file into the static prefs field
 * before using it, so no call depends on an earlier one. Every write is saved with commit.
 */
package com.landezo.theboothpro.service;

import android.content.Context;
import android.content.SharedPreferences;

public final class UserPreferences {

	private static SharedPreferences prefs;

	/**
	 * Returns {email, password, userName} in that order. The service clients read slots 0 and 1 as
	 * Basic credentials and slot 2 as the user name header. Absent values come back as empty
	 * strings.
	 */
	public static String[] getCredentials(Context context) {
		prefs = context.getSharedPreferences("UserDetails",
				Context.MODE_PRIVATE);

		String email = prefs.getString("emailaddress", "");
		String password = prefs.getString("password", "");
		String userName = prefs.getString("username", "");

		String[] userDetails = { email, password,userName};

		return userDetails;
	}

	public static void saveCredentials(String email, String password,String userName,
			Context context) {
		prefs = context.getSharedPreferences("UserDetails",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString("emailaddress", email);
		edit.putString("password", password);
		edit.putString("username", userName);
		// Saving credentials also resets the uploads counter to 0.
		edit.putInt("uploads", 0);

		edit.commit();
	}

	public static void saveLastFeedTime(long timeStamp, Context context) {
		prefs = context.getSharedPreferences("UserDetails",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putLong("LastFeedTime", timeStamp);
		edit.commit();
	}

	public static Long getLastFeedTime(Context context) {
		prefs = context.getSharedPreferences("UserDetails",
				Context.MODE_PRIVATE);
		// Returns 0 when no feed time has been saved.
		Long lastTime = prefs.getLong("LastFeedTime", 0);
		return lastTime;
	}

	public static void saveLastMessage(String lastMessage, Context context) {
		prefs = context.getSharedPreferences("UserDetails",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString("LastMessage", lastMessage);
		edit.commit();
	}

	public static String getLastMessage(Context context) {
		prefs = context.getSharedPreferences("UserDetails",
				Context.MODE_PRIVATE);
		// Falls back to a fixed default text when no message has been saved.
		String lastMessage = prefs.getString("LastMessage", "Follow @exampleaccount on twitter for the latest news!");
		return lastMessage;
	}
}
