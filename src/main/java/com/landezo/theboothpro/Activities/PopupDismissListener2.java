package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

/**
 * Dismiss listener for the beat action popup of an already liked beat. Dismissing has no effect.
 */
final class PopupDismissListener2 implements PopupWindow.OnDismissListener {
	final BeatsDropDownClickListener owner;

	PopupDismissListener2(BeatsDropDownClickListener clickListener) {
		owner = clickListener;
	}

	public final void onDismiss() {
	}
}
