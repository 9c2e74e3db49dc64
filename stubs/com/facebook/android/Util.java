/*
 * Stand-in for the Facebook Android SDK (a sign-in service, not rebuilt): its utilities, of which
 * the app uses the JSON parser.
 */
package com.facebook.android;

import org.json.JSONException;
import org.json.JSONObject;

public final class Util {
	private Util() {
	}

	/** Parses a graph response. */
	public static JSONObject parseJson(String response) throws JSONException {
		return new JSONObject(response);
	}
}
