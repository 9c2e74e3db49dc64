/*
 * Dismiss callback that MenuShowRunnable registers for the menu built when the dislike flag is 1.
 * Dismissal changes nothing.
 */
package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

final class FlowsDislikedMenuDismissListener implements PopupWindow.OnDismissListener {
	final DropDownClickListener owner;

	FlowsDislikedMenuDismissListener(DropDownClickListener dropDownItemClickListener) {
		owner = dropDownItemClickListener;
	}

	@Override
	public final void onDismiss() {

	}
}
