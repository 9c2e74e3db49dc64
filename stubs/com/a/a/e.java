/*
 * Stand-in for the Facebook SDK (shipped short names; a sign-in service, not rebuilt): an error
 * Facebook reports.
 */
package com.a.a;

public class e extends RuntimeException {
	public e(String message) {
		super(message);
	}
}
