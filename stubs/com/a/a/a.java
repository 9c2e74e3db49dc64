/*
 * Stand-in for the Facebook SDK (shipped short names; a sign-in service, not rebuilt): an error in
 * a dialog.
 */
package com.a.a;

public class a extends Throwable {
	public a(String message) {
		super(message);
	}
}
