package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

/**
 * Dismiss listener for the beat action popup of an already liked beat. Dismissing has no effect.
 */
final class BeatsLikedPopupDismissListener implements PopupWindow.OnDismissListener {
	/**
	 * The click listener is held from construction; onDismiss does not use it.
	 */
	final BeatsDropDownClickListener owner;

	BeatsLikedPopupDismissListener(BeatsDropDownClickListener clickListener) {
		owner = clickListener;
	}

	public final void onDismiss() {
	}
}
