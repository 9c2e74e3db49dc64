package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

/**
 * Dismissing the liked-state menu needs no cleanup.
 */
final class SecondBeatActionDismissListener implements
		PopupWindow.OnDismissListener {

	SecondBeatActionDismissListener(BeatItemClickListener2 beatItemClickListener) {
		owner = beatItemClickListener;

	}

	final BeatItemClickListener2 owner;

	@Override
	public final void onDismiss() {

	}

}
