package com.landezo.theboothpro.Activities;

import android.widget.PopupWindow;

/**
 * Dismiss listener for the full menu. It does nothing when the menu closes.
 */
final class UserBeatsMenuDismissListener implements PopupWindow.OnDismissListener
{
	UserBeatsMenuDismissListener(BeatMenuClickListener2 menu)
	{
		this.menu = menu;
	}
	
	final BeatMenuClickListener2 menu;
	
	public void onDismiss()
	{
	}
}
