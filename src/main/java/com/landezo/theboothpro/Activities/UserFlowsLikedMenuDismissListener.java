/*
 * Dismiss listener installed with the menu for an already liked flow; onDismiss has no body, so
 * dismissing does nothing.
 */
package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

final class UserFlowsLikedMenuDismissListener implements PopupWindow.OnDismissListener {
	UserFlowsLikedMenuDismissListener(RatingMenuClickListener clickListener) {
		super();
		this.owner = clickListener;
	}
	
	final RatingMenuClickListener owner;
	
	public final void onDismiss() {
		
	}
}
