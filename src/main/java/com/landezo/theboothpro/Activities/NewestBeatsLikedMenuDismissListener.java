/*
 * Dismiss callback set by ShowActionMenuTask on the menu for a liked beat; closing the popup runs
 * nothing.
 */
package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

final class NewestBeatsLikedMenuDismissListener implements
		PopupWindow.OnDismissListener {

	NewestBeatsLikedMenuDismissListener(NewestBeatsDropDownClickListener beatItemClickListener) {
		owner = beatItemClickListener;

	}

	final NewestBeatsDropDownClickListener owner;

	@Override
	public final void onDismiss() {

	}

}
