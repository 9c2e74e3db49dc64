/*
 * Stand-in for the Facebook SDK (shipped short names; a sign-in service, not rebuilt): its
 * utilities, of which the app uses the JSON parser.
 */
package com.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public final class k {
	private k() {
	}

	/** Parses a graph response. */
	public static JSONObject b(String response) throws JSONException {
		return new JSONObject(response);
	}
}
