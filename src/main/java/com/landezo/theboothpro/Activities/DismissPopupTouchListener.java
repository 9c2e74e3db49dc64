/*
 * Dismisses the home activity's popup on any touch, and returns true so the touch counts as
 * consumed and goes no further.
 */
package com.landezo.theboothpro.Activities;

import android.view.MotionEvent;
import android.view.View;

final class DismissPopupTouchListener implements View.OnTouchListener {
	final HomeActivity activity;

	DismissPopupTouchListener(HomeActivity homeActivity) {
		activity = homeActivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.popup.dismiss();
		return true;
	}
}
