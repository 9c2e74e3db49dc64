package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

/**
 * Dismissing the disliked-state menu needs no cleanup.
 */
final class NewestBeatsDislikedMenuDismissListener implements
		PopupWindow.OnDismissListener {

	NewestBeatsDislikedMenuDismissListener(BeatItemClickListener2 beatItemClickListener) {
		owner = beatItemClickListener;

	}

	final BeatItemClickListener2 owner;

	@Override
	public final void onDismiss() {

	}

}
