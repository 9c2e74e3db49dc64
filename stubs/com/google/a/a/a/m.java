/*
 * Stand-in for the licence-check library (shipped short names): the callback of a licence check.
 */
package com.google.a.a.a;

public interface m {
	/** The licence allows the app. */
	void a();

	/** The licence does not allow the app; reason is the server's code (291 = retry). */
	void a(int reason);

	/** The check itself failed with this error code. */
	void b(int errorCode);
}
