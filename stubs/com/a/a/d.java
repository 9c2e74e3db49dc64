/*
 * Stand-in for the Facebook SDK (shipped short names; a sign-in service, not rebuilt): the
 * listener of a sign-in or dialog.
 */
package com.a.a;

import android.os.Bundle;

public interface d {
	/** Completed, with the dialog's values. */
	void a(Bundle values);

	/** Failed at Facebook. */
	void a(e error);

	/** Failed in the dialog. */
	void a(a error);

	/** Cancelled. */
	void a();
}
