package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

/**
 * Attached to the liked-state menu; dismissing it does nothing.
 */
final class MenuDismissListenerAltOne implements PopupWindow.OnDismissListener {
	final DropDownClickListener owner;

	MenuDismissListenerAltOne(DropDownClickListener dropDownItemClickListener) {
		owner = dropDownItemClickListener;
	}

	@Override
	public final void onDismiss() {
	}
}
