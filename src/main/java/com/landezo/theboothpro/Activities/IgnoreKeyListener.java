/*
 * Key listener that returns false for every key, so no event is consumed and each one passes on to
 * default handling.
 */
package com.landezo.theboothpro.Activities;

import android.view.KeyEvent;
import android.view.View;

final class IgnoreKeyListener implements View.OnKeyListener {
	
	final RecordActivity activity;
	
	IgnoreKeyListener(final RecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}

}
