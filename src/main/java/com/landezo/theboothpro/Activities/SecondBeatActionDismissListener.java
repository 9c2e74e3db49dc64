package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

/**
 * Dismissing the liked-state menu needs no cleanup.
 */
final class SecondBeatActionDismissListener implements
		PopupWindow.OnDismissListener {

	SecondBeatActionDismissListener(NewestBeatsDropDownClickListener beatItemClickListener) {
		owner = beatItemClickListener;

	}

	final NewestBeatsDropDownClickListener owner;

	@Override
	public final void onDismiss() {

	}

}
