package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

/**
 * Dismissing the disliked-state menu needs no cleanup.
 */
final class ThirdBeatActionDismissListener implements
		PopupWindow.OnDismissListener {

	ThirdBeatActionDismissListener(BeatItemClickListener2 beatItemClickListener) {
		owner = beatItemClickListener;

	}

	final BeatItemClickListener2 owner;

	@Override
	public final void onDismiss() {

	}

}
