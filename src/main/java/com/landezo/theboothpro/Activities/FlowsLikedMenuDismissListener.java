/*
 * Dismiss callback that MenuShowRunnable registers for the menu built when the like flag is 1. It
 * does nothing on dismissal.
 */
package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

final class FlowsLikedMenuDismissListener implements PopupWindow.OnDismissListener {
	final DropDownClickListener owner;

	FlowsLikedMenuDismissListener(DropDownClickListener dropDownItemClickListener) {
		owner = dropDownItemClickListener;
	}

	@Override
	public final void onDismiss() {
	}
}
