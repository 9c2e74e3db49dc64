package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

/**
 * Dismissing the no-vote menu needs no cleanup.
 */
final class BeatActionDismissListener implements
		PopupWindow.OnDismissListener {

	BeatActionDismissListener(BeatItemClickListener2 beatItemClickListener) {
		owner = beatItemClickListener;

	}

	final BeatItemClickListener2 owner;

	@Override
	public final void onDismiss() {

	}

}
