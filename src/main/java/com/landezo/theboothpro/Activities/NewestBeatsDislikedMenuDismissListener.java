/*
 * Dismiss callback that ShowActionMenuTask attaches to the menu for an already disliked beat;
 * closing the popup triggers no action.
 */
package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

final class NewestBeatsDislikedMenuDismissListener implements
		PopupWindow.OnDismissListener {

	NewestBeatsDislikedMenuDismissListener(NewestBeatsDropDownClickListener beatItemClickListener) {
		owner = beatItemClickListener;

	}

	final NewestBeatsDropDownClickListener owner;

	@Override
	public final void onDismiss() {

	}

}
