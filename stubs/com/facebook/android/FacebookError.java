/*
 * Stand-in for the Facebook Android SDK (a sign-in service, not rebuilt): an error Facebook
 * reports.
 */
package com.facebook.android;

public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
