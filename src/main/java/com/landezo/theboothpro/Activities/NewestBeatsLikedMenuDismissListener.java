package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

/**
 * Dismissing the liked-state menu needs no cleanup.
 */
final class NewestBeatsLikedMenuDismissListener implements
		PopupWindow.OnDismissListener {

	NewestBeatsLikedMenuDismissListener(BeatItemClickListener2 beatItemClickListener) {
		owner = beatItemClickListener;

	}

	final BeatItemClickListener2 owner;

	@Override
	public final void onDismiss() {

	}

}
