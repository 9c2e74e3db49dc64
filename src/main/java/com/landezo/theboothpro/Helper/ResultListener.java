package com.landezo.theboothpro.Helper;

/**
 * Told whether a background request succeeded.
 */
public interface ResultListener {
	/**
	 * Called once per request. It is false for any failure: an error status or no answer at all.
	 */
	void onResult(boolean success);
}
