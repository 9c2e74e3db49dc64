/*
 * Stand-in for the licence-check library (shipped short names): the licence checker. Its licence
 * server always refuses: every check answers "not licensed" (561) on the main thread. No key,
 * setting or other path lets a check pass.
 */
package com.google.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i {
	private static final int NOT_LICENSED = 561;

	public i(Context context) {
	}

	/** Runs a check and reports its answer to the callback. */
	public void a(final m callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.a(NOT_LICENSED);
			}
		});
	}
}
