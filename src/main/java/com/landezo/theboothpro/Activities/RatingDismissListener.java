/*
 * Dismiss listener for the rating menu built when both vote counts are zero; onDismiss has no
 * body.
 */
package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

final class RatingDismissListener implements PopupWindow.OnDismissListener {
	RatingDismissListener(RatingMenuClickListener clickListener) {
		super();
		this.owner = clickListener;
	}
	
	final RatingMenuClickListener owner;
	
	public final void onDismiss() {
		
	}
}
