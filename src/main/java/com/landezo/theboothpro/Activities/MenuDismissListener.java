/*
 * Dismiss callback that MenuShowRunnable registers for the full vote menu. It keeps its listener
 * but does nothing on dismissal.
 */
package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

final class MenuDismissListener implements PopupWindow.OnDismissListener {
	final DropDownClickListener owner;

	MenuDismissListener(DropDownClickListener dropDownItemClickListener) {
		owner = dropDownItemClickListener;
	}

	@Override
	public final void onDismiss() {
	}
}
