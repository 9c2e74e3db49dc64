/*
 * Dismiss callback that ShowActionMenuTask attaches to the menu for a beat with no vote; closing
 * the popup triggers nothing.
 */
package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

final class BeatActionDismissListener implements
		PopupWindow.OnDismissListener {

	BeatActionDismissListener(NewestBeatsDropDownClickListener beatItemClickListener) {
		owner = beatItemClickListener;

	}

	final NewestBeatsDropDownClickListener owner;

	@Override
	public final void onDismiss() {

	}

}
