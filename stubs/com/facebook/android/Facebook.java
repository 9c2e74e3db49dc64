/*
 * Stand-in for the Facebook Android SDK (a sign-in service, not rebuilt): the Facebook object and
 * the listener of its sign-in and dialogs. No network: sign-in and dialogs complete at once as a
 * successful one would, and the graph answers "me" with the stand-in user that setUser sets.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class Facebook {
	private static String userId = "1000001";
	private static String firstName = "Stand";
	private static String lastName = "In";
	private static String email = "standin@example.com";

	private String accessToken;
	private long accessExpires;

	/**
	 * appId is ignored here, while the SDK's constructor rejects a null one.
	 */
	public Facebook(String appId) {
	}

	/** Sets the user that the stand-in signs in and reports for "me". */
	public static void setUser(String id, String first, String last, String mail) {
		userId = id;
		firstName = first;
		lastName = last;
		email = mail;
	}

	/** Signs in: completes with a session (access_token, expires_in). */
	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		// This completes at once with no dialog or network, unlike the SDK's sign-in.
		accessToken = "standin-" + userId;
		accessExpires = System.currentTimeMillis() + 3600 * 1000L;
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		values.putString("expires_in", "3600");
		listener.onComplete(values);
	}

	/** Shows a dialog (such as "feed"): completes as if the user confirmed it. */
	public void dialog(Context context, String action, DialogListener listener) {
		listener.onComplete(new Bundle());
	}

	/** The session's access token. */
	public String getAccessToken() {
		return accessToken;
	}

	/** When the session expires, in milliseconds. */
	public long getAccessExpires() {
		return accessExpires;
	}

	/** Graph request; "me" answers the stand-in user's profile. */
	public String request(String graphPath) throws IOException {
		return request(graphPath, new Bundle(), "GET");
	}

	/** Graph request with parameters and HTTP method; a post (such as to "me/feed") answers its new id. */
	public String request(String graphPath, Bundle params, String method) throws IOException {
		try {
			JSONObject json = new JSONObject();
			if (method.equals("POST")) {
				json.put("id", userId + "_" + System.currentTimeMillis());
			} else {
				json.put("id", userId);
				json.put("first_name", firstName);
				json.put("last_name", lastName);
				json.put("email", email);
			}
			return json.toString();
		} catch (JSONException ex) {
			throw new IllegalStateException(ex);
		}
	}

	/** The listener of a sign-in or dialog. */
	public interface DialogListener {
		/** Completed, with the dialog's values. */
		void onComplete(Bundle values);

		/** Failed at Facebook. */
		void onFacebookError(FacebookError error);

		/** Failed in the dialog. */
		void onError(DialogError error);

		/** Cancelled. */
		void onCancel();
	}
}
